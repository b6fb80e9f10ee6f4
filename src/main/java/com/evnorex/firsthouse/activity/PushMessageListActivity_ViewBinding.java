/*
 * Finds three required views under a root view and stores them in a PushMessageListActivity's
 * fields: the list view, the swipe-refresh layout and the progress view. The one-argument
 * constructor uses the activity window's decor view as that root. A view that is missing or of the
 * wrong type makes the lookup fail, so construction either fills all three fields or throws.
 * unbind sets the same fields back to null and can succeed only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;

/**
 *    desc   : 推送信息列表 viewBinding
 */

public class PushMessageListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings were already cleared.
     */
    private PushMessageListActivity target;

    @UiThread
    public PushMessageListActivity_ViewBinding(PushMessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushMessageListActivity_ViewBinding(PushMessageListActivity target, View source) {
        this.target = target;

        target.commonSwipeRefreshListView = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_list_view, "field 'commonSwipeRefreshListView'", AutoLoadListView.class);
        target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_layout, "field 'commonSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushMessageListActivity target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonSwipeRefreshListView = null;
        target.commonSwipeRefreshLayout = null;
        target.progressActivity = null;
    }
}
