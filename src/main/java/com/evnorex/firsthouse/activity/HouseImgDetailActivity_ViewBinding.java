/*
 * Binds the house image detail screen's views to its activity's fields and sends back-button
 * clicks to the activity's onClick, then undoes both on unbind. The one-argument constructor looks
 * the views up in the window's decor view, and the two-argument one does the lookups.
 * ButterKnife's required-view helpers throw if an id is missing or the view has a different type.
 * unbind may run once after construction; a second call throws IllegalStateException.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class HouseImgDetailActivity_ViewBinding implements Unbinder {
  private HouseImgDetailActivity target;

  /**
   * Holds the back view so unbind can remove its click listener after the activity's ivTitleBack
   * field has been set to null.
   */
  private View titleBackView;

  @UiThread
  public HouseImgDetailActivity_ViewBinding(HouseImgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseImgDetailActivity_ViewBinding(final HouseImgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.parentViewPager = Utils.findRequiredViewAsType(source, R.id.parent_viewPager, "field 'parentViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    titleBackView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after the one before
    // it, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ryTitleHouseImgDetail = Utils.findRequiredViewAsType(source, R.id.ry_title_house_img_detail, "field 'ryTitleHouseImgDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseImgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are released makes any later unbind call fail at the null
    // check above.
    this.target = null;

    target.parentViewPager = null;
    target.tabLayout = null;
    target.ivTitleBack = null;
    target.ryTitleHouseImgDetail = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
