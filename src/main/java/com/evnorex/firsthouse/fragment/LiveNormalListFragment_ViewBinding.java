/*
 * Sets LiveNormalListFragment's recycler view, progress view, refresh layout and create button
 * from the inflated view by id, and clears them again on unbind. The constructor runs once per
 * bind, and unbind may run only once.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveNormalListFragment_ViewBinding implements Unbinder {
  private LiveNormalListFragment target;

  @UiThread
  public LiveNormalListFragment_ViewBinding(LiveNormalListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the view or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnCreateLive = Utils.findRequiredViewAsType(source, R.id.btn_create_live, "field 'btnCreateLive'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNormalListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeat call hits the exception
    // above.
    this.target = null;

    target.recyclerView = null;
    target.progressActivity = null;
    target.refreshLayout = null;
    target.btnCreateLive = null;
  }
}
