/*
 * Looks up the four text views of one question row by id and stores them in that row's ViewHolder,
 * then clears them again on unbind. The constructor fills every field before the adapter reads any
 * of them. unbind nulls its own target first, so only the first call clears the fields and a
 * second call throws.
 */
package com.evnorex.firsthouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class MyProblemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyProblemListAdapter.ViewHolder target;

  @UiThread
  public MyProblemListAdapter$ViewHolder_ViewBinding(MyProblemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the row or the
    // found view is not a TextView, so a layout change shows up at bind time and not as a later
    // null.
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAnswerStatus = Utils.findRequiredViewAsType(source, R.id.tv_answer_status, "field 'tvAnswerStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProblemListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, and this check turns a repeated call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHouseName = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvAnswerStatus = null;
  }
}
