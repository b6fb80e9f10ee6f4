/*
 * Binds the house-detail screen's views to the activity's fields and wires its tappable views to
 * the activity's single click handler, using ButterKnife helpers. The constructor looks up each id
 * in a source view hierarchy and assigns the matching field on the target. For the eight clickable
 * views it also keeps a private reference and installs a debouncing listener that forwards to
 * target.onClick. unbind reverses this by nulling every bound field, detaching those eight
 * listeners and dropping the target. unbind may run at most once per binding instance.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.DrawableCenterTextView;
import com.evnorex.firsthouse.views.LineChart.MyLineChart;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the target activity and the clickable views between construction and unbind, so the
 * listeners can still be detached after the activity's own fields have been nulled.
 */
public class HouseResourceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private HouseResourceDetailActivity target;

  /**
   * One field per view that gets a click listener, eight in all. Each is the same object as the
   * matching target field, but kept here because unbind nulls the target fields before it clears
   * the listeners.
   */
  private View mortgageCalculatorView;
  private View layoutToMapView;
  private View sameVillageView;
  private View ivTitleBackView;
  private View ivTitleShareView;
  private View llFavoriteView;
  private View tvAppointmentView;
  private View tvMessageView;

  /**
   * Activity convenience form: searches the whole window's decor view, so every id below must
   * exist somewhere in the activity's content.
   */
  @UiThread
  public HouseResourceDetailActivity_ViewBinding(HouseResourceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view in source and assigns it to the target; a missing id or a view of the
   * wrong class makes the ButterKnife lookup throw, and the quoted field text becomes part of that
   * error message.
   */
  @UiThread
  public HouseResourceDetailActivity_ViewBinding(final HouseResourceDetailActivity target,
      View source) {
    // Stored before any lookup so unbind can later reach the same activity.
    this.target = target;

    // Reused for each clickable view: found as a plain View first so the same object can be cast
    // for the field, remembered for unbind and given a listener.
    View view;
    // Non-clickable views are found and cast in one call; the class argument must match the view
    // declared in the layout or the cast fails at bind time.
    target.tvBannerPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_banner_pic_number, "field 'tvBannerPicNumber'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvHouseResourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_resource_title, "field 'tvHouseResourceTitle'", TextView.class);
    target.tvHouseResourceName = Utils.findRequiredViewAsType(source, R.id.tv_house_resource_name, "field 'tvHouseResourceName'", TextView.class);
    target.realHouseResource = Utils.findRequiredViewAsType(source, R.id.real_house_resource, "field 'realHouseResource'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", LinearLayout.class);
    target.tvHouseResourcePrice = Utils.findRequiredViewAsType(source, R.id.tv_house_resource_price, "field 'tvHouseResourcePrice'", TextView.class);
    // The description names both the field and the onClick method, so a missing view is reported
    // as breaking both bindings.
    view = Utils.findRequiredView(source, R.id.mortgage_calculator, "field 'mortgageCalculator' and method 'onClick'");
    target.mortgageCalculator = Utils.castView(view, R.id.mortgage_calculator, "field 'mortgageCalculator'", ImageView.class);
    // Remembered so unbind can detach the listener even after target.mortgageCalculator has been
    // set to null.
    mortgageCalculatorView = view;
    // The debouncing listener ignores a second click that arrives before the first one has
    // finished being handled, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the eight clickable views forwards to this same target.onClick, so that method
        // has to tell them apart by the id of the view it receives.
        target.onClick(v);
      }
    });
    target.tvDownPayment = Utils.findRequiredViewAsType(source, R.id.tv_down_payment, "field 'tvDownPayment'", TextView.class);
    target.tvMonthlyPayment = Utils.findRequiredViewAsType(source, R.id.tv_monthly_payment, "field 'tvMonthlyPayment'", TextView.class);
    target.monthlyPayment = Utils.findRequiredViewAsType(source, R.id.monthly_payment, "field 'monthlyPayment'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.orientation, "field 'orientation'", TextView.class);
    target.tvElevator = Utils.findRequiredViewAsType(source, R.id.tv_elevator, "field 'tvElevator'", TextView.class);
    target.tvElevatorProportion = Utils.findRequiredViewAsType(source, R.id.tv_elevator_proportion, "field 'tvElevatorProportion'", TextView.class);
    target.elevatorProportion = Utils.findRequiredViewAsType(source, R.id.elevator_proportion, "field 'elevatorProportion'", TextView.class);
    target.tvDecorating = Utils.findRequiredViewAsType(source, R.id.tv_decorating, "field 'tvDecorating'", TextView.class);
    target.tvBuildTime = Utils.findRequiredViewAsType(source, R.id.tv_build_time, "field 'tvBuildTime'", TextView.class);
    target.buildTime = Utils.findRequiredViewAsType(source, R.id.build_time, "field 'buildTime'", TextView.class);
    target.ivVillage = Utils.findRequiredViewAsType(source, R.id.iv_village, "field 'ivVillage'", ImageView.class);
    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'tvVillageName'", TextView.class);
    target.tvVillagePrice = Utils.findRequiredViewAsType(source, R.id.tv_village_price, "field 'tvVillagePrice'", TextView.class);
    target.textVillageAddress = Utils.findRequiredViewAsType(source, R.id.text_village_address, "field 'textVillageAddress'", TextView.class);
    target.ivAttentionTo = Utils.findRequiredViewAsType(source, R.id.iv_attention_to, "field 'ivAttentionTo'", ImageView.class);
    target.tvAttentionTo = Utils.findRequiredViewAsType(source, R.id.tv_attention_to, "field 'tvAttentionTo'", TextView.class);
    target.layoutAttentionTo = Utils.findRequiredViewAsType(source, R.id.layout_attention_to, "field 'layoutAttentionTo'", LinearLayout.class);
    target.layoutVillageInfo = Utils.findRequiredViewAsType(source, R.id.layout_village_info, "field 'layoutVillageInfo'", RelativeLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.layoutShow = Utils.findRequiredViewAsType(source, R.id.layout_show, "field 'layoutShow'", RelativeLayout.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);
    target.listViewSchool = Utils.findRequiredViewAsType(source, R.id.listView_school, "field 'listViewSchool'", ListViewToScrollView.class);
    target.layoutListViewSchool = Utils.findRequiredViewAsType(source, R.id.layout_listView_school, "field 'layoutListViewSchool'", LinearLayout.class);
    target.seeHouseRecord = Utils.findRequiredViewAsType(source, R.id.see_house_record, "field 'seeHouseRecord'", TextView.class);
    target.listViewRecord = Utils.findRequiredViewAsType(source, R.id.listView_record, "field 'listViewRecord'", ListViewToScrollView.class);
    target.layoutLookRecord = Utils.findRequiredViewAsType(source, R.id.layout_look_record, "field 'layoutLookRecord'", LinearLayout.class);
    target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_houseAddress, "field 'tvHouseAddress'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    // Same pattern as the mortgage calculator: find, cast to LinearLayout, remember, then forward
    // debounced clicks to target.onClick.
    view = Utils.findRequiredView(source, R.id.layout_toMap, "field 'layoutToMap' and method 'onClick'");
    target.layoutToMap = Utils.castView(view, R.id.layout_toMap, "field 'layoutToMap'", LinearLayout.class);
    layoutToMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLineTitle = Utils.findRequiredViewAsType(source, R.id.tv_line_title, "field 'tvLineTitle'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", MyLineChart.class);
    target.lyLegend = Utils.findRequiredViewAsType(source, R.id.ly_legend, "field 'lyLegend'", LinearLayout.class);
    target.layoutLineView = Utils.findRequiredViewAsType(source, R.id.layout_lineView, "field 'layoutLineView'", LinearLayout.class);
    // The same-village text view is clickable as well and shares the one click handler.
    view = Utils.findRequiredView(source, R.id.same_village, "field 'sameVillage' and method 'onClick'");
    target.sameVillage = Utils.castView(view, R.id.same_village, "field 'sameVillage'", TextView.class);
    sameVillageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listViewVillage = Utils.findRequiredViewAsType(source, R.id.listView_village, "field 'listViewVillage'", ListViewToScrollView.class);
    target.layoutVillage = Utils.findRequiredViewAsType(source, R.id.layout_village, "field 'layoutVillage'", LinearLayout.class);
    target.scrollViewHouseResource = Utils.findRequiredViewAsType(source, R.id.scrollView_house_resource, "field 'scrollViewHouseResource'", MyScrollView.class);
    target.progressActivityHouseResource = Utils.findRequiredViewAsType(source, R.id.progress_activity_house_resource, "field 'progressActivityHouseResource'", ProgressActivity.class);
    // The title bar's back and share icons both go through target.onClick, so back navigation does
    // not come from a listener of its own here.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'ivTitleShare' and method 'onClick'");
    target.ivTitleShare = Utils.castView(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
    ivTitleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Found without a class argument, so the field only needs to accept a plain View.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // The favorite row, rather than its icon or label found just above, is the part that takes
    // clicks.
    view = Utils.findRequiredView(source, R.id.ll_favorite, "field 'llFavorite' and method 'onClick'");
    target.llFavorite = Utils.castView(view, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
    llFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The appointment and message buttons are DrawableCenterTextView instances; casting them to a
    // plain TextView class would not satisfy the field type.
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onClick'");
    target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", DrawableCenterTextView.class);
    tvAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", DrawableCenterTextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last four lookups bind the contact row, the close button and the bottom sheet
    // containers; ibClose gets no listener here, so any handling for it has to be set elsewhere.
    target.lyPerson = Utils.findRequiredViewAsType(source, R.id.ly_person, "field 'lyPerson'", LinearLayout.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    HouseResourceDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above rejects any later call even though the
    // rest of the method is still running.
    this.target = null;

    // Nulls every view field the constructor assigned, so the activity keeps no view references
    // after unbinding.
    target.tvBannerPicNumber = null;
    target.banner = null;
    target.tvHouseResourceTitle = null;
    target.tvHouseResourceName = null;
    target.realHouseResource = null;
    target.tvTotalPrice = null;
    target.tvHouseType = null;
    target.tvArea = null;
    target.tagFlowLayout = null;
    target.layoutTag = null;
    target.tvHouseResourcePrice = null;
    target.mortgageCalculator = null;
    target.tvDownPayment = null;
    target.tvMonthlyPayment = null;
    target.monthlyPayment = null;
    target.tvFloor = null;
    target.tvOrientation = null;
    target.orientation = null;
    target.tvElevator = null;
    target.tvElevatorProportion = null;
    target.elevatorProportion = null;
    target.tvDecorating = null;
    target.tvBuildTime = null;
    target.buildTime = null;
    target.ivVillage = null;
    target.tvVillageName = null;
    target.tvVillagePrice = null;
    target.textVillageAddress = null;
    target.ivAttentionTo = null;
    target.tvAttentionTo = null;
    target.layoutAttentionTo = null;
    target.layoutVillageInfo = null;
    target.description = null;
    target.textAll = null;
    target.ivAll = null;
    target.layoutShow = null;
    target.descriptionLayout = null;
    target.listViewSchool = null;
    target.layoutListViewSchool = null;
    target.seeHouseRecord = null;
    target.listViewRecord = null;
    target.layoutLookRecord = null;
    target.tvHouseAddress = null;
    target.ivMap = null;
    target.layoutToMap = null;
    target.tvLineTitle = null;
    target.lineChart = null;
    target.lyLegend = null;
    target.layoutLineView = null;
    target.sameVillage = null;
    target.listViewVillage = null;
    target.layoutVillage = null;
    target.scrollViewHouseResource = null;
    target.progressActivityHouseResource = null;
    target.ivTitleBack = null;
    target.tvTitleText = null;
    target.ivTitleShare = null;
    target.viewTitleLine = null;
    target.layoutTitle = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.llFavorite = null;
    target.tvAppointment = null;
    target.tvMessage = null;
    target.lyPerson = null;
    target.ibClose = null;
    target.bottomSheet = null;
    target.layoutBottom = null;

    // Detaching each listener matters because every anonymous listener captured the target
    // activity; clearing them lets the views drop that reference, and nulling the private fields
    // drops this binding's hold on the views.
    mortgageCalculatorView.setOnClickListener(null);
    mortgageCalculatorView = null;
    layoutToMapView.setOnClickListener(null);
    layoutToMapView = null;
    sameVillageView.setOnClickListener(null);
    sameVillageView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    ivTitleShareView.setOnClickListener(null);
    ivTitleShareView = null;
    llFavoriteView.setOnClickListener(null);
    llFavoriteView = null;
    tvAppointmentView.setOnClickListener(null);
    tvAppointmentView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
  }
}
