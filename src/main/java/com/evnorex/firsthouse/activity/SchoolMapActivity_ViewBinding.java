/*
 * Binds SchoolMapActivity's view fields and click handlers through ButterKnife, and later releases
 * them. The constructor looks up each view by resource id under the given root and stores it in
 * the activity's field. Four of those views, plus the reset view, also get a debouncing listener
 * that forwards to the activity's single onViewClicked handler. The clickable views are kept in
 * this object's own fields so that unbind can detach their listeners after clearing the activity's
 * fields, and unbind may run only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evnorex.firsthouse.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SchoolMapActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and that null is what marks the
   * binding as used up.
   */
  private SchoolMapActivity target;

  /**
   * Clickable views are held here as well as on the activity, because unbind still needs them
   * after it has nulled the activity's fields.
   */
  private View tvNewHouseView;

  private View tvOldHouseView;

  private View tvViewDetailView;

  private View ivHouseImgView;

  /**
   * The reset view has no activity field, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View tvResetView;

  @UiThread
  public SchoolMapActivity_ViewBinding(SchoolMapActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolMapActivity_ViewBinding(final SchoolMapActivity target, View source) {
    this.target = target;

    View view;
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.panel_layout, "field 'panelLayout'", SlidingUpPanelLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // The view is fetched untyped first so the same view can be cast into the field and also given
    // a listener; ButterKnife reports the description string if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_newHouse, "field 'tvNewHouse' and method 'onViewClicked'");
    target.tvNewHouse = Utils.castView(view, R.id.tv_newHouse, "field 'tvNewHouse'", TextView.class);
    tvNewHouseView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession; all five
    // clickable views route to onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oldHouse, "field 'tvOldHouse' and method 'onViewClicked'");
    target.tvOldHouse = Utils.castView(view, R.id.tv_oldHouse, "field 'tvOldHouse'", TextView.class);
    tvOldHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPopLayout = Utils.findRequiredViewAsType(source, R.id.ll_popLayout, "field 'llPopLayout'", LinearLayout.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_houseName, "field 'tvHouseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_viewDetail, "field 'tvViewDetail' and method 'onViewClicked'");
    target.tvViewDetail = Utils.castView(view, R.id.tv_viewDetail, "field 'tvViewDetail'", TextView.class);
    tvViewDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_houseImg, "field 'ivHouseImg' and method 'onViewClicked'");
    target.ivHouseImg = Utils.castView(view, R.id.iv_houseImg, "field 'ivHouseImg'", ImageView.class);
    ivHouseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tflTags = Utils.findRequiredViewAsType(source, R.id.tfl_tags, "field 'tflTags'", TagFlowLayout.class);
    // Only a click listener is bound for tv_reset; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolMapActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the activity no longer holds its views, and any later read
    // of them sees null.
    target.panelLayout = null;
    target.toolbar = null;
    target.mapView = null;
    target.tvNewHouse = null;
    target.tvOldHouse = null;
    target.llPopLayout = null;
    target.tvHouseName = null;
    target.tvViewDetail = null;
    target.ivHouseImg = null;
    target.tvPrice = null;
    target.tflTags = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listener classes.
    tvNewHouseView.setOnClickListener(null);
    tvNewHouseView = null;
    tvOldHouseView.setOnClickListener(null);
    tvOldHouseView = null;
    tvViewDetailView.setOnClickListener(null);
    tvViewDetailView = null;
    ivHouseImgView.setOnClickListener(null);
    ivHouseImgView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
