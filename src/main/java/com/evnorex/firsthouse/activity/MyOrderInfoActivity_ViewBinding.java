/*
 * Connects MyOrderInfoActivity's view fields to the views in its layout using ButterKnife helpers,
 * and routes clicks on five of those views to the activity's single click(View) method. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. For each clickable view it also keeps its own reference and attaches a debouncing
 * listener. unbind() reverses this once: it nulls the activity's fields and detaches every
 * listener, and a second call throws. The layout must already be set, because a missing id makes
 * the required-view helpers throw.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.StageView;

public class MyOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a repeated unbind
   * is detected.
   */
  private MyOrderInfoActivity target;

  /**
   * Kept apart from the activity's field so unbind() can still detach the listener after nulling
   * the target's fields; the other four View fields below work the same way.
   */
  private View rlAdBannerView;

  private View btnCloseAdBannerView;

  private View btnRefundView;

  private View btnPayView;

  /**
   * The only reference to the house info view: it is bound for clicks alone and has no matching
   * field on the activity.
   */
  private View houseInfoView;

  @UiThread
  public MyOrderInfoActivity_ViewBinding(MyOrderInfoActivity target) {
    // Searches from the window's decor view, so every id below must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderInfoActivity_ViewBinding(final MyOrderInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the field
    // and kept for the listener.
    View view;
    // The quoted description is used only in the error message thrown when the id is absent or the
    // view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    view = Utils.findRequiredView(source, R.id.rl_adBanner, "field 'rlAdBanner' and method 'click'");
    target.rlAdBanner = Utils.castView(view, R.id.rl_adBanner, "field 'rlAdBanner'", RelativeLayout.class);
    rlAdBannerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All five
    // listeners forward to the same target.click, so the activity can only tell the views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAdSlogan = Utils.findRequiredViewAsType(source, R.id.tv_adSlogan, "field 'tvAdSlogan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_closeAdBanner, "field 'btnCloseAdBanner' and method 'click'");
    target.btnCloseAdBanner = Utils.castView(view, R.id.btn_closeAdBanner, "field 'btnCloseAdBanner'", ImageButton.class);
    btnCloseAdBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_average_price, "field 'tvAveragePrice'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.llOrderTimeInfo = Utils.findRequiredViewAsType(source, R.id.ll_orderTimeInfo, "field 'llOrderTimeInfo'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.cdvCloseLeftTime = Utils.findRequiredViewAsType(source, R.id.cdv_close_left_time, "field 'cdvCloseLeftTime'", CountdownView.class);
    target.tvPayableMoney = Utils.findRequiredViewAsType(source, R.id.tv_payable_money, "field 'tvPayableMoney'", TextView.class);
    target.tvRedPacketMonty = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_money, "field 'tvRedPacketMonty'", TextView.class);
    target.tvRealPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_money, "field 'tvRealPayMoney'", TextView.class);
    target.svRefundStage = Utils.findRequiredViewAsType(source, R.id.sv_refundStage, "field 'svRefundStage'", StageView.class);
    target.tvRefundIntroTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_intro_tip, "field 'tvRefundIntroTip'", TextView.class);
    target.tvRefundIntro = Utils.findRequiredViewAsType(source, R.id.tv_refund_intro, "field 'tvRefundIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'click'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'click'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Looked up without a cast, since only the click handler needs this view.
    view = Utils.findRequiredView(source, R.id.rl_houseInfo, "method 'click'");
    houseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderInfoActivity target = this.target;
    // target is cleared on the first call, so a repeat throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressActivity = null;
    target.rlAdBanner = null;
    target.tvAdSlogan = null;
    target.btnCloseAdBanner = null;
    target.ivPic = null;
    target.tvOrderStatus = null;
    target.tvAveragePrice = null;
    target.tvProjectName = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvUsername = null;
    target.tvTelephone = null;
    target.tvOrderNumber = null;
    target.llOrderTimeInfo = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.cdvCloseLeftTime = null;
    target.tvPayableMoney = null;
    target.tvRedPacketMonty = null;
    target.tvRealPayMoney = null;
    target.svRefundStage = null;
    target.tvRefundIntroTip = null;
    target.tvRefundIntro = null;
    target.btnRefund = null;
    target.btnPay = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reach the activity after unbinding.
    rlAdBannerView.setOnClickListener(null);
    rlAdBannerView = null;
    btnCloseAdBannerView.setOnClickListener(null);
    btnCloseAdBannerView = null;
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    houseInfoView.setOnClickListener(null);
    houseInfoView = null;
  }
}
