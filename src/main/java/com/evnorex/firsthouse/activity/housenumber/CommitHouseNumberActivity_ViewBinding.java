/*
 * Fills CommitHouseNumberActivity's annotated view fields with views found by id under a root
 * view, and sets them back to null on unbind. Every lookup is required, so a missing id or a view
 * of the wrong type fails at bind time, not later when the field is used.
 */
package com.evnorex.firsthouse.activity.housenumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class CommitHouseNumberActivity_ViewBinding implements Unbinder {
  private CommitHouseNumberActivity target;

  @UiThread
  public CommitHouseNumberActivity_ViewBinding(CommitHouseNumberActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view, which holds
    // the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitHouseNumberActivity_ViewBinding(CommitHouseNumberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.ivSelectPic = Utils.findRequiredViewAsType(source, R.id.iv_select_pic, "field 'ivSelectPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitHouseNumberActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before clearing the activity's fields.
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
    target.ivSelectPic = null;
  }
}
