// Stand-in for the ymex Banner 1.6 (not served): fills a banner page with its data.
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface BindViewCallBack<V extends View, T> {
    void bindView(V view, T data, int position);
}
