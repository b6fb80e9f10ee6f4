/*
 * Looks up the views of HouseImageDetailActivity's layout, assigns them to its fields, and routes
 * clicks on the back and download buttons to the activity's onClick. It keeps its own references
 * to those two clickable views so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ExtendedViewPager;
import com.evnorex.firsthouse.views.ProgressActivity;

public class HouseImageDetailActivity_ViewBinding implements Unbinder {
  private HouseImageDetailActivity target;

  /**
   * These two references outlive the activity's fields being cleared, so unbind can still reach
   * the views to remove their listeners.
   */
  private View ivBtnBackView;
  private View ivDownLoadPicView;

  @UiThread
  public HouseImageDetailActivity_ViewBinding(HouseImageDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseImageDetailActivity_ViewBinding(final HouseImageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ryTitleView = Utils.findRequiredViewAsType(source, R.id.ry_title_view, "field 'ryTitleView'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ExtendedViewPager.class);
    target.tvImgDesc = Utils.findRequiredViewAsType(source, R.id.tv_img_desc, "field 'tvImgDesc'", TextView.class);
    target.tvImgPosition = Utils.findRequiredViewAsType(source, R.id.tv_img_position, "field 'tvImgPosition'", TextView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    // The error text names both the field and the method, because this one view supplies both the
    // ivBtnBack field and a click route to onClick.
    view = Utils.findRequiredView(source, R.id.ivBtn_back, "field 'ivBtnBack' and method 'onClick'");
    target.ivBtnBack = Utils.castView(view, R.id.ivBtn_back, "field 'ivBtnBack'", ImageButton.class);
    ivBtnBackView = view;
    // The debouncing listener drops a second click that arrives before the first is processed, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same two-step lookup as the back button: find the view, cast it for the field, keep it, and
    // route its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.iv_down_load_pic, "field 'ivDownLoadPic' and method 'onClick'");
    target.ivDownLoadPic = Utils.castView(view, R.id.iv_down_load_pic, "field 'ivDownLoadPic'", ImageView.class);
    ivDownLoadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseImageDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ryTitleView = null;
    target.viewPager = null;
    target.tvImgDesc = null;
    target.tvImgPosition = null;
    target.progressActivity = null;
    target.ivBtnBack = null;
    target.ivDownLoadPic = null;

    // Listeners are removed so the views no longer hold the anonymous classes that refer to the
    // activity.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    ivDownLoadPicView.setOnClickListener(null);
    ivDownLoadPicView = null;
  }
}
