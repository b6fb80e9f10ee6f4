/*
 * Binds the house-type picture screen. Seventeen views are looked up by id and type into
 * HouseTypePicActivity's fields, and one more view, found by tv_img_desc_toWeixin, gets a click
 * listener that calls target.onClick(). The binding keeps that clickable view in its own field
 * because the activity has no field for it, and unbind() needs it to remove the listener. unbind()
 * clears the target, the seventeen fields and the listener, and throws if called twice.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ExtendedViewPager;
import com.evnorex.firsthouse.views.ProgressActivity;

public class HouseTypePicActivity_ViewBinding implements Unbinder {
  private HouseTypePicActivity target;

  /**
   * Held only so unbind() can detach the listener; without it the view would keep a listener that
   * calls into the unbound activity.
   */
  private View viewTvImgDescToWeixin;

  @UiThread
  public HouseTypePicActivity_ViewBinding(HouseTypePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  @UiThread
  public HouseTypePicActivity_ViewBinding(final HouseTypePicActivity target, View source) {
    this.target = target;

    // Reused for the single view that is bound for a click rather than into a field.
    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.hScorollviewHouseType = Utils.findRequiredViewAsType(source, R.id.hScorollview_house_type, "field 'hScorollviewHouseType'", HorizontalScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ExtendedViewPager.class);
    target.lyHouseType = Utils.findRequiredViewAsType(source, R.id.ly_house_type, "field 'lyHouseType'", LinearLayout.class);
    target.ryTitleView = Utils.findRequiredViewAsType(source, R.id.ry_title_view, "field 'ryTitleView'", RelativeLayout.class);
    // This id is progressActivity in camel case, unlike the underscore ids around it; the layout
    // must use exactly that name.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.ivBtn_back, "field 'ivBtnBack'", ImageButton.class);
    target.imgDescArea = Utils.findRequiredViewAsType(source, R.id.img_desc_area, "field 'imgDescArea'", TextView.class);
    target.imgDescSellStatus = Utils.findRequiredViewAsType(source, R.id.img_desc_sell_status, "field 'imgDescSellStatus'", TextView.class);
    target.imgDescPrice = Utils.findRequiredViewAsType(source, R.id.img_desc_price, "field 'imgDescPrice'", TextView.class);
    target.tvImgDescLoan = Utils.findRequiredViewAsType(source, R.id.tv_img_desc_loan, "field 'tvImgDescLoan'", TextView.class);
    target.rlImgDescContent = Utils.findRequiredViewAsType(source, R.id.rl_img_desc_content, "field 'rlImgDescContent'", RelativeLayout.class);
    target.rlImgDescParent = Utils.findRequiredViewAsType(source, R.id.rl_img_desc_parent, "field 'rlImgDescParent'", RelativeLayout.class);
    target.tvImgDescType = Utils.findRequiredViewAsType(source, R.id.tv_img_desc_type, "field 'tvImgDescType'", TextView.class);
    target.tvImgDescPrototype = Utils.findRequiredViewAsType(source, R.id.tv_img_desc_prototype, "field 'tvImgDescPrototype'", TextView.class);
    target.rlImgDescType = Utils.findRequiredViewAsType(source, R.id.rl_img_desc_type, "field 'rlImgDescType'", RelativeLayout.class);
    // The description string names the method, so a missing view fails with a message about
    // 'onClick' rather than a field.
    view = Utils.findRequiredView(source, R.id.tv_img_desc_toWeixin, "method 'onClick'");
    viewTvImgDescToWeixin = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // finished with the first, so a double tap does not run onClick() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseTypePicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvPosition = null;
    target.hScorollviewHouseType = null;
    target.viewPager = null;
    target.lyHouseType = null;
    target.ryTitleView = null;
    target.progressActivity = null;
    target.ivBtnBack = null;
    target.imgDescArea = null;
    target.imgDescSellStatus = null;
    target.imgDescPrice = null;
    target.tvImgDescLoan = null;
    target.rlImgDescContent = null;
    target.rlImgDescParent = null;
    target.tvImgDescType = null;
    target.tvImgDescPrototype = null;
    target.rlImgDescType = null;

    // Removing the listener before dropping the reference stops a later click from calling
    // onClick() on an activity that has been unbound.
    viewTvImgDescToWeixin.setOnClickListener(null);
    viewTvImgDescToWeixin = null;
  }
}
