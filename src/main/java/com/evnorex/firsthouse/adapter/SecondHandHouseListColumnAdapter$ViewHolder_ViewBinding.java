/*
 * Fills a SecondHandHouseListColumnAdapter.ViewHolder with the eight views of a column-style house
 * row and releases them again. The constructor resolves each field by id from the source view.
 * unbind clears the holder's fields and may be called only once.
 */
package com.evnorex.firsthouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.DrawableCenterCheckBox;
import com.evnorex.firsthouse.views.DrawableCenterTextView;

public class SecondHandHouseListColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null before clearing the fields, so a repeated unbind
   * is detected.
   */
  private SecondHandHouseListColumnAdapter.ViewHolder target;

  @UiThread
  public SecondHandHouseListColumnAdapter$ViewHolder_ViewBinding(
      SecondHandHouseListColumnAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    target.textHouseName = Utils.findRequiredViewAsType(source, R.id.text_house_name, "field 'textHouseName'", TextView.class);
    target.textHousePrice = Utils.findRequiredViewAsType(source, R.id.text_house_price, "field 'textHousePrice'", TextView.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", TextView.class);
    target.textHouseType = Utils.findRequiredViewAsType(source, R.id.text_house_type, "field 'textHouseType'", TextView.class);
    target.textSpace = Utils.findRequiredViewAsType(source, R.id.text_space, "field 'textSpace'", TextView.class);
    // The call button and the favorite box use the DrawableCenter view types. A layout that puts a
    // plain TextView or CheckBox at these ids fails the type check here.
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", DrawableCenterTextView.class);
    target.checkFavorite = Utils.findRequiredViewAsType(source, R.id.check_favorite, "field 'checkFavorite'", DrawableCenterCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandHouseListColumnAdapter.ViewHolder target = this.target;
    // Throws on a second release instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHouse = null;
    target.textHouseName = null;
    target.textHousePrice = null;
    target.textArea = null;
    target.textHouseType = null;
    target.textSpace = null;
    target.btnCall = null;
    target.checkFavorite = null;
  }
}
