/*
 * Assigns SchoolHouseMainActivity's toolbar, tab layout and pager fields from views found in a
 * source view. It also routes clicks on the search text and the school-list button to onViewClick
 * through debouncing listeners. The one-argument constructor uses the window's decor view as that
 * source. unbind clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.evnorex.firsthouse.activity.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;

public class SchoolHouseMainActivity_ViewBinding implements Unbinder {
  private SchoolHouseMainActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View searchView;

  private View schoolListButton;

  @UiThread
  public SchoolHouseMainActivity_ViewBinding(SchoolHouseMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolHouseMainActivity_ViewBinding(final SchoolHouseMainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the member in the error raised when the required view is absent.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.idTablyout = Utils.findRequiredViewAsType(source, R.id.id_tablyout, "field 'idTablyout'", ColorTrackTabLayout.class);
    target.idViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'idViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_school_list, "method 'onViewClick'");
    schoolListButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolHouseMainActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.idTablyout = null;
    target.idViewpager = null;

    // Removing the listeners drops their references to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    schoolListButton.setOnClickListener(null);
    schoolListButton = null;
  }
}
