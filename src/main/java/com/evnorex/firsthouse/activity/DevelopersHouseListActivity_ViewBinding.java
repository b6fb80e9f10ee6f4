/*
 * Connects DevelopersHouseListActivity's view fields to views found by id in a root view, and
 * clears them on unbind. The one-argument constructor looks the views up in the window's decor
 * view, so the layout must already be set. Every field except viewTitleLine is fetched with a type
 * check, and a missing or mismatched view fails with the quoted field name. unbind nulls the same
 * nine fields and throws IllegalStateException if it runs a second time, because it clears target
 * on its first call.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class DevelopersHouseListActivity_ViewBinding implements Unbinder {
  private DevelopersHouseListActivity target;

  @UiThread
  public DevelopersHouseListActivity_ViewBinding(DevelopersHouseListActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevelopersHouseListActivity_ViewBinding(DevelopersHouseListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // viewTitleLine is declared as a plain View, so only its presence is required and no type cast
    // is checked.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lyDevelopers = Utils.findRequiredViewAsType(source, R.id.ly_developers, "field 'lyDevelopers'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // ProgressActivity is the app's state container view; it is found by id like the standard
    // widgets.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopersHouseListActivity target = this.target;
    // Nulling target before the fields means any later call fails at this check instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewTitleLine = null;
    target.appBar = null;
    target.ivLogo = null;
    target.tvName = null;
    target.lyDevelopers = null;
    target.recyclerView = null;
    target.progressActivity = null;
    target.scrollView = null;
  }
}
