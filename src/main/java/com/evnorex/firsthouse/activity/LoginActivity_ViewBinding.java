/*
 * Connects LoginActivity's bound fields and its onClick handler to views in the layout, and undoes
 * this on unbind. Each required view is looked up by id and assigned to the activity's field; a
 * missing or wrongly typed view throws. Five clickable views are wired through
 * DebouncingOnClickListener to target.onClick and kept in fields so unbind can detach them. Unbind
 * clears every field and may run only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.EditTextWithDelete;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses null here to detect a second call.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove its listener; this one is tv_sms_code.
   */
  private View view2131755377;

  /**
   * Kept for unbind; this one is iv_qq.
   */
  private View view2131755292;

  /**
   * Kept for unbind; this one is iv_weixin.
   */
  private View view2131755516;

  /**
   * Kept for unbind; this one is btn_login.
   */
  private View view2131755520;

  /**
   * Kept for unbind; this one is tvr_forget_password.
   */
  private View view2131755521;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Using the window's decor view as the root lets the lookups reach every view in the window,
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // Stored as a plain View, so no cast check is made.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_sms_code, "field 'editSmsCode'", EditText.class);
    target.viewSmsLine = Utils.findRequiredView(source, R.id.view_sms_line, "field 'viewSmsLine'");
    // Clickable views are found once as a View and then cast, so the same instance is stored in
    // the field, remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'onClick'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    view2131755377 = view;
    // Filters rapid repeat clicks and passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ryPwdView = Utils.findRequiredViewAsType(source, R.id.ry_pwd_view, "field 'ryPwdView'", RelativeLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditTextWithDelete.class);
    target.ckShowPwd = Utils.findRequiredViewAsType(source, R.id.ck_show_pwd, "field 'ckShowPwd'", CheckBox.class);
    target.rySmsView = Utils.findRequiredViewAsType(source, R.id.ry_sms_view, "field 'rySmsView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131755520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvr_forget_password, "field 'tvrForgetPassword' and method 'onClick'");
    target.tvrForgetPassword = Utils.castView(view, R.id.tvr_forget_password, "field 'tvrForgetPassword'", TextView.class);
    view2131755521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ckChangeView = Utils.findRequiredViewAsType(source, R.id.ck_change_view, "field 'ckChangeView'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onClick'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view2131755516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onClick'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rySsoTitle = Utils.findRequiredViewAsType(source, R.id.ry_sso_title, "field 'rySsoTitle'", LinearLayout.class);
    target.rySso = Utils.findRequiredViewAsType(source, R.id.ry_sso, "field 'rySso'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.toolbar = null;
    target.appBar = null;
    target.viewTitleLine = null;
    target.editPhone = null;
    target.editSmsCode = null;
    target.viewSmsLine = null;
    target.tvSmsCode = null;
    target.ryPwdView = null;
    target.editPwd = null;
    target.ckShowPwd = null;
    target.rySmsView = null;
    target.btnLogin = null;
    target.tvrForgetPassword = null;
    target.ckChangeView = null;
    target.ivWeixin = null;
    target.ivQq = null;
    target.rySsoTitle = null;
    target.rySso = null;

    // Removing the listeners breaks the link from the views back to target through the anonymous
    // listeners.
    view2131755377.setOnClickListener(null);
    view2131755377 = null;
    view2131755520.setOnClickListener(null);
    view2131755520 = null;
    view2131755521.setOnClickListener(null);
    view2131755521 = null;
    view2131755516.setOnClickListener(null);
    view2131755516 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
  }
}
