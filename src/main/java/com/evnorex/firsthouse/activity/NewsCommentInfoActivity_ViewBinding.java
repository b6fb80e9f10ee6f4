/*
 * Binds the comment screen's progress view, refresh layout and list to the activity's fields, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the lookup
 * root.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsCommentInfoActivity_ViewBinding implements Unbinder {
  private NewsCommentInfoActivity target;

  @UiThread
  public NewsCommentInfoActivity_ViewBinding(NewsCommentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCommentInfoActivity_ViewBinding(NewsCommentInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the layout or has the wrong view
    // type.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentInfoActivity target = this.target;
    // unbind can run only once. A second call throws, because the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
