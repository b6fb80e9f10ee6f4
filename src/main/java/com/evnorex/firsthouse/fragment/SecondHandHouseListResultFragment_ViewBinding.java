/*
 * Wires a SecondHandHouseListResultFragment to its layout: the constructor looks up the
 * auto-loading list view and the progress container in the given source view and stores them on
 * the fragment, and unbind sets both fields back to null.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.ProgressActivity;

public class SecondHandHouseListResultFragment_ViewBinding implements Unbinder {
  private SecondHandHouseListResultFragment target;

  @UiThread
  public SecondHandHouseListResultFragment_ViewBinding(SecondHandHouseListResultFragment target,
      View source) {
    this.target = target;

    target.commonSwipeRefreshListView = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_list_view, "field 'commonSwipeRefreshListView'", AutoLoadListView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandHouseListResultFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonSwipeRefreshListView = null;
    target.progressActivity = null;
  }
}
