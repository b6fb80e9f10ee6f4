/*
 * Connects HouseNewsMainFragment's annotated view fields to views in an inflated layout and later
 * clears them. The constructor looks up the tab bar, divider line, pager and progress container by
 * id, and findRequiredView* fails if one is missing or has the wrong type. unbind nulls every
 * field and forgets the target, so a second call throws IllegalStateException.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;
import com.evnorex.firsthouse.views.ProgressActivity;

public class HouseNewsMainFragment_ViewBinding implements Unbinder {
  private HouseNewsMainFragment target;

  @UiThread
  public HouseNewsMainFragment_ViewBinding(HouseNewsMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ColorTrackTabLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsMainFragment target = this.target;
    // Guards against a second unbind; target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewLine = null;
    target.viewPager = null;
    target.progressActivity = null;
  }
}
