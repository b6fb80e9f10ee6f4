/*
 * Generated ButterKnife binder: the constructor looks up the fragment's three views by id and
 * stores them in its package-private fields, and unbind() sets those fields to null.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;

public class SecondHandHouseColumnFragment_ViewBinding implements Unbinder {
  private SecondHandHouseColumnFragment target;

  @UiThread
  public SecondHandHouseColumnFragment_ViewBinding(SecondHandHouseColumnFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that message.
    target.newHouseColumnList = Utils.findRequiredViewAsType(source, R.id.new_house_column_list, "field 'newHouseColumnList'", ListView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_layout, "field 'commonSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandHouseColumnFragment target = this.target;
    // unbind() may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newHouseColumnList = null;
    target.progressActivity = null;
    target.commonSwipeRefreshLayout = null;
  }
}
