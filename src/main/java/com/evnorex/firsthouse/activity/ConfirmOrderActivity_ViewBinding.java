/*
 * Connects ConfirmOrderActivity's view fields to views found by id in a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup requires the view to exist and to have the stated type. unbind nulls the same seven
 * fields and may be called only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The activity's content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when an id is missing
    // from the layout or has a different type.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.ivAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'", ImageView.class);
    target.lyAlipay = Utils.findRequiredViewAsType(source, R.id.ly_alipay, "field 'lyAlipay'", LinearLayout.class);
    target.ivWeChatSelect = Utils.findRequiredViewAsType(source, R.id.iv_weChat_select, "field 'ivWeChatSelect'", ImageView.class);
    target.lyWeChat = Utils.findRequiredViewAsType(source, R.id.ly_weChat, "field 'lyWeChat'", LinearLayout.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tvPayee = Utils.findRequiredViewAsType(source, R.id.tv_payee, "field 'tvPayee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.ivAlipaySelect = null;
    target.lyAlipay = null;
    target.ivWeChatSelect = null;
    target.lyWeChat = null;
    target.btnPay = null;
    target.tvPayee = null;
  }
}
