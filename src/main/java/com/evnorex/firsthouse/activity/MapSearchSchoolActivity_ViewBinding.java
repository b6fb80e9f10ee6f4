/*
 * Looks up the school-search screen's views in the activity's layout, stores them in the
 * activity's fields, and sends clicks on six of those views to the activity's onViewClick. The
 * constructor does all the binding, and unbind undoes it. The activity's fields stay null until a
 * constructor has run. They become null again after unbind. A second unbind throws instead of
 * clearing twice.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MapSearchSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared, which is how
   * unbind detects a repeat call.
   */
  private MapSearchSchoolActivity target;

  /**
   * Keeps each clickable view so unbind can detach its listener after the activity's fields are
   * nulled; reset and location have no field on the activity, so these are their only references.
   */
  private View radio1View;
  private View radio2View;
  private View ibTogglePanelView;
  private View tvViewDetailView;
  private View resetView;
  private View locationView;

  @UiThread
  public MapSearchSchoolActivity_ViewBinding(MapSearchSchoolActivity target) {
    // Uses the window's decor view as the search root, so a view with one of these ids anywhere in
    // the activity's window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSearchSchoolActivity_ViewBinding(final MapSearchSchoolActivity target, View source) {
    this.target = target;

    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.panel_layout, "field 'panelLayout'", SlidingUpPanelLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Looks the view up once and casts it separately, so the same instance fills the field and
    // receives the click listener; the description string goes into the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onViewClick'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", TextView.class);
    radio1View = view;
    // ButterKnife's debouncing listener drops a further click until the main thread re-enables it,
    // so a double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'onViewClick'");
    target.radio2 = Utils.castView(view, R.id.radio2, "field 'radio2'", TextView.class);
    radio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.llPopLayout = Utils.findRequiredViewAsType(source, R.id.ll_popLayout, "field 'llPopLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_togglePanel, "field 'ibTogglePanel' and method 'onViewClick'");
    target.ibTogglePanel = Utils.castView(view, R.id.ib_togglePanel, "field 'ibTogglePanel'", ImageButton.class);
    ibTogglePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'tvSchoolName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_viewDetail, "field 'tvViewDetail' and method 'onViewClick'");
    target.tvViewDetail = Utils.castView(view, R.id.tv_viewDetail, "field 'tvViewDetail'", TextView.class);
    tvViewDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.popProgressLayout = Utils.findRequiredViewAsType(source, R.id.pop_progress_layout, "field 'popProgressLayout'", ProgressActivity.class);
    target.tvNewHouseCount = Utils.findRequiredViewAsType(source, R.id.tv_newHouseCount, "field 'tvNewHouseCount'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rvNewHouses = Utils.findRequiredViewAsType(source, R.id.rv_newHouses, "field 'rvNewHouses'", RecyclerView.class);
    target.tvOldHouseCount = Utils.findRequiredViewAsType(source, R.id.tv_oldHouseCount, "field 'tvOldHouseCount'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.rvOldHouses = Utils.findRequiredViewAsType(source, R.id.rv_oldHouses, "field 'rvOldHouses'", RecyclerView.class);
    // Bound only for its click; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.ib_reset, "method 'onViewClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_location, "method 'onViewClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchSchoolActivity target = this.target;
    // Calling unbind a second time fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call, even if a step below
    // throws.
    this.target = null;

    target.panelLayout = null;
    target.toolbar = null;
    target.radio1 = null;
    target.radio2 = null;
    target.mapView = null;
    target.llPopLayout = null;
    target.ibTogglePanel = null;
    target.tvSchoolName = null;
    target.tvViewDetail = null;
    target.scrollView = null;
    target.popProgressLayout = null;
    target.tvNewHouseCount = null;
    target.line1 = null;
    target.rvNewHouses = null;
    target.tvOldHouseCount = null;
    target.line2 = null;
    target.rvOldHouses = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    radio1View.setOnClickListener(null);
    radio1View = null;
    radio2View.setOnClickListener(null);
    radio2View = null;
    ibTogglePanelView.setOnClickListener(null);
    ibTogglePanelView = null;
    tvViewDetailView.setOnClickListener(null);
    tvViewDetailView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
