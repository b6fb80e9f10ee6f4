// Stand-in for the ymex Banner 1.6 (not served): creates the view of one banner page.
package cn.ymex.widget.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CreateViewCallBack<V extends View> {
    V createView(Context context, ViewGroup parent, int viewType);
}
