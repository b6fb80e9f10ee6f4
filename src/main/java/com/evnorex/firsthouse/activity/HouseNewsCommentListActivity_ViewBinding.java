/*
 * Binds the comment list screen's toolbar, progress container, list and comment button to the
 * activity's fields, and sets them back to null on unbind. The one-argument constructor looks the
 * views up in the window's decor view. Each lookup requires the id to exist with the given type,
 * or ButterKnife throws. No listeners are attached here, so unbind only clears fields. It must run
 * at most once, because a second call throws IllegalStateException.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class HouseNewsCommentListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind; the null check there relies on this to reject a second
   * call.
   */
  private HouseNewsCommentListActivity target;

  @UiThread
  public HouseNewsCommentListActivity_ViewBinding(HouseNewsCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseNewsCommentListActivity_ViewBinding(HouseNewsCommentListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind fail immediately.
    this.target = null;

    target.toolbar = null;
    target.progressActivity = null;
    target.recyclerView = null;
    target.tvComment = null;
  }
}
