/*
 * Looks up the ten views of one new-house row by id and stores them in that row's ViewHolder: the
 * image, the tips, name, status, price, school, area and decoration texts, the call button and the
 * follow checkbox. The constructor runs once per holder, before the adapter reads any field.
 * unbind clears the target first and then each field, so it can succeed only once.
 */
package com.evnorex.firsthouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.DrawableCenterTextView;

public class NewHouseColumnListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewHouseColumnListAdapter.ViewHolder target;

  @UiThread
  public NewHouseColumnListAdapter$ViewHolder_ViewBinding(NewHouseColumnListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the holder field that failed.
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
    target.textHouseName = Utils.findRequiredViewAsType(source, R.id.text_house_name, "field 'textHouseName'", TextView.class);
    target.textHouseStatus = Utils.findRequiredViewAsType(source, R.id.text_house_status, "field 'textHouseStatus'", TextView.class);
    target.textHousePrice = Utils.findRequiredViewAsType(source, R.id.text_house_price, "field 'textHousePrice'", TextView.class);
    target.textSchool = Utils.findRequiredViewAsType(source, R.id.text_school, "field 'textSchool'", TextView.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", TextView.class);
    target.textDecoration = Utils.findRequiredViewAsType(source, R.id.text_decoration, "field 'textDecoration'", TextView.class);
    // The call button is typed as DrawableCenterTextView, so the layout must use that view class
    // under btn_call or the cast check here fails.
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", DrawableCenterTextView.class);
    // The follow toggle must be a CheckBox because the adapter sets an OnCheckedChangeListener on
    // it.
    target.checkFavorite = Utils.findRequiredViewAsType(source, R.id.check_favorite, "field 'checkFavorite'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseColumnListAdapter.ViewHolder target = this.target;
    // Reading and nulling the target before touching the fields makes a repeated unbind throw
    // instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHouse = null;
    target.textTips = null;
    target.textHouseName = null;
    target.textHouseStatus = null;
    target.textHousePrice = null;
    target.textSchool = null;
    target.textArea = null;
    target.textDecoration = null;
    target.btnCall = null;
    target.checkFavorite = null;
  }
}
