/*
 * Binds the live-classify activity's toolbar, two divider views, tab layout and pager to views
 * found by id, and clears them on unbind. The activity layout must already be inflated when the
 * decor view is searched, and unbind may run only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;

public class HouseNewsLiveClassifyActivity_ViewBinding implements Unbinder {
  private HouseNewsLiveClassifyActivity target;

  @UiThread
  public HouseNewsLiveClassifyActivity_ViewBinding(HouseNewsLiveClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseNewsLiveClassifyActivity_ViewBinding(HouseNewsLiveClassifyActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The divider lines are plain View fields, so only their presence is checked, not their type.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ColorTrackTabLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsLiveClassifyActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewTitleLine = null;
    target.tabLayout = null;
    target.viewLine = null;
    target.viewPager = null;
  }
}
