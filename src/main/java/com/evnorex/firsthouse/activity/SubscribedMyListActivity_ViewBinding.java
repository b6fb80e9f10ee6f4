/*
 * Holds the view lookups for SubscribedMyListActivity. The constructor finds each of the five
 * required views by id in the given root and stores it in the activity's matching field, and
 * unbind sets those fields back to null. The single-argument constructor searches the activity
 * window's decor view. findRequiredViewAsType fails with the quoted field name when a view is
 * missing or has the wrong type.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;

public class SubscribedMyListActivity_ViewBinding implements Unbinder {
  private SubscribedMyListActivity target;

  @UiThread
  public SubscribedMyListActivity_ViewBinding(SubscribedMyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribedMyListActivity_ViewBinding(SubscribedMyListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_layout, "field 'commonSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribedMyListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.listView = null;
    target.commonSwipeRefreshLayout = null;
    target.progressActivity = null;
  }
}
