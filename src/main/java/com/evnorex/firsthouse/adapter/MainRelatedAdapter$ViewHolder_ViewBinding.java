/*
 * Binds and releases the ten child views of a MainRelatedAdapter row holder: the constructor finds
 * an image, several texts, a label container and a frame by id and casts each to its declared
 * type, and unbind nulls them all.
 */
package com.evnorex.firsthouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class MainRelatedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainRelatedAdapter.ViewHolder target;

  @UiThread
  public MainRelatedAdapter$ViewHolder_ViewBinding(MainRelatedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Runs on the UI thread with the inflated row as source; every lookup must succeed, or
    // construction stops with an exception.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
    target.tvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'tvHouseArea'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimeHouseType = Utils.findRequiredViewAsType(source, R.id.tv_time_houseType, "field 'tvTimeHouseType'", TextView.class);
    // The layout and frame fields are looked up the same way as the texts; a mismatched type in
    // the layout makes this lookup throw instead of a later cast failing.
    target.lyLabel = Utils.findRequiredViewAsType(source, R.id.ly_label, "field 'lyLabel'", LinearLayout.class);
    target.flLabelTime = Utils.findRequiredViewAsType(source, R.id.fl_label_time, "field 'flLabelTime'", FrameLayout.class);
    target.tvFavorable = Utils.findRequiredViewAsType(source, R.id.tv_favorable, "field 'tvFavorable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRelatedAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvRedPacket = null;
    target.tvHouseArea = null;
    target.tvMoney = null;
    target.tvTimeHouseType = null;
    target.lyLabel = null;
    target.flLabelTime = null;
    target.tvFavorable = null;
  }
}
