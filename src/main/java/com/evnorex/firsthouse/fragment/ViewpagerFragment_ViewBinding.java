/*
 * Connects ViewpagerFragment to its layout: the constructor looks up the twelve annotated views
 * and stores them on the fragment. It then attaches a debounced click handler to the download view
 * that calls the fragment's onClick. The download view is kept in a field so unbind can remove
 * that handler; unbind nulls all twelve fields and drops the view.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ChildViewPager;

public class ViewpagerFragment_ViewBinding implements Unbinder {
  private ViewpagerFragment target;

  /**
   * The binder's only reference to the download view, which unbind uses to clear its listener.
   */
  private View downloadButton;

  @UiThread
  public ViewpagerFragment_ViewBinding(final ViewpagerFragment target, View source) {
    this.target = target;

    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.ryTitleImgDetailChild = Utils.findRequiredViewAsType(source, R.id.ry_title_img_detail_child, "field 'ryTitleImgDetailChild'", RelativeLayout.class);
    target.childViewPager = Utils.findRequiredViewAsType(source, R.id.childViewPager, "field 'childViewPager'", ChildViewPager.class);
    target.imgDescPrice = Utils.findRequiredViewAsType(source, R.id.img_desc_price, "field 'imgDescPrice'", TextView.class);
    target.imgDescStatus = Utils.findRequiredViewAsType(source, R.id.img_desc_sell_status, "field 'imgDescStatus'", TextView.class);
    target.imgDescArea = Utils.findRequiredViewAsType(source, R.id.img_desc_area, "field 'imgDescArea'", TextView.class);
    target.rlImgDescContent = Utils.findRequiredViewAsType(source, R.id.rl_img_desc_content, "field 'rlImgDescContent'", RelativeLayout.class);
    target.tvImgDescPrototype = Utils.findRequiredViewAsType(source, R.id.tv_img_desc_prototype, "field 'tvImgDescPrototype'", TextView.class);
    target.tvImgDescLoan = Utils.findRequiredViewAsType(source, R.id.tv_img_desc_loan, "field 'tvImgDescLoan'", TextView.class);
    target.tvImgDescType = Utils.findRequiredViewAsType(source, R.id.tv_img_desc_type, "field 'tvImgDescType'", TextView.class);
    target.rlImgDescParent = Utils.findRequiredViewAsType(source, R.id.rl_img_desc_parent, "field 'rlImgDescParent'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    View view;
    // The description string names the bound method, so the error for a missing iv_down_load view
    // points at onClick.
    view = Utils.findRequiredView(source, R.id.iv_down_load, "method 'onClick'");
    downloadButton = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    ViewpagerFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitle = null;
    target.ryTitleImgDetailChild = null;
    target.childViewPager = null;
    target.imgDescPrice = null;
    target.imgDescStatus = null;
    target.imgDescArea = null;
    target.rlImgDescContent = null;
    target.tvImgDescPrototype = null;
    target.tvImgDescLoan = null;
    target.tvImgDescType = null;
    target.rlImgDescParent = null;
    target.tvPosition = null;

    // Clearing the listener lets the view drop the anonymous handler, which holds a reference to
    // the fragment.
    downloadButton.setOnClickListener(null);
    downloadButton = null;
  }
}
