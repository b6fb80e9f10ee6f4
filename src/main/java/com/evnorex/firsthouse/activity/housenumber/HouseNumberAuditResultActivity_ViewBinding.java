/*
 * Binds eleven views of HouseNumberAuditResultActivity to the activity's fields by id. These
 * include the app bar and the name, contact, phone, email, signature, remark and picture views.
 * Each lookup fails if the id is missing from the layout, and every lookup except viewTitleLine
 * also checks the view's type. unbind nulls every field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.evnorex.firsthouse.activity.housenumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class HouseNumberAuditResultActivity_ViewBinding implements Unbinder {
  private HouseNumberAuditResultActivity target;

  @UiThread
  public HouseNumberAuditResultActivity_ViewBinding(HouseNumberAuditResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseNumberAuditResultActivity_ViewBinding(HouseNumberAuditResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // viewTitleLine is bound as a plain View with no cast, so any view type with this id is
    // accepted.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The et fields are typed as TextView, so the layout may use a TextView or any subclass of it,
    // such as EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", TextView.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", TextView.class);
    // No click listener is attached to btnCommit in this binding.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivSelectPic = Utils.findRequiredViewAsType(source, R.id.iv_select_pic, "field 'ivSelectPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNumberAuditResultActivity target = this.target;
    // Reading target into a local and clearing the field before nulling the views lets the null
    // check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewTitleLine = null;
    target.appBar = null;
    target.etName = null;
    target.etContact = null;
    target.etContactPhone = null;
    target.etEmail = null;
    target.etSignature = null;
    target.btnCommit = null;
    target.tvRemark = null;
    target.ivSelectPic = null;
  }
}
