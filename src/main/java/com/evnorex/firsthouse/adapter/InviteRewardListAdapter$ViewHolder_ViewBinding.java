/*
 * Binds and releases the three TextViews of an InviteRewardListAdapter row holder: the constructor
 * looks each one up in the row view by id, and unbind nulls them again.
 */
package com.evnorex.firsthouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class InviteRewardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteRewardListAdapter.ViewHolder target;

  @UiThread
  public InviteRewardListAdapter$ViewHolder_ViewBinding(InviteRewardListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view is not a TextView.
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
    target.textReward = Utils.findRequiredViewAsType(source, R.id.text_reward, "field 'textReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRewardListAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhone = null;
    target.textState = null;
    target.textReward = null;
  }
}
