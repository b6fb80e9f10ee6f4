/*
 * Binds nine view fields of the followed-accounts activity from its layout and sends clicks on
 * three views to the activity's onViewClick. Fields are filled when the constructor runs, and
 * unbind nulls them and removes the listeners. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class MyFollowHouseNumberActivity_ViewBinding implements Unbinder {
  private MyFollowHouseNumberActivity target;

  /**
   * Kept so unbind can detach listeners. The load-more and follow-more views have no field on the
   * activity, so these are their only references.
   */
  private View llLoadStatePanelView;
  private View loadMoreView;
  private View followMoreView;

  @UiThread
  public MyFollowHouseNumberActivity_ViewBinding(MyFollowHouseNumberActivity target) {
    // Searches the whole window from its decor view for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowHouseNumberActivity_ViewBinding(final MyFollowHouseNumberActivity target,
      View source) {
    this.target = target;

    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.rvMyFollow = Utils.findRequiredViewAsType(source, R.id.rv_myFollow, "field 'rvMyFollow'", RecyclerView.class);
    target.llLoadMorePanel = Utils.findRequiredViewAsType(source, R.id.ll_loadMorePanel, "field 'llLoadMorePanel'", LinearLayout.class);
    View view;
    // The status panel is both a field and a click target, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.ll_loadStatePanel, "field 'llLoadStatePanel' and method 'onViewClick'");
    target.llLoadStatePanel = Utils.castView(view, R.id.ll_loadStatePanel, "field 'llLoadStatePanel'", LinearLayout.class);
    llLoadStatePanelView = view;
    // Clicks pass through ButterKnife's debouncer; the activity also disables this panel while a
    // page loads, which stops clicks from reaching the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLoadState = Utils.findRequiredViewAsType(source, R.id.tv_loadState, "field 'tvLoadState'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llFollowMorePanel = Utils.findRequiredViewAsType(source, R.id.ll_followMorePanel, "field 'llFollowMorePanel'", LinearLayout.class);
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.stv_loadMore, "method 'onViewClick'");
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_followMore, "method 'onViewClick'");
    followMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowHouseNumberActivity target = this.target;
    // A repeat unbind fails here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.rvMyFollow = null;
    target.llLoadMorePanel = null;
    target.llLoadStatePanel = null;
    target.progressBar = null;
    target.tvLoadState = null;
    target.tvRecommend = null;
    target.rvRecommend = null;
    target.llFollowMorePanel = null;

    // Detaching listeners drops the anonymous classes that hold the activity.
    llLoadStatePanelView.setOnClickListener(null);
    llLoadStatePanelView = null;
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    followMoreView.setOnClickListener(null);
    followMoreView = null;
  }
}
