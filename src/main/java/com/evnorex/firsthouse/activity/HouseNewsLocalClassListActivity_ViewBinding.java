/*
 * Finds the category screen's toolbar, title divider, app bar and fragment container by id,
 * assigns them to the activity, and later nulls the same four fields. When only the activity is
 * passed, lookups start from the decor view, so its layout must be set first. A missing id or
 * wrong type throws with the quoted field name, and a second unbind throws.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class HouseNewsLocalClassListActivity_ViewBinding implements Unbinder {
  private HouseNewsLocalClassListActivity target;

  @UiThread
  public HouseNewsLocalClassListActivity_ViewBinding(HouseNewsLocalClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseNewsLocalClassListActivity_ViewBinding(HouseNewsLocalClassListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsLocalClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes any later unbind fail fast.
    this.target = null;

    target.toolbar = null;
    target.viewTitleLine = null;
    target.appBar = null;
    target.container = null;
  }
}
