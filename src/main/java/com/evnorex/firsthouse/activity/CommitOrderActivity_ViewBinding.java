/*
 * Binds the activity's annotated view fields by looking up each id in a source view and assigning
 * the result, and later clears them. The one-argument constructor uses the window's decor view as
 * the source; unbind sets every bound field to null and may run only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them cleared.
   */
  private CommitOrderActivity target;

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    // The decor view is the window's root, so the lookups cover the whole inflated content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type; the description string names the field in that error.
    target.ivHousePic = Utils.findRequiredViewAsType(source, R.id.iv_house_pic, "field 'ivHousePic'", ImageView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'tvHouseArea'", TextView.class);
    target.tvHouseMoney = Utils.findRequiredViewAsType(source, R.id.tv_house_money, "field 'tvHouseMoney'", TextView.class);
    target.tvHouseFavorable = Utils.findRequiredViewAsType(source, R.id.tv_house_favorable, "field 'tvHouseFavorable'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_money, "field 'tvRedPacketMoney'", TextView.class);
    target.ivArrowMore = Utils.findRequiredViewAsType(source, R.id.iv_arrow_more, "field 'ivArrowMore'", ImageView.class);
    target.tvFavorableHint = Utils.findRequiredViewAsType(source, R.id.tv_favorable_hint, "field 'tvFavorableHint'", TextView.class);
    target.tvAccountPayable = Utils.findRequiredViewAsType(source, R.id.tv_account_payable, "field 'tvAccountPayable'", TextView.class);
    target.tvFavorableMoney = Utils.findRequiredViewAsType(source, R.id.tv_favorable_money, "field 'tvFavorableMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.ckAgree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ckAgree'", CheckBox.class);
    target.payHint = Utils.findRequiredViewAsType(source, R.id.pay_hint, "field 'payHint'", TextView.class);
    target.tvBottomPay = Utils.findRequiredViewAsType(source, R.id.tv_bottom_pay, "field 'tvBottomPay'", TextView.class);
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tvSumMoney'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.tvRedPacketHint = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_hint, "field 'tvRedPacketHint'", TextView.class);
    target.listRedPacket = Utils.findRequiredViewAsType(source, R.id.list_red_packet, "field 'listRedPacket'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    // Bound while the sheet still sits in the page layout; setupRedPacketList later moves this
    // same view into a dialog, and the field keeps referring to it.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.ryRedPacketSelect = Utils.findRequiredViewAsType(source, R.id.ry_red_packet_select, "field 'ryRedPacketSelect'", RelativeLayout.class);
    target.ryRedPacketUse = Utils.findRequiredViewAsType(source, R.id.ry_red_packet_use, "field 'ryRedPacketUse'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitOrderActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the activity from holding its views after unbinding.
    target.ivHousePic = null;
    target.tvHouseName = null;
    target.tvHouseArea = null;
    target.tvHouseMoney = null;
    target.tvHouseFavorable = null;
    target.editName = null;
    target.tvPhone = null;
    target.tvRedPacketMoney = null;
    target.ivArrowMore = null;
    target.tvFavorableHint = null;
    target.tvAccountPayable = null;
    target.tvFavorableMoney = null;
    target.tvPayMoney = null;
    target.ckAgree = null;
    target.payHint = null;
    target.tvBottomPay = null;
    target.tvSumMoney = null;
    target.btnCommit = null;
    target.tvRedPacketHint = null;
    target.listRedPacket = null;
    target.btnClose = null;
    target.bottomSheet = null;
    target.ryRedPacketSelect = null;
    target.ryRedPacketUse = null;
  }
}
