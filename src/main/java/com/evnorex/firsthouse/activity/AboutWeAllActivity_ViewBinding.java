/*
 * Binds AboutWeAllActivity's @BindView fields. It looks up each id in a source view and assigns
 * the result to the matching field. findRequiredView calls fail when an id is missing from the
 * layout or has the wrong type. unbind nulls the fields again and can run once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class AboutWeAllActivity_ViewBinding implements Unbinder {
  private AboutWeAllActivity target;

  @UiThread
  public AboutWeAllActivity_ViewBinding(AboutWeAllActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeAllActivity_ViewBinding(AboutWeAllActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The string argument names the field in the error message if the lookup fails.
    target.ivNewUpdate = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'ivNewUpdate'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.lyCheckUpdate = Utils.findRequiredViewAsType(source, R.id.ly_check_update, "field 'lyCheckUpdate'", LinearLayout.class);
    target.tvAboutWe = Utils.findRequiredViewAsType(source, R.id.tv_about_we, "field 'tvAboutWe'", TextView.class);
    target.tvOpinion = Utils.findRequiredViewAsType(source, R.id.tv_opinion, "field 'tvOpinion'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWeAllActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewTitleLine = null;
    target.appBar = null;
    target.ivNewUpdate = null;
    target.tvVersion = null;
    target.lyCheckUpdate = null;
    target.tvAboutWe = null;
    target.tvOpinion = null;
    target.tvRecommend = null;
  }
}
