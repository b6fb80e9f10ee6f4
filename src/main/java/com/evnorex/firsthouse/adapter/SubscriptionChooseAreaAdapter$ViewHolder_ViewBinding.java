/*
 * Looks up each of the choose-area row holder's five view fields by resource id in the inflated
 * row and stores them in the holder. unbind later sets the same five fields back to null.
 */
package com.evnorex.firsthouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class SubscriptionChooseAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscriptionChooseAreaAdapter.ViewHolder target;

  @UiThread
  public SubscriptionChooseAreaAdapter$ViewHolder_ViewBinding(SubscriptionChooseAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type. The quoted field name goes into that error message.
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", TextView.class);
    target.textTrade = Utils.findRequiredViewAsType(source, R.id.text_trade, "field 'textTrade'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.gridTrade = Utils.findRequiredViewAsType(source, R.id.grid_trade, "field 'gridTrade'", GridView.class);
    target.viewGroup = Utils.findRequiredView(source, R.id.view_group, "field 'viewGroup'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionChooseAreaAdapter.ViewHolder target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textArea = null;
    target.textTrade = null;
    target.ivExpand = null;
    target.gridTrade = null;
    target.viewGroup = null;
  }
}
