/*
 * Connects the first entrust form's layout to a HouseEntrustOneFragment. The constructor looks up
 * each required view by id under source, stores it in the fragment's field, and sends taps on the
 * building, house-type and unit arrows and the next-step button to the fragment's one onClick,
 * where the view id tells them apart. unbind must follow the constructor exactly once. It nulls
 * every view field on the fragment and detaches the four listeners, so the view tree no longer
 * reaches the fragment.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ListViewToScrollView;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class HouseEntrustOneFragment_ViewBinding implements Unbinder {
  private HouseEntrustOneFragment target;

  /**
   * Raw View kept for each clickable view, because unbind needs it to remove the listener after
   * the fragment's typed field has been cleared.
   */
  private View idArrowBuildingView;

  private View idArrowHouseTypeView;

  private View idArrowUnitView;

  private View btnNextStepView;

  @UiThread
  public HouseEntrustOneFragment_ViewBinding(final HouseEntrustOneFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields need only a lookup and a cast; ButterKnife throws if the id is missing or the
    // view has another type, so a layout change fails on open instead of later.
    target.editCommunity = Utils.findRequiredViewAsType(source, R.id.edit_community, "field 'editCommunity'", EditText.class);
    target.editBuilding = Utils.findRequiredViewAsType(source, R.id.edit_building, "field 'editBuilding'", EditText.class);
    // Views with a click handler are fetched untyped first, so the same instance can be cast into
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_arrow_building, "field 'idArrowBuilding' and method 'onClick'");
    target.idArrowBuilding = Utils.castView(view, R.id.id_arrow_building, "field 'idArrowBuilding'", ImageView.class);
    idArrowBuildingView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, so one tap cannot
    // run the arrow action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editHouseType = Utils.findRequiredViewAsType(source, R.id.edit_house_type, "field 'editHouseType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_arrow_house_type, "field 'idArrowHouseType' and method 'onClick'");
    target.idArrowHouseType = Utils.castView(view, R.id.id_arrow_house_type, "field 'idArrowHouseType'", ImageView.class);
    idArrowHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    target.editUnit = Utils.findRequiredViewAsType(source, R.id.edit_unit, "field 'editUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_arrow_unit, "field 'idArrowUnit' and method 'onClick'");
    target.idArrowUnit = Utils.castView(view, R.id.id_arrow_unit, "field 'idArrowUnit'", ImageView.class);
    idArrowUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    // The next-step button uses the same onClick as the arrows; the fragment decides what to do by
    // view id.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last and without a listener; like the other plain views, it is only stored on the
    // fragment.
    target.listViewToScrollView = Utils.findRequiredViewAsType(source, R.id.listViewToScrollView, "field 'listViewToScrollView'", ListViewToScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseEntrustOneFragment target = this.target;
    // A second unbind call fails here instead of clearing fields on a fragment that may already be
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    target.editCommunity = null;
    target.editBuilding = null;
    target.idArrowBuilding = null;
    target.editHouseType = null;
    target.idArrowHouseType = null;
    target.editArea = null;
    target.editUnit = null;
    target.idArrowUnit = null;
    target.editNumber = null;
    target.btnNextStep = null;
    target.listViewToScrollView = null;

    // Removing the listener matters because its closure captures the fragment; nulling the stored
    // view alone would leave the fragment reachable from the view.
    idArrowBuildingView.setOnClickListener(null);
    idArrowBuildingView = null;
    idArrowHouseTypeView.setOnClickListener(null);
    idArrowHouseTypeView = null;
    idArrowUnitView.setOnClickListener(null);
    idArrowUnitView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
