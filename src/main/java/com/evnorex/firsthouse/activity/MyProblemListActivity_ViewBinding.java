/*
 * Connects MyProblemListActivity's toolbar, app bar, title divider, auto-loading list,
 * swipe-refresh layout and progress view to the activity's fields, then clears them again. The
 * constructor looks up each required view under a root view and casts it to the field's type.
 * ButterKnife's Utils raises an error naming the field when an id is missing or has the wrong
 * type. unbind can succeed only once per binding.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;

public class MyProblemListActivity_ViewBinding implements Unbinder {
  private MyProblemListActivity target;

  @UiThread
  public MyProblemListActivity_ViewBinding(MyProblemListActivity target) {
    // The window's decor view serves as the lookup root, so the activity's content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProblemListActivity_ViewBinding(MyProblemListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.commonSwipeRefreshListView = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_list_view, "field 'commonSwipeRefreshListView'", AutoLoadListView.class);
    target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_layout, "field 'commonSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProblemListActivity target = this.target;
    // Because target is nulled just below, a second unbind call lands here and throws instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.viewTitleLine = null;
    target.commonSwipeRefreshListView = null;
    target.commonSwipeRefreshLayout = null;
    target.progressActivity = null;
  }
}
