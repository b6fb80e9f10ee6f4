/*
 * Binds SettingActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each view by id in the source view and assigns it to the matching field of
 * the target. unbind drops the target and nulls those same fields, and it may run only once per
 * binding.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.UISwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and names the field in the message; viewTitleLine is only required to exist, as a plain
    // View.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ckPush = Utils.findRequiredViewAsType(source, R.id.ck_push, "field 'ckPush'", UISwitchButton.class);
    target.tvDataSize = Utils.findRequiredViewAsType(source, R.id.tv_data_size, "field 'tvDataSize'", TextView.class);
    target.lyClean = Utils.findRequiredViewAsType(source, R.id.ly_clean, "field 'lyClean'", LinearLayout.class);
    target.tvNewsFontSize = Utils.findRequiredViewAsType(source, R.id.tv_news_font_size, "field 'tvNewsFontSize'", TextView.class);
    target.lyNewsFontSize = Utils.findRequiredViewAsType(source, R.id.ly_news_font_size, "field 'lyNewsFontSize'", LinearLayout.class);
    target.tvVideoPlay = Utils.findRequiredViewAsType(source, R.id.tv_video_play, "field 'tvVideoPlay'", TextView.class);
    target.lyVideoPlay = Utils.findRequiredViewAsType(source, R.id.ly_video_play, "field 'lyVideoPlay'", LinearLayout.class);
    target.ckNewsImageMode = Utils.findRequiredViewAsType(source, R.id.ck_news_image_mode, "field 'ckNewsImageMode'", UISwitchButton.class);
    target.tvAboutWe = Utils.findRequiredViewAsType(source, R.id.tv_about_we, "field 'tvAboutWe'", TextView.class);
    target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; the activity must not use
    // them after this.
    target.toolbar = null;
    target.viewTitleLine = null;
    target.appBar = null;
    target.ckPush = null;
    target.tvDataSize = null;
    target.lyClean = null;
    target.tvNewsFontSize = null;
    target.lyNewsFontSize = null;
    target.tvVideoPlay = null;
    target.lyVideoPlay = null;
    target.ckNewsImageMode = null;
    target.tvAboutWe = null;
    target.tvLoginOut = null;
  }
}
