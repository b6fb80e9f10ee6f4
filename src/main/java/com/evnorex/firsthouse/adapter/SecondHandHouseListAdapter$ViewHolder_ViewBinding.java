/*
 * Binds the nine views of a second-hand house list row into a
 * SecondHandHouseListAdapter.ViewHolder and clears them again. The constructor looks up each field
 * by view id in the given source view. unbind nulls those fields, and it can run only once per
 * binding.
 */
package com.evnorex.firsthouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SecondHandHouseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null marks the binding as released.
   */
  private SecondHandHouseListAdapter.ViewHolder target;

  @UiThread
  public SecondHandHouseListAdapter$ViewHolder_ViewBinding(SecondHandHouseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type. A layout change therefore shows up at bind time rather than as a null
    // later.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAverageMoney = Utils.findRequiredViewAsType(source, R.id.tv_average_money, "field 'tvAverageMoney'", TextView.class);
    target.tvCourt = Utils.findRequiredViewAsType(source, R.id.tv_court, "field 'tvCourt'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'tvHouseArea'", TextView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.text_verify, "field 'tvVerify'", TextView.class);
    // The tag flow layout comes from the primary_school id, not from an id matching the field
    // name.
    target.lyLabel = Utils.findRequiredViewAsType(source, R.id.primary_school, "field 'lyLabel'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandHouseListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvDesc = null;
    target.tvMoney = null;
    target.tvAverageMoney = null;
    target.tvCourt = null;
    target.tvHouseType = null;
    target.tvHouseArea = null;
    target.tvVerify = null;
    target.lyLabel = null;
  }
}
