/*
 * Binds NewHouseOpenedActivity's toolbar, title line, app bar, tab layout, pager, year label and
 * progress view by id, and clears them in unbind(). Every lookup is required. A layout missing one
 * of these ids, or holding a view of another type, fails at bind time with an exception naming the
 * field. unbind() may be called once; a second call throws because target is already null.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;
import com.evnorex.firsthouse.views.ProgressActivity;

public class NewHouseOpenedActivity_ViewBinding implements Unbinder {
  private NewHouseOpenedActivity target;

  @UiThread
  public NewHouseOpenedActivity_ViewBinding(NewHouseOpenedActivity target) {
    // The decor view is the lookup root, so the activity's layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHouseOpenedActivity_ViewBinding(NewHouseOpenedActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // viewTitleLine is bound as a plain View, with no type check.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.idTablyout = Utils.findRequiredViewAsType(source, R.id.id_tablyout, "field 'idTablyout'", ColorTrackTabLayout.class);
    target.idViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'idViewpager'", ViewPager.class);
    target.tvTimeYear = Utils.findRequiredViewAsType(source, R.id.tv_time_year, "field 'tvTimeYear'", TextView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseOpenedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewTitleLine = null;
    target.appBar = null;
    target.idTablyout = null;
    target.idViewpager = null;
    target.tvTimeYear = null;
    target.progressActivity = null;
  }
}
