/*
 * Binds SecondHandHouseListActivity's title search view, map button and container by resource id.
 * It routes clicks on the title, the map button and the back button to the activity's OnClick
 * through debouncing listeners. The clicked views are also held here so that unbind can detach
 * their listeners after nulling the activity's fields, and unbind is allowed once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.TextViewWithIcon;

public class SecondHandHouseListActivity_ViewBinding implements Unbinder {
  private SecondHandHouseListActivity target;

  private View tvTitleSearchView;

  private View tvMapView;

  private View leftIbView;

  @UiThread public SecondHandHouseListActivity_ViewBinding(SecondHandHouseListActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SecondHandHouseListActivity_ViewBinding(final SecondHandHouseListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and ButterKnife uses it in the error
    // raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_title_search, "field 'tvTitleSearch' and method 'OnClick'");
    target.tvTitleSearch = Utils.castView(view, R.id.tv_title_search, "field 'tvTitleSearch'", TextViewWithIcon.class);
    tvTitleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share OnClick, which dispatches by view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'tvMap' and method 'OnClick'");
    target.tvMap = Utils.castView(view, R.id.tv_map, "field 'tvMap'", TextView.class);
    tvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // left_ib has only a click binding and no field, so this holder is the only reference unbind
    // can use.
    view = Utils.findRequiredView(source, R.id.left_ib, "method 'OnClick'");
    leftIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SecondHandHouseListActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleSearch = null;
    target.tvMap = null;
    target.container = null;

    // Detaching the listeners drops their references to the activity before the held views are
    // released.
    tvTitleSearchView.setOnClickListener(null);
    tvTitleSearchView = null;
    tvMapView.setOnClickListener(null);
    tvMapView = null;
    leftIbView.setOnClickListener(null);
    leftIbView = null;
  }
}
