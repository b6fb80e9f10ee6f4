/*
 * Connects BuildingInfoActivity to its layout: each bound view is looked up by id in the given
 * root, checked for type and stored in the activity's field. The three filter buttons and the menu
 * toggle also get debounced click listeners that forward to the activity's handlers. unbind clears
 * those fields, detaches the listeners and drops the reference to the activity.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SuperTextView;
import com.evnorex.firsthouse.views.buildingmap.BuildImageMapView;

public class BuildingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private BuildingInfoActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View forSellView;

  private View sellingView;

  private View sellOutView;

  private View toggleView;

  @UiThread
  public BuildingInfoActivity_ViewBinding(BuildingInfoActivity target) {
    // With only an activity, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingInfoActivity_ViewBinding(final BuildingInfoActivity target, View source) {
    this.target = target;

    View view;
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.bimvBuilding = Utils.findRequiredViewAsType(source, R.id.bimv_huilding, "field 'bimvBuilding'", BuildImageMapView.class);
    target.llMenuContainer = Utils.findRequiredViewAsType(source, R.id.ll_menuContainer, "field 'llMenuContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forSell, "field 'tvForSell' and method 'onMenuClick'");
    target.tvForSell = Utils.castView(view, R.id.tv_forSell, "field 'tvForSell'", TextView.class);
    forSellView = view;
    // The three filter buttons share onMenuClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selling, "field 'tvSelling' and method 'onMenuClick'");
    target.tvSelling = Utils.castView(view, R.id.tv_selling, "field 'tvSelling'", TextView.class);
    sellingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sellOut, "field 'tvSellOut' and method 'onMenuClick'");
    target.tvSellOut = Utils.castView(view, R.id.tv_sellOut, "field 'tvSellOut'", TextView.class);
    sellOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toggle, "field 'tvToggle' and method 'onToggleClick'");
    target.tvToggle = Utils.castView(view, R.id.tv_toggle, "field 'tvToggle'", SuperTextView.class);
    toggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleClick(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingInfoActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.bimvBuilding = null;
    target.llMenuContainer = null;
    target.tvForSell = null;
    target.tvSelling = null;
    target.tvSellOut = null;
    target.tvToggle = null;
    target.viewPager = null;

    // Removing listeners drops their references to the activity, whose reference was cleared
    // above.
    forSellView.setOnClickListener(null);
    forSellView = null;
    sellingView.setOnClickListener(null);
    sellingView = null;
    sellOutView.setOnClickListener(null);
    sellOutView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
  }
}
