/*
 * Assigns LiveInfoFragment's eleven bound view fields from the views with matching ids in the
 * inflated layout, and sets every one back to null in unbind. findRequiredViewAsType throws as
 * soon as an id is missing or its view has a different type than the field expects, so the layout
 * must contain all eleven ids.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class LiveInfoFragment_ViewBinding implements Unbinder {
  private LiveInfoFragment target;

  @UiThread
  public LiveInfoFragment_ViewBinding(LiveInfoFragment target, View source) {
    this.target = target;

    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.llLiveInfoHeader = Utils.findRequiredViewAsType(source, R.id.ll_liveInfoHeader, "field 'llLiveInfoHeader'", LinearLayout.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_liveTitle, "field 'tvLiveTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvActionAddress = Utils.findRequiredViewAsType(source, R.id.tv_actionAddress, "field 'tvActionAddress'", TextView.class);
    target.tvActionTime = Utils.findRequiredViewAsType(source, R.id.tv_actionTime, "field 'tvActionTime'", TextView.class);
    target.tvActionFlow = Utils.findRequiredViewAsType(source, R.id.tv_actionFlow, "field 'tvActionFlow'", TextView.class);
    target.ivSignUpEntry = Utils.findRequiredViewAsType(source, R.id.iv_signUpEntry, "field 'ivSignUpEntry'", ImageView.class);
    // The field tvListTitle is filled from the id tv_title; the fragment also reaches this view's
    // parent to show or hide the whole title row.
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvListTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveInfoFragment target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call reaches the
    // exception above.
    this.target = null;

    target.progressActivity = null;
    target.llLiveInfoHeader = null;
    target.tvLiveTitle = null;
    target.tvStatus = null;
    target.tvStartTime = null;
    target.tvActionAddress = null;
    target.tvActionTime = null;
    target.tvActionFlow = null;
    target.ivSignUpEntry = null;
    target.tvListTitle = null;
    target.recyclerView = null;
  }
}
