/*
 * Connects VillageDetailActivity's annotated view fields and click handler to its layout through
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id, casts it to
 * the field's declared type and assigns it into the activity. Five views also get a debouncing
 * click listener that calls the activity's onViewClick. unbind must be called once after binding.
 * It nulls every field and detaches those listeners, and a second call throws.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.LineChart.MyLineChart;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;

public class VillageDetailActivity_ViewBinding implements Unbinder {
  private VillageDetailActivity target;

  /**
   * References to the five clickable views, kept only so unbind can remove their listeners after
   * the activity's fields are cleared.
   */
  private View viewTitleBack;

  private View viewSameVillage;

  private View viewTitleShare;

  private View viewAllVillageHouseTypeImg;

  private View viewLayoutToMap;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public VillageDetailActivity_ViewBinding(VillageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, and the quoted field description
   * appears in that error. A layout change that drops any of these ids fails here at bind time.
   */
  @UiThread
  public VillageDetailActivity_ViewBinding(final VillageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'title'", TextView.class);
    // Clickable views are found as a plain View first, then cast. The same reference is then
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'titleBack' and method 'onViewClick'");
    target.titleBack = Utils.castView(view, R.id.iv_title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not start
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share onViewClick, so the activity must branch on the clicked
        // view's id. Adding a clickable view means handling its id there.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'titleShare' and method 'onViewClick'");
    target.titleShare = Utils.castView(view, R.id.iv_title_share, "field 'titleShare'", ImageView.class);
    viewTitleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views from here on are only assigned to fields, with no listener, so unbind does nothing for
    // them beyond nulling.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity_village, "field 'progressActivity'", ProgressActivity.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_village, "field 'scrollView'", MyScrollView.class);
    target.villageName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'villageName'", TextView.class);
    target.villageAddress = Utils.findRequiredViewAsType(source, R.id.tv_village_address, "field 'villageAddress'", TextView.class);
    target.averagePrice = Utils.findRequiredViewAsType(source, R.id.tv_average_price, "field 'averagePrice'", TextView.class);
    target.monthlyBasis = Utils.findRequiredViewAsType(source, R.id.monthly_basis, "field 'monthlyBasis'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'houseType'", TextView.class);
    target.propertyFee = Utils.findRequiredViewAsType(source, R.id.property_fee, "field 'propertyFee'", TextView.class);
    target.buildTime = Utils.findRequiredViewAsType(source, R.id.tv_build_time, "field 'buildTime'", TextView.class);
    target.houseNum = Utils.findRequiredViewAsType(source, R.id.house_num, "field 'houseNum'", TextView.class);
    target.floorArea = Utils.findRequiredViewAsType(source, R.id.tv_floor_area, "field 'floorArea'", TextView.class);
    target.plotRatio = Utils.findRequiredViewAsType(source, R.id.plot_ratio, "field 'plotRatio'", TextView.class);
    target.coveredArea = Utils.findRequiredViewAsType(source, R.id.tv_covered_area, "field 'coveredArea'", TextView.class);
    target.buildNum = Utils.findRequiredViewAsType(source, R.id.build_num, "field 'buildNum'", TextView.class);
    target.greeningRate = Utils.findRequiredViewAsType(source, R.id.greening_rate, "field 'greeningRate'", TextView.class);
    target.parkingSpace = Utils.findRequiredViewAsType(source, R.id.tv_parking_space, "field 'parkingSpace'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.layoutShow = Utils.findRequiredViewAsType(source, R.id.layout_show, "field 'layoutShow'", RelativeLayout.class);
    target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.layoutImgList = Utils.findRequiredViewAsType(source, R.id.layout_img_list, "field 'layoutImgList'", LinearLayout.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.layoutVillage = Utils.findRequiredViewAsType(source, R.id.layout_village, "field 'layoutVillage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.same_village, "field 'sameVillage' and method 'onViewClick'");
    target.sameVillage = Utils.castView(view, R.id.same_village, "field 'sameVillage'", TextView.class);
    viewSameVillage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.listViewVillage = Utils.findRequiredViewAsType(source, R.id.listView_village, "field 'listViewVillage'", ListViewToScrollView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", MyLineChart.class);
    target.layoutLineView = Utils.findRequiredViewAsType(source, R.id.layout_lineView, "field 'layoutLineView'", LinearLayout.class);
    target.tvLineTitle = Utils.findRequiredViewAsType(source, R.id.tv_line_title, "field 'tvLineTitle'", TextView.class);
    target.tvMonthlyBasis = Utils.findRequiredViewAsType(source, R.id.tv_monthly_basis, "field 'tvMonthlyBasis'", TextView.class);
    target.tvBuildNum = Utils.findRequiredViewAsType(source, R.id.tv_build_num, "field 'tvBuildNum'", TextView.class);
    target.tvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'tvHouseNum'", TextView.class);
    target.textCoveredArea = Utils.findRequiredViewAsType(source, R.id.text_covered_area, "field 'textCoveredArea'", TextView.class);
    target.tvGreeningRate = Utils.findRequiredViewAsType(source, R.id.tv_greening_rate, "field 'tvGreeningRate'", TextView.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_village_house_type_img, "field 'tvAllVillageHouseTypeImg' and method 'onViewClick'");
    target.tvAllVillageHouseTypeImg = Utils.castView(view, R.id.tv_all_village_house_type_img, "field 'tvAllVillageHouseTypeImg'", TextView.class);
    viewAllVillageHouseTypeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.lyLegend = Utils.findRequiredViewAsType(source, R.id.ly_legend, "field 'lyLegend'", LinearLayout.class);
    target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_houseAddress, "field 'tvHouseAddress'", TextView.class);
    // Bound without a type check because the field is a plain View.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.tvBannerPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_banner_pic_number, "field 'tvBannerPicNumber'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.layout_toMap, "field 'layoutToMap' and method 'onViewClick'");
    target.layoutToMap = Utils.castView(view, R.id.layout_toMap, "field 'layoutToMap'", LinearLayout.class);
    viewLayoutToMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Must be the last use of this binding; subclasses overriding it are required to call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    VillageDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields of an activity already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first keeps any later call on this binding failing fast at the guard above.
    this.target = null;

    // Nulling every field lets the activity drop its references to the layout's views. Code that
    // reads these fields after unbind sees null.
    target.layoutTitle = null;
    target.title = null;
    target.titleBack = null;
    target.titleShare = null;
    target.progressActivity = null;
    target.scrollView = null;
    target.villageName = null;
    target.villageAddress = null;
    target.averagePrice = null;
    target.monthlyBasis = null;
    target.houseType = null;
    target.propertyFee = null;
    target.buildTime = null;
    target.houseNum = null;
    target.floorArea = null;
    target.plotRatio = null;
    target.coveredArea = null;
    target.buildNum = null;
    target.greeningRate = null;
    target.parkingSpace = null;
    target.description = null;
    target.layoutShow = null;
    target.textAll = null;
    target.ivAll = null;
    target.layoutImgList = null;
    target.ivMap = null;
    target.layoutVillage = null;
    target.sameVillage = null;
    target.listViewVillage = null;
    target.lineChart = null;
    target.layoutLineView = null;
    target.tvLineTitle = null;
    target.tvMonthlyBasis = null;
    target.tvBuildNum = null;
    target.tvHouseNum = null;
    target.textCoveredArea = null;
    target.tvGreeningRate = null;
    target.descriptionLayout = null;
    target.tvAllVillageHouseTypeImg = null;
    target.horizontalScrollView = null;
    target.lyLegend = null;
    target.tvHouseAddress = null;
    target.viewTitleLine = null;
    target.tvBannerPicNumber = null;
    target.banner = null;
    target.layoutToMap = null;

    // The anonymous listeners capture the final target parameter, so removing them is what cuts
    // each view's reference back to the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleShare.setOnClickListener(null);
    viewTitleShare = null;
    viewSameVillage.setOnClickListener(null);
    viewSameVillage = null;
    viewAllVillageHouseTypeImg.setOnClickListener(null);
    viewAllVillageHouseTypeImg = null;
    viewLayoutToMap.setOnClickListener(null);
    viewLayoutToMap = null;
  }
}
