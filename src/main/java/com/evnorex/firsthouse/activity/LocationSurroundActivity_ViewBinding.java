/*
 * Assigns the toolbar, map view, bottom radio group and house radio button of a
 * LocationSurroundActivity through required id lookups under a root view, throwing if one is
 * missing or of another type. unbind nulls those four fields.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evnorex.firsthouse.R;

public class LocationSurroundActivity_ViewBinding implements Unbinder {
  private LocationSurroundActivity target;

  @UiThread
  public LocationSurroundActivity_ViewBinding(LocationSurroundActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSurroundActivity_ViewBinding(LocationSurroundActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.radiogroupBottom = Utils.findRequiredViewAsType(source, R.id.radiogroup_bottom, "field 'radiogroupBottom'", RadioGroup.class);
    target.radioHouse = Utils.findRequiredViewAsType(source, R.id.radio_house, "field 'radioHouse'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSurroundActivity target = this.target;
    // A second unbind throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mapView = null;
    target.radiogroupBottom = null;
    target.radioHouse = null;
  }
}
