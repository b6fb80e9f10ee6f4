/*
 * Links the four views of a subscription row to a SubscribedMyListAdapter.ViewHolder and unlinks
 * them. Each field is found by id in the source view with a type check. unbind clears the fields
 * and refuses a second call.
 */
package com.evnorex.firsthouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class SubscribedMyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribedMyListAdapter.ViewHolder target;

  @UiThread
  public SubscribedMyListAdapter$ViewHolder_ViewBinding(SubscribedMyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHouseArrow = Utils.findRequiredViewAsType(source, R.id.iv_house_arrow, "field 'ivHouseArrow'", ImageView.class);
    // lyHouseInfo must be a LinearLayout in the row layout; any other type at this id fails here.
    target.lyHouseInfo = Utils.findRequiredViewAsType(source, R.id.ly_house_info, "field 'lyHouseInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribedMyListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvName = null;
    target.ivHouseArrow = null;
    target.lyHouseInfo = null;
  }
}
