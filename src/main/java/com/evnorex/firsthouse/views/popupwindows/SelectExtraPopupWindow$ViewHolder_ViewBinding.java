/*
 * Fills the sixteen view fields of the extra-options popup's ViewHolder from a root view, and
 * clears them again when unbound. The constructor looks up each id under the source view and
 * stores the result into the matching holder field. unbind() then releases both the holder and its
 * fields. An instance can be unbound only once: a second call throws.
 */
package com.evnorex.firsthouse.views.popupwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.GridViewToScrollView;

public class SelectExtraPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind(); null here is the marker that the bindings
   * were already cleared.
   */
  private SelectExtraPopupWindow.ViewHolder target;

  @UiThread
  public SelectExtraPopupWindow$ViewHolder_ViewBinding(SelectExtraPopupWindow.ViewHolder target,
                                                       View source) {
    // Stored before the lookups, so unbind() can reach the holder even though it only reads this
    // field.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view cannot be cast
    // to the given class. The quoted text names the field in that error message.
    target.textExtraFirst = Utils.findRequiredViewAsType(source, R.id.text_extra_first, "field 'textExtraFirst'", TextView.class);
    target.gridFeature = Utils.findRequiredViewAsType(source, R.id.grid_feature, "field 'gridFeature'", GridViewToScrollView.class);
    target.textExtraSecond = Utils.findRequiredViewAsType(source, R.id.text_extra_second, "field 'textExtraSecond'", TextView.class);
    target.gridArea = Utils.findRequiredViewAsType(source, R.id.grid_area, "field 'gridArea'", GridViewToScrollView.class);
    target.textExtraThird = Utils.findRequiredViewAsType(source, R.id.text_extra_third, "field 'textExtraThird'", TextView.class);
    target.gridDirection = Utils.findRequiredViewAsType(source, R.id.grid_direction, "field 'gridDirection'", GridViewToScrollView.class);
    target.textExtraFourth = Utils.findRequiredViewAsType(source, R.id.text_extra_fourth, "field 'textExtraFourth'", TextView.class);
    target.gridFloor = Utils.findRequiredViewAsType(source, R.id.grid_floor, "field 'gridFloor'", GridViewToScrollView.class);
    target.textExtraFifth = Utils.findRequiredViewAsType(source, R.id.text_extra_fifth, "field 'textExtraFifth'", TextView.class);
    target.gridDecoration = Utils.findRequiredViewAsType(source, R.id.grid_decoration, "field 'gridDecoration'", GridViewToScrollView.class);
    target.textExtraSell = Utils.findRequiredViewAsType(source, R.id.text_extra_sell, "field 'textExtraSell'", TextView.class);
    target.gridSell = Utils.findRequiredViewAsType(source, R.id.grid_sell, "field 'gridSell'", GridViewToScrollView.class);
    target.scrollviewExtra = Utils.findRequiredViewAsType(source, R.id.scrollview_extra, "field 'scrollviewExtra'", ScrollView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.lyBottomBtn = Utils.findRequiredViewAsType(source, R.id.ly_bottom_btn, "field 'lyBottomBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExtraPopupWindow.ViewHolder target = this.target;
    // Guards against a double unbind. The first call sets target to null, so any later call fails
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, using the local copy, so the holder is detached even
    // though its fields are reset afterwards.
    this.target = null;

    // Dropping every view reference lets the holder outlive the view tree without keeping it in
    // memory.
    target.textExtraFirst = null;
    target.gridFeature = null;
    target.textExtraSecond = null;
    target.gridArea = null;
    target.textExtraThird = null;
    target.gridDirection = null;
    target.textExtraFourth = null;
    target.gridFloor = null;
    target.textExtraFifth = null;
    target.gridDecoration = null;
    target.textExtraSell = null;
    target.gridSell = null;
    target.scrollviewExtra = null;
    target.btnReset = null;
    target.btnOk = null;
    target.lyBottomBtn = null;
  }
}
