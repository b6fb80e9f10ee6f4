/*
 * Finds six required views under a root view and stores them in a RedPacketListActivity's fields.
 * It also sends clicks on the ad title to the activity's onAdTitleClick. The one-argument
 * constructor uses the window's decor view as that root. unbind clears every field, removes the ad
 * title's click listener, and can succeed only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 *    desc   : viewBinding
 */

public class RedPacketListActivity_ViewBinding implements Unbinder {
    private RedPacketListActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View adTitleView;

    @UiThread
    public RedPacketListActivity_ViewBinding(RedPacketListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPacketListActivity_ViewBinding(final RedPacketListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        View view;
        // The view is looked up once and then cast, so the same view fills tvAdTitle and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.tv_adTitle, "field 'tvAdTitle' and method 'onAdTitleClick'");
        target.tvAdTitle = Utils.castView(view, R.id.tv_adTitle, "field 'tvAdTitle'", TextView.class);
        adTitleView = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a fast
        // double tap calls onAdTitleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAdTitleClick(clickedView);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_list_view, "field 'listView'", AutoLoadListView.class);
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketListActivity target = this.target;
        // Clearing target first makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.tvAdTitle = null;
        target.listView = null;
        target.progressActivity = null;
        target.refreshLayout = null;

        // Removing the listener stops the ad title from calling back into the unbound activity.
        adTitleView.setOnClickListener(null);
        adTitleView = null;
    }
}
