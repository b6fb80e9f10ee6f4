/*
 * Connects the house detail screen's layout to NewHouseDetailActivity. It looks up each view by
 * its resource id, stores it in the matching activity field and sends clicks on sixteen of those
 * views to the activity's one onClick(View) handler. The constructor does all lookups and listener
 * setup at once, in layout order. Each clickable view is also kept in a private field of this
 * binding. unbind() then clears every activity field, removes every kept listener and blocks any
 * second call.
 */
package com.evnorex.firsthouse.activity.newhousedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.evnorex.firsthouse.views.ExpandableLayout;
import com.evnorex.firsthouse.views.LineChart.MyLineChart;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.RedPacketHouseDetail;
import com.evnorex.firsthouse.views.buildingmap.BuildImageMapView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * An instance lives from construction to its single unbind() call. Both must run on the UI thread,
 * because they touch views and click listeners.
 */
public class NewHouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is how unbind()
   * spots a second call.
   */
  private NewHouseDetailActivity target;

  /**
   * This field and the fifteen below it each keep one view that got a click listener in the
   * constructor. unbind() needs them because it nulls the activity's own fields before it removes
   * the listeners.
   */
  private View viewBtnGetPreferential;

  private View viewTvAveragePrice;

  private View viewTvPrimarySchool;

  private View viewTvMiddleSchool;

  private View viewLayoutPriceNotice;

  private View viewLayoutSellNotice;

  private View viewTvAllHouseType;

  private View viewTvMoreNews;

  private View viewLayoutToMap;

  private View viewBimvHuilding;

  private View viewLlBuildInfo;

  private View viewIvTitleBack;

  private View viewIvTitleShare;

  private View viewLayoutFocusOn;

  private View viewTvAppointment;

  private View viewTvConsultation;

  /**
   * Convenience entry point for binding an activity to its own window.
   */
  @UiThread
  public NewHouseDetailActivity_ViewBinding(NewHouseDetailActivity target) {
    // The search root is the window's decor view, so setContentView must already have run.
    // Otherwise the first required lookup (banner) finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view holding the whole layout. target is final so that each anonymous
   * click listener below can capture it.
   */
  @UiThread
  public NewHouseDetailActivity_ViewBinding(final NewHouseDetailActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view: it holds the view from lookup, through
    // the cast, until its listener is set.
    View view;
    // A required lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing under source or the view has another class. A layout that lacks one of these ids
    // fails at bind time, not later through a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_houseName, "field 'tvHouseName'", TextView.class);
      target.tvSellStatus = Utils.findRequiredViewAsType(source, R.id.tv_sellStatus, "field 'tvSellStatus'", TextView.class);
      target.layoutFeature = Utils.findRequiredViewAsType(source, R.id.layout_feature, "field 'layoutFeature'", TagFlowLayout.class);
      target.tvPreferentialInfo = Utils.findRequiredViewAsType(source, R.id.tv_preferentialInfo, "field 'tvPreferentialInfo'", TextView.class);
      // Clickable views are found untyped, then cast in a second step. The same View object can
      // then go into the activity field, be kept in viewBtnGetPreferential, and get the listener.
      // The longer description string also names the onClick method in the error.
      view = Utils.findRequiredView(source, R.id.btn_getPreferential, "field 'btnGetPreferential' and method 'onClick'");
    target.btnGetPreferential = Utils.castView(view, R.id.btn_getPreferential, "field 'btnGetPreferential'", Button.class);
    viewBtnGetPreferential = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
    // still waits to be re-enabled by a main-thread post. A fast double tap on this button
    // therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen listeners call this same handler and pass it the clicked view. The handler
        // has to tell the sources apart itself, for example by v.getId().
        target.onClick(v);
      }
    });
      target.layoutPreferentialInfo = Utils.findRequiredViewAsType(source, R.id.layout_preferentialInfo, "field 'layoutPreferentialInfo'", RelativeLayout.class);
      // The average price text is clickable too, with the same two-step lookup, kept reference and
      // debounced listener as the button above.
      view = Utils.findRequiredView(source, R.id.tv_averagePrice, "field 'tvAveragePrice' and method 'onClick'");
    target.tvAveragePrice = Utils.castView(view, R.id.tv_averagePrice, "field 'tvAveragePrice'", TextView.class);
    viewTvAveragePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      // Display-only views use the one-call typed lookup and keep no reference here, because
      // unbind() has no listener to remove from them.
      target.tvSellTime = Utils.findRequiredViewAsType(source, R.id.tv_sellTime, "field 'tvSellTime'", TextView.class);
      target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sellNum, "field 'tvSellNum'", TextView.class);
      // The two school text views each get their own kept field and listener, so unbind() can
      // detach them one by one.
      view = Utils.findRequiredView(source, R.id.tv_primary_school, "field 'tvPrimarySchool' and method 'onClick'");
    target.tvPrimarySchool = Utils.castView(view, R.id.tv_primary_school, "field 'tvPrimarySchool'", TextView.class);
    viewTvPrimarySchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.tv_middle_school, "field 'tvMiddleSchool' and method 'onClick'");
    target.tvMiddleSchool = Utils.castView(view, R.id.tv_middle_school, "field 'tvMiddleSchool'", TextView.class);
    viewTvMiddleSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      target.tvTradingArea = Utils.findRequiredViewAsType(source, R.id.tv_tradingArea, "field 'tvTradingArea'", TextView.class);
      target.layoutTradingArea = Utils.findRequiredViewAsType(source, R.id.layout_tradingArea, "field 'layoutTradingArea'", LinearLayout.class);
      target.tvMetro = Utils.findRequiredViewAsType(source, R.id.tv_metro, "field 'tvMetro'", TextView.class);
      target.layoutMetro = Utils.findRequiredViewAsType(source, R.id.layout_metro, "field 'layoutMetro'", LinearLayout.class);
      // Both notice rows are LinearLayouts with a click listener, so the whole row is the touch
      // target, not only its text.
      view = Utils.findRequiredView(source, R.id.layout_priceNotice, "field 'layoutPriceNotice' and method 'onClick'");
    target.layoutPriceNotice = Utils.castView(view, R.id.layout_priceNotice, "field 'layoutPriceNotice'", LinearLayout.class);
    viewLayoutPriceNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.layout_sellNotice, "field 'layoutSellNotice' and method 'onClick'");
    target.layoutSellNotice = Utils.castView(view, R.id.layout_sellNotice, "field 'layoutSellNotice'", LinearLayout.class);
    viewLayoutSellNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      // redPacketView is bound but not clickable here. Any touch handling it has is its own.
      target.redPacketView = Utils.findRequiredViewAsType(source, R.id.red_packet_view, "field 'redPacketView'", RedPacketHouseDetail.class);
      // The "all house type" text is clickable. The layouts after it that hold house types are
      // bound for display only.
      view = Utils.findRequiredView(source, R.id.tv_allHouseType, "field 'tvAllHouseType' and method 'onClick'");
    target.tvAllHouseType = Utils.castView(view, R.id.tv_allHouseType, "field 'tvAllHouseType'", TextView.class);
    viewTvAllHouseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      target.layoutHouseType = Utils.findRequiredViewAsType(source, R.id.layout_houseType, "field 'layoutHouseType'", LinearLayout.class);
      target.layoutAllHouseType = Utils.findRequiredViewAsType(source, R.id.layout_allHouseType, "field 'layoutAllHouseType'", LinearLayout.class);
      // Only the "more news" text is clickable. The news text and time after it are display-only.
      view = Utils.findRequiredView(source, R.id.tv_moreNews, "field 'tvMoreNews' and method 'onClick'");
    target.tvMoreNews = Utils.castView(view, R.id.tv_moreNews, "field 'tvMoreNews'", TextView.class);
    viewTvMoreNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
      target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tvNewsTime'", TextView.class);
      target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tv_checkInTime, "field 'tvCheckInTime'", TextView.class);
      target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_propertyType, "field 'tvPropertyType'", TextView.class);
      target.tvBuildingType = Utils.findRequiredViewAsType(source, R.id.tv_buildingType, "field 'tvBuildingType'", TextView.class);
      target.tvDecorationType = Utils.findRequiredViewAsType(source, R.id.tv_decorationType, "field 'tvDecorationType'", TextView.class);
      target.tvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_houseNum, "field 'tvHouseNum'", TextView.class);
      target.tvPlotRatio = Utils.findRequiredViewAsType(source, R.id.tv_plotRatio, "field 'tvPlotRatio'", TextView.class);
      target.tvGreeningRate = Utils.findRequiredViewAsType(source, R.id.tv_greeningRate, "field 'tvGreeningRate'", TextView.class);
      target.tvParkingSpace = Utils.findRequiredViewAsType(source, R.id.tv_parkingSpace, "field 'tvParkingSpace'", TextView.class);
      target.tvHouseYears = Utils.findRequiredViewAsType(source, R.id.tv_houseYears, "field 'tvHouseYears'", TextView.class);
      target.tvDevelopers = Utils.findRequiredViewAsType(source, R.id.tv_developers, "field 'tvDevelopers'", TextView.class);
      target.tvPropertyCompany = Utils.findRequiredViewAsType(source, R.id.tv_propertyCompany, "field 'tvPropertyCompany'", TextView.class);
      target.tvPropertyFee = Utils.findRequiredViewAsType(source, R.id.tv_propertyFee, "field 'tvPropertyFee'", TextView.class);
      // The expand handle's text, icon and layout are all bound without listeners, so no tap on
      // them reaches onClick through this binding.
      target.layoutExpand = Utils.findRequiredViewAsType(source, R.id.layout_expand, "field 'layoutExpand'", LinearLayout.class);
      target.tvExpandHandle = Utils.findRequiredViewAsType(source, R.id.tv_expand_handle, "field 'tvExpandHandle'", TextView.class);
      target.ivExpandHandle = Utils.findRequiredViewAsType(source, R.id.iv_expand_handle, "field 'ivExpandHandle'", ImageView.class);
      target.layoutExpandHandle = Utils.findRequiredViewAsType(source, R.id.layout_expand_handle, "field 'layoutExpandHandle'", LinearLayout.class);
      target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLayout.class);
      // The name bimvHuilding is used exactly as it appears in the layout id and the activity
      // field. A mismatch in either makes this lookup throw.
      view = Utils.findRequiredView(source, R.id.bimv_huilding, "field 'bimvHuilding' and method 'onClick'");
    target.bimvHuilding = Utils.castView(view, R.id.bimv_huilding, "field 'bimvHuilding'", BuildImageMapView.class);
    viewBimvHuilding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      // The building info row is a second click target next to the map view above. Both go to the
      // same handler.
      view = Utils.findRequiredView(source, R.id.ll_buildInfo, "field 'llBuildInfo' and method 'onClick'");
    target.llBuildInfo = Utils.castView(view, R.id.ll_buildInfo, "field 'llBuildInfo'", LinearLayout.class);
    viewLlBuildInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_houseAddress, "field 'tvHouseAddress'", TextView.class);
      target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
      // The map row is clickable, while the map image ivMap above it is not. Taps must land on the
      // row's own area to reach onClick.
      view = Utils.findRequiredView(source, R.id.layout_toMap, "field 'layoutToMap' and method 'onClick'");
    target.layoutToMap = Utils.castView(view, R.id.layout_toMap, "field 'layoutToMap'", LinearLayout.class);
    viewLayoutToMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      target.tvPropertyConsultantTitle = Utils.findRequiredViewAsType(source, R.id.tv_property_consultant_title, "field 'tvPropertyConsultantTitle'", TextView.class);
      target.lyPerson = Utils.findRequiredViewAsType(source, R.id.ly_person, "field 'lyPerson'", LinearLayout.class);
      // This lookup has no type argument and no cast, so viewPropertyConsultantLine only has to be
      // a View of any kind.
      target.viewPropertyConsultantLine = Utils.findRequiredView(source, R.id.view_property_consultant_line, "field 'viewPropertyConsultantLine'");
      target.tvLineTitle = Utils.findRequiredViewAsType(source, R.id.tv_line_title, "field 'tvLineTitle'", TextView.class);
      // The chart class sits in a package named LineChart. Its import must keep that
      // capitalisation for this class reference to resolve.
      target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", MyLineChart.class);
      target.lyLegend = Utils.findRequiredViewAsType(source, R.id.ly_legend, "field 'lyLegend'", LinearLayout.class);
      target.layoutLineView = Utils.findRequiredViewAsType(source, R.id.layout_lineView, "field 'layoutLineView'", LinearLayout.class);
      target.tvNearbyHouse = Utils.findRequiredViewAsType(source, R.id.tv_nearbyHouse, "field 'tvNearbyHouse'", TextView.class);
      target.recyclerViewNearbyHouse = Utils.findRequiredViewAsType(source, R.id.recyclerView_nearbyHouse, "field 'recyclerViewNearbyHouse'", RecyclerView.class);
      target.layoutNearbyHouse = Utils.findRequiredViewAsType(source, R.id.layout_nearbyHouse, "field 'layoutNearbyHouse'", LinearLayout.class);
      target.tvSamePriceHouse = Utils.findRequiredViewAsType(source, R.id.tv_samePriceHouse, "field 'tvSamePriceHouse'", TextView.class);
      target.recyclerViewSamePriceHouse = Utils.findRequiredViewAsType(source, R.id.recyclerView_samePriceHouse, "field 'recyclerViewSamePriceHouse'", RecyclerView.class);
      target.layoutSamePriceHouse = Utils.findRequiredViewAsType(source, R.id.layout_samePriceHouse, "field 'layoutSamePriceHouse'", LinearLayout.class);
      // scrollView and progressActivity are custom view classes and are bound like any other typed
      // view. Their behaviour is not set up here.
      target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
      target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
      // The back and share icons in the title bar both go through the debounced listener. Repeated
      // fast taps on back therefore reach onClick only once.
      view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    viewIvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
      view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'ivTitleShare' and method 'onClick'");
    target.ivTitleShare = Utils.castView(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
    viewIvTitleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      // A plain View lookup like viewPropertyConsultantLine: it is found untyped and only needs to
      // exist.
      target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
      target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
      // The focus icon and text are display-only. The whole focus row at layout_focusOn carries
      // the click.
      target.ivFocusOn = Utils.findRequiredViewAsType(source, R.id.iv_focusOn, "field 'ivFocusOn'", ImageView.class);
      target.tvFocusOn = Utils.findRequiredViewAsType(source, R.id.tv_focusOn, "field 'tvFocusOn'", TextView.class);
      view = Utils.findRequiredView(source, R.id.layout_focusOn, "field 'layoutFocusOn' and method 'onClick'");
    target.layoutFocusOn = Utils.castView(view, R.id.layout_focusOn, "field 'layoutFocusOn'", LinearLayout.class);
    viewLayoutFocusOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      // The appointment and consultation buttons are DrawableCenterTextView. castView throws if
      // the layout declares either one as a plain TextView.
      view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onClick'");
    target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", DrawableCenterTextView.class);
    viewTvAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.tv_consultation, "field 'tvConsultation' and method 'onClick'");
    target.tvConsultation = Utils.castView(view, R.id.tv_consultation, "field 'tvConsultation'", DrawableCenterTextView.class);
    viewTvConsultation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      // The last two lookups have no listeners. After them, all 74 activity fields that unbind()
      // clears are set, and all 16 kept views hold listeners.
      target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
      target.tvBannerPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_banner_pic_number, "field 'tvBannerPicNumber'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, or the fields and listeners above stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local variable because the field is nulled in the next steps. Every clearing
    // line below works through this local copy.
    NewHouseDetailActivity target = this.target;
    // The guard makes a second call fail with a clear message. Without it, a second call would
    // reach the kept views, which are already null, and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else. Even if a later step throws, the binding still counts
    // as cleared and will not run again.
    this.target = null;

    // Each activity field is set to null so the activity stops referencing views it may outlive.
    // Any activity code that reads these fields after unbind() sees null.
    target.banner = null;
    target.tvHouseName = null;
    target.tvSellStatus = null;
    target.layoutFeature = null;
    target.tvPreferentialInfo = null;
    target.btnGetPreferential = null;
    target.layoutPreferentialInfo = null;
    target.tvAveragePrice = null;
    target.tvSellTime = null;
    target.tvSellNum = null;
    target.tvPrimarySchool = null;
    target.tvMiddleSchool = null;
    target.tvTradingArea = null;
    target.layoutTradingArea = null;
    target.tvMetro = null;
    target.layoutMetro = null;
    target.layoutPriceNotice = null;
    target.layoutSellNotice = null;
    target.redPacketView = null;
    target.tvAllHouseType = null;
    target.layoutHouseType = null;
    target.layoutAllHouseType = null;
    target.tvMoreNews = null;
    target.tvNews = null;
    target.tvNewsTime = null;
    target.tvCheckInTime = null;
    target.tvPropertyType = null;
    target.tvBuildingType = null;
    target.tvDecorationType = null;
    target.tvHouseNum = null;
    target.tvPlotRatio = null;
    target.tvGreeningRate = null;
    target.tvParkingSpace = null;
    target.tvHouseYears = null;
    target.tvDevelopers = null;
    target.tvPropertyCompany = null;
    target.tvPropertyFee = null;
    target.layoutExpand = null;
    target.tvExpandHandle = null;
    target.ivExpandHandle = null;
    target.layoutExpandHandle = null;
    target.expandableLayout = null;
    target.bimvHuilding = null;
    target.llBuildInfo = null;
    target.tvHouseAddress = null;
    target.ivMap = null;
    target.layoutToMap = null;
    target.tvPropertyConsultantTitle = null;
    target.lyPerson = null;
    target.viewPropertyConsultantLine = null;
    target.tvLineTitle = null;
    target.lineChart = null;
    target.lyLegend = null;
    target.layoutLineView = null;
    target.tvNearbyHouse = null;
    target.recyclerViewNearbyHouse = null;
    target.layoutNearbyHouse = null;
    target.tvSamePriceHouse = null;
    target.recyclerViewSamePriceHouse = null;
    target.layoutSamePriceHouse = null;
    target.scrollView = null;
    target.progressActivity = null;
    target.ivTitleBack = null;
    target.tvTitleText = null;
    target.ivTitleShare = null;
    target.viewTitleLine = null;
    target.layoutTitle = null;
    target.ivFocusOn = null;
    target.tvFocusOn = null;
    target.layoutFocusOn = null;
    target.tvAppointment = null;
    target.tvConsultation = null;
    target.layoutBottom = null;
    target.tvBannerPicNumber = null;

    // Listeners are removed through the kept views, because the activity fields were nulled above.
    // Each listener captures target, so detaching it removes the view's reference back to the
    // activity.
    viewBtnGetPreferential.setOnClickListener(null);
    viewBtnGetPreferential = null;
    viewTvAveragePrice.setOnClickListener(null);
    viewTvAveragePrice = null;
    viewTvPrimarySchool.setOnClickListener(null);
    viewTvPrimarySchool = null;
    viewTvMiddleSchool.setOnClickListener(null);
    viewTvMiddleSchool = null;
    viewLayoutPriceNotice.setOnClickListener(null);
    viewLayoutPriceNotice = null;
    viewLayoutSellNotice.setOnClickListener(null);
    viewLayoutSellNotice = null;
    viewTvAllHouseType.setOnClickListener(null);
    viewTvAllHouseType = null;
    viewTvMoreNews.setOnClickListener(null);
    viewTvMoreNews = null;
    viewBimvHuilding.setOnClickListener(null);
    viewBimvHuilding = null;
    viewLlBuildInfo.setOnClickListener(null);
    viewLlBuildInfo = null;
    viewLayoutToMap.setOnClickListener(null);
    viewLayoutToMap = null;
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewIvTitleShare.setOnClickListener(null);
    viewIvTitleShare = null;
    viewLayoutFocusOn.setOnClickListener(null);
    viewLayoutFocusOn = null;
    viewTvAppointment.setOnClickListener(null);
    viewTvAppointment = null;
    viewTvConsultation.setOnClickListener(null);
    // After the last detach, the binding holds neither the activity nor any view.
    viewTvConsultation = null;
  }
}
