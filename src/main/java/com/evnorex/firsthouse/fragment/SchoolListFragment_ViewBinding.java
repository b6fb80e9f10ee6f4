/*
 * Assigns SchoolListFragment's progress view, refresh layout and recycler view from the inflated
 * root by id. The constructor fails if any of them is missing or of another class. unbind sets all
 * three fields to null.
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

public class SchoolListFragment_ViewBinding implements Unbinder {
  private SchoolListFragment target;

  @UiThread
  public SchoolListFragment_ViewBinding(SchoolListFragment target, View source) {
    this.target = target;

    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so calling unbind a second time throws IllegalStateException.
    this.target = null;

    target.progressActivity = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
