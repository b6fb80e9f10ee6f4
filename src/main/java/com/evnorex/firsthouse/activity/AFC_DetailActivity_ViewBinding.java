/*
 * Binds the detail activity's fields to their views and routes five clickable views to its
 * onClick. The constructor looks up each required view by id, casts it and stores it on the
 * target. For the clickable views it also keeps the view locally and attaches a debounced
 * listener. unbind must run at most once: it clears every field and detaches those listeners, and
 * a second call throws.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.RedPacketHouseDetail;

public class AFC_DetailActivity_ViewBinding implements Unbinder {
  private AFC_DetailActivity target;

  /**
   * Held only so unbind can detach the click listeners set on these views.
   */
  private View seeHouseDetailView;
  private View hotLineView;
  private View getPrivilegeView;
  private View backView;
  private View shareView;

  @UiThread
  public AFC_DetailActivity_ViewBinding(AFC_DetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AFC_DetailActivity_ViewBinding(final AFC_DetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivHouseImg = Utils.findRequiredViewAsType(source, R.id.iv_houseImg, "field 'ivHouseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_house_detail, "field 'tvSeeHouseDetail' and method 'onClick'");
    target.tvSeeHouseDetail = Utils.castView(view, R.id.tv_see_house_detail, "field 'tvSeeHouseDetail'", TextView.class);
    seeHouseDetailView = view;
    // The debouncing listener ignores further clicks until the event loop has moved on, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPriceAfc = Utils.findRequiredViewAsType(source, R.id.tv_price_afc, "field 'tvPriceAfc'", TextView.class);
    target.tvHouseSellNoAfc = Utils.findRequiredViewAsType(source, R.id.tv_house_sell_no_afc, "field 'tvHouseSellNoAfc'", TextView.class);
    target.tvHouseFeature = Utils.findRequiredViewAsType(source, R.id.tv_house_feature, "field 'tvHouseFeature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_house_hot_line, "field 'tvHouseHotLine' and method 'onClick'");
    target.tvHouseHotLine = Utils.castView(view, R.id.tv_house_hot_line, "field 'tvHouseHotLine'", TextView.class);
    hotLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTextPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_text_privilege_, "field 'tvTextPrivilege'", TextView.class);
    target.tvHousePrivilege = Utils.findRequiredViewAsType(source, R.id.tv_house_privilege, "field 'tvHousePrivilege'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_privilege, "field 'tvGetPrivilege' and method 'onClick'");
    target.tvGetPrivilege = Utils.castView(view, R.id.tv_get_privilege, "field 'tvGetPrivilege'", TextView.class);
    getPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is kept as a plain View, so no cast is needed.
    target.diverViewMiddle = Utils.findRequiredView(source, R.id.diver_view_middle, "field 'diverViewMiddle'");
    target.redPacketView = Utils.findRequiredViewAsType(source, R.id.red_packet_view, "field 'redPacketView'", RedPacketHouseDetail.class);
    target.tvGuessLike = Utils.findRequiredViewAsType(source, R.id.tv_guess_like, "field 'tvGuessLike'", TextView.class);
    target.listViewOtherAfc = Utils.findRequiredViewAsType(source, R.id.listView_other_afc, "field 'listViewOtherAfc'", ListViewToScrollView.class);
    target.scrollViewAfcDetail = Utils.findRequiredViewAsType(source, R.id.scrollView_afc_detail, "field 'scrollViewAfcDetail'", MyScrollView.class);
    target.progressActivityAfcDetail = Utils.findRequiredViewAsType(source, R.id.progress_activity_afc_detail, "field 'progressActivityAfcDetail'", ProgressActivity.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'ivTitleShare' and method 'onClick'");
    target.ivTitleShare = Utils.castView(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AFC_DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHouseImg = null;
    target.tvSeeHouseDetail = null;
    target.tvPriceAfc = null;
    target.tvHouseSellNoAfc = null;
    target.tvHouseFeature = null;
    target.tvHouseHotLine = null;
    target.tvTextPrivilege = null;
    target.tvHousePrivilege = null;
    target.tvGetPrivilege = null;
    target.diverViewMiddle = null;
    target.redPacketView = null;
    target.tvGuessLike = null;
    target.listViewOtherAfc = null;
    target.scrollViewAfcDetail = null;
    target.progressActivityAfcDetail = null;
    target.ivTitleBack = null;
    target.tvTitleText = null;
    target.ivTitleShare = null;
    target.layoutTitle = null;
    target.viewTitleLine = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, so the
    // views no longer reference it after unbinding.
    seeHouseDetailView.setOnClickListener(null);
    seeHouseDetailView = null;
    hotLineView.setOnClickListener(null);
    hotLineView = null;
    getPrivilegeView.setOnClickListener(null);
    getPrivilegeView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
