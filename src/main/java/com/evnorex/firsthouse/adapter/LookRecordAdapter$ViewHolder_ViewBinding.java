/*
 * Binds and releases the date, name and call TextViews of a LookRecordAdapter row holder, looking
 * each one up by id in the row view.
 */
package com.evnorex.firsthouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class LookRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LookRecordAdapter.ViewHolder target;

  @UiThread
  public LookRecordAdapter$ViewHolder_ViewBinding(LookRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookRecordAdapter.ViewHolder target = this.target;
    // target is nulled first, so a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.name = null;
    target.tvCall = null;
  }
}
