/*
 * Binds the waiting screen's toolbar, app bar, title line and order button to the activity's
 * fields, and clears them on unbind. The one-argument constructor looks the views up from the
 * window's decor view.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class PayWaitingActivity_ViewBinding implements Unbinder {
  private PayWaitingActivity target;

  @UiThread
  public PayWaitingActivity_ViewBinding(PayWaitingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWaitingActivity_ViewBinding(PayWaitingActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time when the id is missing or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The field is a plain View, so no type cast is applied.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.btnMyOrder = Utils.findRequiredViewAsType(source, R.id.btn_my_order, "field 'btnMyOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWaitingActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.viewTitleLine = null;
    target.btnMyOrder = null;
  }
}
