/*
 * Binds the wiki screen's toolbar, two divider views, custom tab layout and pager into
 * HouseWikiClassifyActivity's fields. unbind() nulls them all and throws if it is called a second
 * time.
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

public class HouseWikiClassifyActivity_ViewBinding implements Unbinder {
  private HouseWikiClassifyActivity target;

  @UiThread
  public HouseWikiClassifyActivity_ViewBinding(HouseWikiClassifyActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseWikiClassifyActivity_ViewBinding(HouseWikiClassifyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up without a type check, so any view at this id is accepted.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    // A layout whose tab_layout is not a ColorTrackTabLayout fails here with an exception naming
    // tabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ColorTrackTabLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseWikiClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewTitleLine = null;
    target.tabLayout = null;
    target.viewLine = null;
    target.viewPager = null;
  }
}
