/*
 * Binds NewHouseListActivity's title bar views and routes clicks on the search box, map label and
 * back button to the activity's OnClick method. Each clickable view is kept in a field of this
 * class so unbind() can remove its listener. The back button is bound for its click only and has
 * no field on the activity. unbind() nulls the activity fields and listeners once, and throws on a
 * second call.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.TextViewWithIcon;

public class NewHouseListActivity_ViewBinding implements Unbinder {
  private NewHouseListActivity target;

  /**
   * Kept only so unbind() can detach the click listener; mapView and backView serve the same
   * purpose.
   */
  private View titleSearchView;

  private View mapView;

  private View backView;

  @UiThread
  public NewHouseListActivity_ViewBinding(NewHouseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHouseListActivity_ViewBinding(final NewHouseListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_search, "field 'tvTitleSearch' and method 'OnClick'");
    // The view is found once and then cast, so one lookup serves both the field and the click
    // handler.
    target.tvTitleSearch = Utils.castView(view, R.id.tv_title_search, "field 'tvTitleSearch'", TextViewWithIcon.class);
    titleSearchView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run OnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'tvMap' and method 'OnClick'");
    target.tvMap = Utils.castView(view, R.id.tv_map, "field 'tvMap'", TextView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ryHouseTitle = Utils.findRequiredViewAsType(source, R.id.ry_house_title, "field 'ryHouseTitle'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.left_ib, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleSearch = null;
    target.tvMap = null;
    target.ryHouseTitle = null;
    target.container = null;

    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
