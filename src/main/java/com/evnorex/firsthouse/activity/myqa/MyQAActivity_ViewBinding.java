/*
 * Fills MyQAActivity's toolbar, tab layout and pager fields from their ids, checking each view's
 * class, and clears them in unbind. The one-argument constructor searches the window's decor view.
 * unbind releases the target before nulling the fields, so calling it twice throws
 * IllegalStateException.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;

public class MyQAActivity_ViewBinding implements Unbinder {
  private MyQAActivity target;

  @UiThread
  public MyQAActivity_ViewBinding(MyQAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQAActivity_ViewBinding(MyQAActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", ColorTrackTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tlTab = null;
    target.viewPager = null;
  }
}
