/*
 * Looks up four views by id in a fragment's inflated layout, casts each to its field's type and
 * stores it on the fragment; unbind later nulls those same fields. The constructor is marked to
 * run on the UI thread, and each binding object can be unbound only once.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HouseNumberArticleFragment_ViewBinding implements Unbinder {
  private HouseNumberArticleFragment target;

  @UiThread
  public HouseNumberArticleFragment_ViewBinding(HouseNumberArticleFragment target, View source) {
    this.target = target;

    // Every lookup is required: if source has no view with the id, or the view is not of the given
    // class, the lookup fails, and the quoted field name appears in that error.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appbar'", AppBarLayout.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNumberArticleFragment target = this.target;
    // A second call finds target already null and throws, so the owner must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.progressActivity = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
