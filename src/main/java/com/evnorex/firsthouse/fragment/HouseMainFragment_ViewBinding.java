/*
 * Looks up the two tab labels in the given root view, stores them on the fragment, and clears them
 * again in unbind() so the fragment keeps no view after its view is destroyed.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class HouseMainFragment_ViewBinding implements Unbinder {
  private HouseMainFragment target;

  @UiThread
  public HouseMainFragment_ViewBinding(HouseMainFragment target, View source) {
    this.target = target;

    // Binding fails with an exception naming the field if the id is missing or the view is not a
    // TextView.
    target.tvTabNewHouse = Utils.findRequiredViewAsType(source, R.id.tv_tab_new_house, "field 'tvTabNewHouse'", TextView.class);
    target.tvTabSecondHandHouse = Utils.findRequiredViewAsType(source, R.id.tv_tab_second_hand_house, "field 'tvTabSecondHandHouse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseMainFragment target = this.target;
    // target is nulled on the first call, so a second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabNewHouse = null;
    target.tvTabSecondHandHouse = null;
  }
}
