/*
 * Looks up the news-list activity's toolbar, app bar, load-more list and progress view by id,
 * stores them in its fields, and nulls them on unbind. The one-argument constructor searches the
 * window decor view, so the content view must already be set. Each lookup throws if an id is
 * missing or the view has a different type, and unbind throws if called twice.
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
import com.evnorex.firsthouse.views.ProgressActivity;

public class HouseNewsListActivity_ViewBinding implements Unbinder {
  private HouseNewsListActivity target;

  @UiThread
  public HouseNewsListActivity_ViewBinding(HouseNewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseNewsListActivity_ViewBinding(HouseNewsListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.commonSwipeRefreshListView = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_list_view, "field 'commonSwipeRefreshListView'", AutoLoadListView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above rejects repeated calls.
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.commonSwipeRefreshListView = null;
    target.progressActivity = null;
  }
}
