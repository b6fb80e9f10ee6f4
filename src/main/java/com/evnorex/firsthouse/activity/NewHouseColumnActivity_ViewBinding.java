/*
 * Binds the views of NewHouseColumnActivity into its fields and clears them again through
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id in a root
 * view and assigns it with a type check. unbind() nulls the same fields once; a second call throws
 * because target has already been set to null.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class NewHouseColumnActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); its null value marks the bindings as cleared.
   */
  private NewHouseColumnActivity target;

  @UiThread
  public NewHouseColumnActivity_ViewBinding(NewHouseColumnActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHouseColumnActivity_ViewBinding(NewHouseColumnActivity target, View source) {
    this.target = target;

    target.idTablyout = Utils.findRequiredViewAsType(source, R.id.id_tablyout, "field 'idTablyout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_list, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.ryTablyout = Utils.findRequiredViewAsType(source, R.id.ry_tablyout, "field 'ryTablyout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTablyout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.progressActivity = null;
    target.ryTablyout = null;
  }
}
