/*
 * Fills the pager adapter's nine view fields from one page's inflated view by resource id. It also
 * loads the two status icons from that view's context. unbind nulls the view fields.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class SubscriptionSlidePagerAdapter_ViewBinding implements Unbinder {
  private SubscriptionSlidePagerAdapter target;

  @UiThread
  public SubscriptionSlidePagerAdapter_ViewBinding(SubscriptionSlidePagerAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. Because the target
    // is the adapter, every new binding replaces the previous page's references.
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvHouseFavorable = Utils.findRequiredViewAsType(source, R.id.tv_house_favorable, "field 'tvHouseFavorable'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvYawp = Utils.findRequiredViewAsType(source, R.id.tv_yawp, "field 'tvYawp'", TextView.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'btnInfo'", Button.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // The two drawables are loaded again on every bind, from the page view's context.
    Context context = source.getContext();
    target.uncheckd = ContextCompat.getDrawable(context, R.mipmap.subscribe_icon_bad);
    target.checkd = ContextCompat.getDrawable(context, R.mipmap.subscribe_icon_bad_checked);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionSlidePagerAdapter target = this.target;
    // Works only once: a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the two drawables keep their last values.
    target.tvLable = null;
    target.tvHouseName = null;
    target.tvHouseFavorable = null;
    target.tvPrice = null;
    target.tvArea = null;
    target.tvSchool = null;
    target.tvYawp = null;
    target.btnInfo = null;
    target.cardView = null;
  }
}
