/*
 * Connects MySubscriptionActivity's option grids, area text, tag row, news checkbox and submit
 * button to its fields. Taps on the area text and on the submit button both go to the activity's
 * onClick. Both listeners are DebouncingOnClickListener instances, which drop a click that follows
 * another too quickly. The clickable views are kept here so that unbind can detach their listeners
 * as well as null the fields.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.GridViewToScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MySubscriptionActivity_ViewBinding implements Unbinder {
  private MySubscriptionActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these two views.
   */
  private View textAreaView;
  private View submitView;

  @UiThread
  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscriptionActivity_ViewBinding(final MySubscriptionActivity target, View source) {
    this.target = target;

    View view;
    target.gridType = Utils.findRequiredViewAsType(source, R.id.grid_type, "field 'gridType'", GridViewToScrollView.class);
    // Looks up the view once, then uses it both as the textArea field and as the click source, and
    // the error text names both uses.
    view = Utils.findRequiredView(source, R.id.text_area, "field 'textArea' and method 'onClick'");
    target.textArea = Utils.castView(view, R.id.text_area, "field 'textArea'", TextView.class);
    textAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tagArea = Utils.findRequiredViewAsType(source, R.id.tag_area, "field 'tagArea'", TagFlowLayout.class);
    target.gridHouseType = Utils.findRequiredViewAsType(source, R.id.grid_house_type, "field 'gridHouseType'", GridViewToScrollView.class);
    target.gridPurpose = Utils.findRequiredViewAsType(source, R.id.grid_purpose, "field 'gridPurpose'", GridViewToScrollView.class);
    target.checkNews = Utils.findRequiredViewAsType(source, R.id.check_news, "field 'checkNews'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscriptionActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridType = null;
    target.textArea = null;
    target.tagArea = null;
    target.gridHouseType = null;
    target.gridPurpose = null;
    target.checkNews = null;
    target.btnSubmit = null;

    // Detaching the listeners stops later taps from calling onClick on an unbound activity.
    textAreaView.setOnClickListener(null);
    textAreaView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
