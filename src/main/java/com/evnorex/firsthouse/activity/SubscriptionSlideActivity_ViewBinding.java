/*
 * Finds the toolbar, progress container and pager of SubscriptionSlideActivity by id, checking
 * each view's type, and assigns them to the activity's fields. unbind nulls them along with the
 * target, so calling it twice throws IllegalStateException.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class SubscriptionSlideActivity_ViewBinding implements Unbinder {
  private SubscriptionSlideActivity target;

  @UiThread
  public SubscriptionSlideActivity_ViewBinding(SubscriptionSlideActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionSlideActivity_ViewBinding(SubscriptionSlideActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    // viewPager must be bound before the activity's showCards sets its adapter.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionSlideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressActivity = null;
    target.viewPager = null;
  }
}
