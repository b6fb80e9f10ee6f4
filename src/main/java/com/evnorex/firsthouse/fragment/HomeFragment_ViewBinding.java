/*
 * Connects HomeFragment's views and click handling. The constructor looks up each required view in
 * the inflated layout and casts it into the fragment's field. Taps on the search and address
 * titles are forwarded to HomeFragment.onClick through debouncing listeners. unbind reverses this
 * once, clearing the fields and detaching the listeners.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View titleSearchView;

  private View titleAddressView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_title_search, "field 'tvTitleSearch' and method 'onClick'");
    target.tvTitleSearch = Utils.castView(view, R.id.tv_title_search, "field 'tvTitleSearch'", TextView.class);
    titleSearchView = view;
    // ButterKnife's debouncing listener ignores further clicks until the next main-loop pass, so a
    // rapid double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_address, "field 'tvTitleAddress' and method 'onClick'");
    target.tvTitleAddress = Utils.castView(view, R.id.tv_title_address, "field 'tvTitleAddress'", TextView.class);
    titleAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleSearch = null;
    target.tvTitleAddress = null;
    target.fragmentContainer = null;

    // The views are kept in fields only so their listeners can be detached here.
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
    titleAddressView.setOnClickListener(null);
    titleAddressView = null;
  }
}
