/*
 * Assigns the eight view fields of a HousingSeekEvaluateActivity through id lookups under a root
 * view, and clears them again in unbind. Each lookup is required, so a layout that lacks one of
 * these ids, or holds a view of another type under it, makes construction throw with the field's
 * name in the message.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class HousingSeekEvaluateActivity_ViewBinding implements Unbinder {
  private HousingSeekEvaluateActivity target;

  @UiThread
  public HousingSeekEvaluateActivity_ViewBinding(HousingSeekEvaluateActivity target) {
    // Defaults the root to the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingSeekEvaluateActivity_ViewBinding(HousingSeekEvaluateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The title line is needed only as a plain View, so no type check is made for it.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", EditText.class);
    target.rbReal = Utils.findRequiredViewAsType(source, R.id.rb_real, "field 'rbReal'", RatingBar.class);
    target.rbSatisfaction = Utils.findRequiredViewAsType(source, R.id.rb_satisfaction, "field 'rbSatisfaction'", RatingBar.class);
    target.rbSpecialty = Utils.findRequiredViewAsType(source, R.id.rb_specialty, "field 'rbSpecialty'", RatingBar.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousingSeekEvaluateActivity target = this.target;
    // Unbinding works once: target is nulled on the next line, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.viewTitleLine = null;
    target.editInfo = null;
    target.rbReal = null;
    target.rbSatisfaction = null;
    target.rbSpecialty = null;
    target.btnSubmit = null;
  }
}
