/*
 * Connects the nine view fields of CommitSeeSecondHouseActivity to views found by id under a root
 * view, and sets them back to null on unbind. Lookups fail with an exception naming the field if a
 * view is missing or has the wrong type.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class CommitSeeSecondHouseActivity_ViewBinding implements Unbinder {
  private CommitSeeSecondHouseActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread public CommitSeeSecondHouseActivity_ViewBinding(CommitSeeSecondHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitSeeSecondHouseActivity_ViewBinding(CommitSeeSecondHouseActivity target, View source) {
    this.target = target;

    // This view is looked up without a cast; the lookups that follow also check the view's class
    // against the field's declared type.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.lyPerson = Utils.findRequiredViewAsType(source, R.id.ly_person, "field 'lyPerson'", LinearLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rlGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_getVerifyCode, "field 'rlGetVerifyCode'", RelativeLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    CommitSeeSecondHouseActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.viewTitleLine = null;
    target.etName = null;
    target.etPhone = null;
    target.lyPerson = null;
    target.btnCommit = null;
    target.scrollView = null;
    target.rlGetVerifyCode = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
  }
}
