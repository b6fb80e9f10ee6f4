/*
 * Connects ConfirmBuyActivity's four input fields and its title text view to views found by id,
 * and nulls them on unbind. A missing view or wrong type throws while binding, and a second unbind
 * throws.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class ConfirmBuyActivity_ViewBinding implements Unbinder {
  private ConfirmBuyActivity target;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  @UiThread public ConfirmBuyActivity_ViewBinding(ConfirmBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmBuyActivity_ViewBinding(ConfirmBuyActivity target, View source) {
    this.target = target;

    target.editBuild = Utils.findRequiredViewAsType(source, R.id.edit_build, "field 'editBuild'", EditText.class);
    target.editCell = Utils.findRequiredViewAsType(source, R.id.edit_cell, "field 'editCell'", EditText.class);
    target.editFloor = Utils.findRequiredViewAsType(source, R.id.edit_floor, "field 'editFloor'", EditText.class);
    target.editHouse = Utils.findRequiredViewAsType(source, R.id.edit_house, "field 'editHouse'", EditText.class);
    target.textHouseName = Utils.findRequiredViewAsType(source, R.id.text_house_name, "field 'textHouseName'", TextView.class);
  }

  /**
   * Clearing target first makes any repeat call fail fast; nulling the fields releases the views.
   */
  @Override @CallSuper public void unbind() {
    ConfirmBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBuild = null;
    target.editCell = null;
    target.editFloor = null;
    target.editHouse = null;
    target.textHouseName = null;
  }
}
