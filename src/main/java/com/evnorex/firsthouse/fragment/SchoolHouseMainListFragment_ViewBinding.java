/*
 * Looks up SchoolHouseMainListFragment's RecyclerView and ProgressActivity by id in the inflated
 * root and assigns them to its fields; unbind sets both back to null. A missing or mistyped view
 * fails in the constructor.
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

public class SchoolHouseMainListFragment_ViewBinding implements Unbinder {
  private SchoolHouseMainListFragment target;

  @UiThread
  public SchoolHouseMainListFragment_ViewBinding(SchoolHouseMainListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolHouseMainListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind finds null and throws IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.progressActivity = null;
  }
}
