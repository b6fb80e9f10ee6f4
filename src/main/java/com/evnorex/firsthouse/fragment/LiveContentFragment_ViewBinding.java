/*
 * Assigns LiveContentFragment's three bound view fields from the views with matching ids in the
 * inflated layout, and sets them back to null on unbind. findRequiredViewAsType throws when an id
 * is missing or its view has another type.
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

public class LiveContentFragment_ViewBinding implements Unbinder {
  private LiveContentFragment target;

  @UiThread
  public LiveContentFragment_ViewBinding(LiveContentFragment target, View source) {
    this.target = target;

    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveContentFragment target = this.target;
    // Unbinding works once; the target reference is cleared, so a second call reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
