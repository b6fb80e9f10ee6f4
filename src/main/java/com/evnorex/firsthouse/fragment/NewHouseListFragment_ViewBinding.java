/*
 * Fills the new-house list fragment's list, refresh layout, progress wrapper and interstitial view
 * from the inflated layout, and nulls those fields in unbind() when the view is torn down.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.InterstitialView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHouseListFragment_ViewBinding implements Unbinder {
  private NewHouseListFragment target;

  @UiThread
  public NewHouseListFragment_ViewBinding(NewHouseListFragment target, View source) {
    this.target = target;

    // A required lookup: if the layout lacks this id or holds another view type, binding throws
    // and names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivInterstitial = Utils.findRequiredViewAsType(source, R.id.iv_interstitial, "field 'ivInterstitial'", InterstitialView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseListFragment target = this.target;
    // Only the first unbind() succeeds; target is nulled here, so a repeated call throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressActivity = null;
    target.refreshLayout = null;
    target.ivInterstitial = null;
  }
}
