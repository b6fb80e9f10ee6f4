/*
 * Wires CharacteristicHouseFragment's list, progress view and refresh layout fields to views found
 * by id in the source layout. unbind sets them back to null and throws if it is called a second
 * time.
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

public class CharacteristicHouseFragment_ViewBinding implements Unbinder {
  private CharacteristicHouseFragment target;

  @UiThread
  public CharacteristicHouseFragment_ViewBinding(CharacteristicHouseFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.new_house_column_list, "field 'listView'", ListView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_layout, "field 'commonSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharacteristicHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressActivity = null;
    target.commonSwipeRefreshLayout = null;
  }
}
