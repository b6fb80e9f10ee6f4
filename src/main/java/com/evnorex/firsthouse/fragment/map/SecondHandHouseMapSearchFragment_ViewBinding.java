/*
 * Connects SecondHandHouseMapSearchFragment to its layout. The constructor finds each view by id
 * under the given root, casts it, and stores it in the matching fragment field. It also sends
 * clicks on the reset button to the fragment's onClick. unbind undoes both steps: it clears every
 * field and the click listener and drops the fragment reference, so it can run only once. The
 * constructor must be given the inflated root that contains all these ids.
 */
package com.evnorex.firsthouse.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SecondHandHouseMapSearchFragment_ViewBinding implements Unbinder {
  private SecondHandHouseMapSearchFragment target;

  private View resetView;

  @UiThread
  public SecondHandHouseMapSearchFragment_ViewBinding(final SecondHandHouseMapSearchFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.panel_layout, "field 'panelLayout'", SlidingUpPanelLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.ibLocation = Utils.findRequiredViewAsType(source, R.id.ib_location, "field 'ibLocation'", ImageButton.class);
    target.llPopLayout = Utils.findRequiredViewAsType(source, R.id.ll_popLayout, "field 'llPopLayout'", LinearLayout.class);
    target.btnSubway = Utils.findRequiredViewAsType(source, R.id.btn_subway, "field 'btnSubway'", Button.class);
    target.houseListView = Utils.findRequiredViewAsType(source, R.id.house_listview, "field 'houseListView'", AutoLoadListView.class);
    target.ibTogglePanel = Utils.findRequiredViewAsType(source, R.id.ib_togglePanel, "field 'ibTogglePanel'", ImageButton.class);
    target.textVillage = Utils.findRequiredViewAsType(source, R.id.text_village, "field 'textVillage'", TextView.class);
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    target.textHouseCount = Utils.findRequiredViewAsType(source, R.id.text_house_count, "field 'textHouseCount'", TextView.class);
    target.textAveragePrice = Utils.findRequiredViewAsType(source, R.id.text_average_price, "field 'textAveragePrice'", TextView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    view = Utils.findRequiredView(source, R.id.ib_reset, "method 'onClick'");
    // Kept so that unbind can remove the listener this binding sets.
    resetView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandHouseMapSearchFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panelLayout = null;
    target.mapView = null;
    target.ibLocation = null;
    target.llPopLayout = null;
    target.btnSubway = null;
    target.houseListView = null;
    target.ibTogglePanel = null;
    target.textVillage = null;
    target.cbCollect = null;
    target.textHouseCount = null;
    target.textAveragePrice = null;
    target.progressActivity = null;

    resetView.setOnClickListener(null);
    resetView = null;
  }
}
