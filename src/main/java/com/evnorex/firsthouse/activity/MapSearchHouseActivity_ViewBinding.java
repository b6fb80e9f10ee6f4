/*
 * Connects three view fields of MapSearchHouseActivity to views found by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup is required,
 * so a missing view or one of a different type stops binding with an exception. unbind may run
 * once, and it nulls the stored activity and each field.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;

public class MapSearchHouseActivity_ViewBinding implements Unbinder {
  private MapSearchHouseActivity target;

  @UiThread
  public MapSearchHouseActivity_ViewBinding(MapSearchHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSearchHouseActivity_ViewBinding(MapSearchHouseActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.idTablyout = Utils.findRequiredViewAsType(source, R.id.id_tablyout, "field 'idTablyout'", ColorTrackTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchHouseActivity target = this.target;
    // The stored activity is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the activity; the local copy
    // finishes the nulling below.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.idTablyout = null;
  }
}
