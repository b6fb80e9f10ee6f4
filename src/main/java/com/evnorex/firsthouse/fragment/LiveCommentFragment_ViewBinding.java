/*
 * Sets the three @BindView fields of LiveCommentFragment by looking up each id in the inflated
 * layout and casting the view to the field's type; unbind nulls them again. ButterKnife.bind in
 * onCreateView reaches this constructor, so the fields are set before the rest of onCreateView
 * uses them.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveCommentFragment_ViewBinding implements Unbinder {
  private LiveCommentFragment target;

  @UiThread
  public LiveCommentFragment_ViewBinding(LiveCommentFragment target, View source) {
    this.target = target;

    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCommentFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
