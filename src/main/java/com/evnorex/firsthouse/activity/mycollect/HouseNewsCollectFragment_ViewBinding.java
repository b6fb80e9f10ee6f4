/*
 * Connects the three view fields of HouseNewsCollectFragment to views in its layout and clears
 * them again in unbind.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseNewsCollectFragment_ViewBinding implements Unbinder {

  private HouseNewsCollectFragment target;

  /**
   * Each lookup by id in source throws if the view is missing or of another type, so the layout
   * must contain all three ids.
   */
  @UiThread
  public HouseNewsCollectFragment_ViewBinding(HouseNewsCollectFragment target, View source) {

    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressActivity =
        Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {

    HouseNewsCollectFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a second unbind call hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.recyclerView = null;
    target.progressActivity = null;
    target.refreshLayout = null;
  }
}
