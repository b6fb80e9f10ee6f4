/*
 * Connects VisitorListActivity's annotated view fields to its layout through ButterKnife's
 * Unbinder contract. The constructor looks up each id in the source view, checks its type and
 * assigns it into the activity. unbind nulls those fields exactly once. No click listeners are
 * attached here, so unbind has none to remove.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;

public class VisitorListActivity_ViewBinding implements Unbinder {
  private VisitorListActivity target;

  /**
   * Uses the window's decor view as root, so the content view must already be set.
   */
  @UiThread
  public VisitorListActivity_ViewBinding(VisitorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorListActivity_ViewBinding(VisitorListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message. Removing any of these views from the layout fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_layout, "field 'commonSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.cardViewPic = Utils.findRequiredViewAsType(source, R.id.cardView_pic, "field 'cardViewPic'", CardView.class);
    target.lyGuide = Utils.findRequiredViewAsType(source, R.id.ly_guide, "field 'lyGuide'", LinearLayout.class);
    target.vsHelp = Utils.findRequiredViewAsType(source, R.id.vs_help, "field 'vsHelp'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException. After unbind, every bound field on the activity is
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VisitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.viewTitleLine = null;
    target.recyclerView = null;
    target.commonSwipeRefreshLayout = null;
    target.progressActivity = null;
    target.ivClose = null;
    target.ivPic = null;
    target.cardViewPic = null;
    target.lyGuide = null;
    target.vsHelp = null;
  }
}
