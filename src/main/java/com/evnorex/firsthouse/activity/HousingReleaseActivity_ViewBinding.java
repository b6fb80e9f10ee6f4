/*
 * Fills the view fields of a HousingReleaseActivity by looking each one up by id under a root
 * view, and loads two step icons from that root's context. Every lookup is required, so a missing
 * id or a view of the wrong type stops construction with an exception that names the field. unbind
 * undoes the view assignments once; a second call fails.
 */
package com.evnorex.firsthouse.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.BanSlidingViewPager;
import com.evnorex.firsthouse.views.DrawableCenterTextView;

public class HousingReleaseActivity_ViewBinding implements Unbinder {
  private HousingReleaseActivity target;

  @UiThread
  public HousingReleaseActivity_ViewBinding(HousingReleaseActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingReleaseActivity_ViewBinding(HousingReleaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.idViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'idViewpager'", BanSlidingViewPager.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvStep1'", DrawableCenterTextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", DrawableCenterTextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tvStep3'", DrawableCenterTextView.class);
    target.lyProgressbar = Utils.findRequiredViewAsType(source, R.id.ly_progressbar, "field 'lyProgressbar'", LinearLayout.class);

    Context context = source.getContext();
    // The two step drawables come from mipmap resources rather than the layout, so they are loaded
    // through a Context instead of a view lookup.
    target.stepNo = ContextCompat.getDrawable(context, R.mipmap.entrust_icon_step_no);
    target.stepOk = ContextCompat.getDrawable(context, R.mipmap.entrust_icon_step_ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousingReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail the check above. Only the
    // seven view fields are nulled; stepNo and stepOk stay set.
    this.target = null;

    target.toolbar = null;
    target.viewTitleLine = null;
    target.idViewpager = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.lyProgressbar = null;
  }
}
