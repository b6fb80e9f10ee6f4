/*
 * Connects HouseNewsSearchMoreFragment's annotated fields to the list, progress container and
 * refresh layout in an inflated view by id, and fails if any of them is missing or has the wrong
 * type. unbind sets those three fields to null and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseNewsSearchMoreFragment_ViewBinding implements Unbinder {
  private HouseNewsSearchMoreFragment target;

  @UiThread
  public HouseNewsSearchMoreFragment_ViewBinding(HouseNewsSearchMoreFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsSearchMoreFragment target = this.target;
    // A second unbind is rejected because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressActivity = null;
    target.refreshLayout = null;
  }
}
