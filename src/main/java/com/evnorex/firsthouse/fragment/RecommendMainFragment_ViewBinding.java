/*
 * Binds RecommendMainFragment's five view fields by resource id from the inflated root, and unbind
 * clears them again. Each lookup is required: a missing id, or a view of the wrong class, fails in
 * the constructor with the field name in the message.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class RecommendMainFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as cleared.
   */
  private RecommendMainFragment target;

  @UiThread
  public RecommendMainFragment_ViewBinding(RecommendMainFragment target, View source) {
    this.target = target;

    target.idTablyout = Utils.findRequiredViewAsType(source, R.id.id_tablyout, "field 'idTablyout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // viewTitleLine is a plain View, so no class check is made for it.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.idViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'idViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a second unbind throws instead of running again.
    this.target = null;

    target.idTablyout = null;
    target.toolbar = null;
    target.appBar = null;
    target.viewTitleLine = null;
    target.idViewpager = null;
  }
}
