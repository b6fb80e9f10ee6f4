// Stand-in for the ymex Banner 1.6 (not served): told which banner page was tapped.
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface OnClickBannerListener<V extends View, T> {
    void onClickBanner(V view, T data, int position);
}
