/*
 * Looks up the four views of HotPushListActivity's layout and assigns them to its fields, then
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root to search.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotPushListActivity_ViewBinding implements Unbinder {
  private HotPushListActivity target;

  @UiThread
  public HotPushListActivity_ViewBinding(HotPushListActivity target) {
    // Delegates to the two-argument constructor with the whole window's view tree as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotPushListActivity_ViewBinding(HotPushListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPushListActivity target = this.target;
    // unbind works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressActivity = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
