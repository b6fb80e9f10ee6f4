/*
 * Binds the fragment's six @BindView fields to views from its inflated layout and clears them
 * again on unbind. ButterKnife.bind in onCreateView builds one of these for each created view.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseNewsSpecialListFragment_ViewBinding implements Unbinder {
    private HouseNewsSpecialListFragment target;

    @UiThread
    public HouseNewsSpecialListFragment_ViewBinding(HouseNewsSpecialListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivNewsListPic = Utils.findRequiredViewAsType(source, R.id.iv_news_list_pic, "field 'ivNewsListPic'", ImageView.class);
        target.ivAdClose = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'ivAdClose'", ImageView.class);
        target.flAdClose = Utils.findRequiredViewAsType(source, R.id.fl_ad_close, "field 'flAdClose'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseNewsSpecialListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressActivity = null;
        target.refreshLayout = null;
        target.ivNewsListPic = null;
        target.ivAdClose = null;
        target.flAdClose = null;
    }
}
