/*
 * Shows the detail page of one new-house project. It reads a house id from the launch extras and
 * passes it to NewHouseDetailPresenter. When showHouseDetail receives a NewHouseDetailData, it
 * fills the banner, price, tags, schools, house types, building map, price trend, agents, address
 * map and two recommendation lists. The activity reloads in place through loadHouse for a tapped
 * recommendation, a successful LoginEvent or a finished red-packet order, clearing appended views
 * and lists first. Fields such as houseId, houseDetailData, consultantPhone, latitude, longitude
 * and isFocusOn are written by the binding steps and read later by the click handlers. Focus
 * toggling goes to the presenter and comes back through setLoading, and sharing runs through
 * ShareDialog callbacks that ask the presenter for share data.
 */
package com.evnorex.firsthouse.activity.newhousedetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.BuildingInfoActivity;
import com.evnorex.firsthouse.activity.CommitOrderActivity;
import com.evnorex.firsthouse.activity.HouseNewsListActivity;
import com.evnorex.firsthouse.activity.HouseTypeImgListActivity;
import com.evnorex.firsthouse.activity.HouseTypePicActivity;
import com.evnorex.firsthouse.activity.LocationSurroundActivity;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.activity.LoginUtil;
import com.evnorex.firsthouse.activity.MainActivity;
import com.evnorex.firsthouse.activity.SchoolDetailActivity;
import com.evnorex.firsthouse.adapter.NewHouseListAdapter;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.app.SignUpDialogHelper;
import com.evnorex.firsthouse.base.mvp.MvpActivity;
import com.evnorex.firsthouse.entity.AgentListEntity;
import com.evnorex.firsthouse.entity.BannerData;
import com.evnorex.firsthouse.entity.BuildingInfo;
import com.evnorex.firsthouse.entity.HouseImEntity;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.entity.HouseTypeData;
import com.evnorex.firsthouse.entity.NewHouseDetailData;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.im.activity.ChatActivity;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.HouseViewUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.RequestUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.DrawableCenterTextView;
import com.evnorex.firsthouse.views.ExpandableLayout;
import com.evnorex.firsthouse.views.HouseTypeImageView;
import com.evnorex.firsthouse.views.LineChart.MyLineChart;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.RedPacketHouseDetail;
import com.evnorex.firsthouse.views.buildingmap.BuildImageMapView;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房详情页面
 */
public class NewHouseDetailActivity extends MvpActivity implements NewHouseDetailContract.NewHouseDetailCallback, MyScrollView.ScrollListener, ShareDialog.ShareListener {

    /**
     * Created in onCreate before any view setup. Its showToast is called with the house id on
     * first load and on every reload, its showMessage on focus taps and its getShareData on each
     * share target; finish calls its onDestroy.
     */
    private NewHouseDetailPresenter presenter;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_banner_pic_number)
    TextView tvBannerPicNumber;
    @BindView(R.id.layout_preferentialInfo)
    RelativeLayout layoutPreferentialInfo;
    @BindView(R.id.tv_averagePrice)
    TextView tvAveragePrice;
    @BindView(R.id.layout_priceNotice)
    LinearLayout layoutPriceNotice;
    @BindView(R.id.btn_getPreferential)
    Button btnGetPreferential;
    @BindView(R.id.red_packet_view)
    RedPacketHouseDetail redPacketView;
    @BindView(R.id.tv_preferentialInfo)
    TextView tvPreferentialInfo;
    @BindView(R.id.layout_lineView)
    LinearLayout layoutLineView;
    @BindView(R.id.layout_sellNotice)
    LinearLayout layoutSellNotice;
    @BindView(R.id.tv_houseName)
    TextView tvHouseName;
    @BindView(R.id.tv_sellStatus)
    TextView tvSellStatus;
    @BindView(R.id.layout_feature)
    TagFlowLayout layoutFeature;
    @BindView(R.id.tv_sellTime)
    TextView tvSellTime;
    @BindView(R.id.tv_sellNum)
    TextView tvSellNum;
    @BindView(R.id.tv_middle_school)
    TextView tvMiddleSchool;
    @BindView(R.id.tv_primary_school)
    TextView tvPrimarySchool;
    @BindView(R.id.tv_tradingArea)
    TextView tvTradingArea;
    @BindView(R.id.layout_tradingArea)
    LinearLayout layoutTradingArea;
    @BindView(R.id.tv_metro)
    TextView tvMetro;
    @BindView(R.id.layout_metro)
    LinearLayout layoutMetro;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_news_time)
    TextView tvNewsTime;
    @BindView(R.id.tv_moreNews)
    TextView tvMoreNews;
    @BindView(R.id.ly_person)
    LinearLayout lyPerson;
    @BindView(R.id.tv_property_consultant_title)
    TextView tvPropertyConsultantTitle;
    @BindView(R.id.view_property_consultant_line)
    View viewPropertyConsultantLine;
    @BindView(R.id.tv_allHouseType)
    TextView tvAllHouseType;
    @BindView(R.id.layout_allHouseType)
    LinearLayout layoutAllHouseType;
    @BindView(R.id.layout_houseType)
    LinearLayout layoutHouseType;
    @BindView(R.id.expandableLayout)
    ExpandableLayout expandableLayout;
    @BindView(R.id.iv_expand_handle)
    ImageView ivExpandHandle;
    @BindView(R.id.tv_expand_handle)
    TextView tvExpandHandle;
    @BindView(R.id.layout_expand_handle)
    LinearLayout layoutExpandHandle;
    @BindView(R.id.layout_expand)
    LinearLayout layoutExpand;
    @BindView(R.id.tv_checkInTime)
    TextView tvCheckInTime;
    @BindView(R.id.tv_propertyType)
    TextView tvPropertyType;
    @BindView(R.id.tv_buildingType)
    TextView tvBuildingType;
    @BindView(R.id.tv_decorationType)
    TextView tvDecorationType;
    @BindView(R.id.tv_houseNum)
    TextView tvHouseNum;
    @BindView(R.id.tv_plotRatio)
    TextView tvPlotRatio;
    @BindView(R.id.tv_greeningRate)
    TextView tvGreeningRate;
    @BindView(R.id.tv_parkingSpace)
    TextView tvParkingSpace;
    @BindView(R.id.tv_houseYears)
    TextView tvHouseYears;
    @BindView(R.id.tv_developers)
    TextView tvDevelopers;
    @BindView(R.id.tv_propertyCompany)
    TextView tvPropertyCompany;
    @BindView(R.id.tv_propertyFee)
    TextView tvPropertyFee;
    @BindView(R.id.tv_houseAddress)
    TextView tvHouseAddress;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.layout_toMap)
    LinearLayout layoutToMap;
    @BindView(R.id.layout_nearbyHouse)
    LinearLayout layoutNearbyHouse;
    @BindView(R.id.tv_nearbyHouse)
    TextView tvNearbyHouse;
    @BindView(R.id.recyclerView_nearbyHouse)
    RecyclerView recyclerViewNearbyHouse;
    @BindView(R.id.layout_samePriceHouse)
    LinearLayout layoutSamePriceHouse;
    @BindView(R.id.tv_samePriceHouse)
    TextView tvSamePriceHouse;
    @BindView(R.id.recyclerView_samePriceHouse)
    RecyclerView recyclerViewSamePriceHouse;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_appointment)
    DrawableCenterTextView tvAppointment;
    @BindView(R.id.iv_focusOn)
    ImageView ivFocusOn;
    @BindView(R.id.tv_focusOn)
    TextView tvFocusOn;
    @BindView(R.id.layout_focusOn)
    LinearLayout layoutFocusOn;
    @BindView(R.id.tv_consultation)
    DrawableCenterTextView tvConsultation;
    @BindView(R.id.bimv_huilding)
    BuildImageMapView bimvHuilding;
    @BindView(R.id.ll_buildInfo)
    LinearLayout llBuildInfo;
    @BindView(R.id.ly_legend)
    LinearLayout lyLegend;
    @BindView(R.id.lineChart)
    MyLineChart lineChart;
    @BindView(R.id.tv_line_title)
    TextView tvLineTitle;

    //分享弹窗
    private ShareDialog shareDialog;

    /**
     * Phone and user id of the agent marked with default flag "1", set in setupAgents; both are
     * reset to "" on every agent rebind. The consultation button dials the phone, and the sign-up
     * dialogs receive the user id.
     */
    private String consultantPhone;
    private String consultantUserId;

    /**
     * 小区id
     */
    private String houseId;
    /**
     * 小区名称
     */
    private String houseName;
    /**
     * 微、网站的url
     */
    private String url3g;

    //分享的类型
    private int shareType = 1;
    /**
     * Banner height in pixels, three quarters of the screen width; onScrollChanged uses it as the
     * scroll range over which the title bar changes appearance.
     */
    private float bannerHeight;
    /**
     * 纬度
     */
    private double latitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 附近楼盘适配器
     */
    private NewHouseListAdapter nearbyHouseAdapter;

    /**
     * 同价楼盘适配器
     */
    private NewHouseListAdapter samePriceHouseAdapter;
    /**
     * Latest detail passed to showHouseDetail. Chat and school click handlers read it at click
     * time, so after a reload they use the newest data.
     */
    private NewHouseDetailData houseDetailData;
    /**
     * Current focus state; set from the detail in updateFocusOn and from the presenter's answer in
     * setLoading, and sent back to the presenter on each focus tap so it knows which way to
     * toggle.
     */
    private boolean isFocusOn = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_detail_2_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId here, so the bound views below are
        // usable only after this call.
        super.onCreate(savedInstanceState);
        initProgress(progressActivity);
        presenter = new NewHouseDetailPresenter(this);
        // Must run before initViews, which passes houseId to the presenter straight away.
        readIntentExtras();
        initViews();
        // Registered last, so a login event can only reach loadHouse once the adapters it resets
        // exist.
        registerLoginEvent();
    }

    /**
     * 读取intent传参
     */
    private void readIntentExtras() {
        // With no extras, or no "houseId" key, houseId stays null and null is what initViews
        // passes to the presenter.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("houseId")) {

            houseId = bundle.getString("houseId");
        }
    }


    /**
     * 初始化控件等
     */
    private void initViews() {
        // The bottom action bar and the share icon stay hidden until showHouseDetail has data to
        // back them.
        layoutBottom.setVisibility(View.GONE);
        ivTitleShare.setVisibility(View.GONE);
        presenter.showToast(houseId);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setDarkStatusBarText(this);

        // Handle labels for the expandable detail block: "expand" when collapsed, "collapse" when
        // open.
        expandableLayout.setExpandText("展开", "收起");
        adjustBannerHeight();
        bimvHuilding.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every scroll offset goes to onScrollChanged, which recomputes the title bar appearance.
        scrollView.setOnScrollListener(NewHouseDetailActivity.this);
        //附近楼盘的adapter
        nearbyHouseAdapter = new NewHouseListAdapter();
        // Tapping a nearby house reloads this same activity with that house's id instead of
        // opening a new page; the same-price list below does the same.
        nearbyHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseListItem item = nearbyHouseAdapter.getData().get(position);
                loadHouse(item.getHouse_id());
            }
        });
        recyclerViewNearbyHouse.setLayoutManager(new LinearLayoutManager(this));
        // Both lists use a divider in colour div_e5e5e5 with thickness from divider_height.
        recyclerViewNearbyHouse.addItemDecoration(new com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.div_e5e5e5)).sizeResId(R.dimen.divider_height).build());
        recyclerViewNearbyHouse.setAdapter(nearbyHouseAdapter); //同价楼盘的adapter
        samePriceHouseAdapter = new NewHouseListAdapter();
        samePriceHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseListItem item = samePriceHouseAdapter.getData().get(position);
                loadHouse(item.getHouse_id());
            }
        });
        recyclerViewSamePriceHouse.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSamePriceHouse.addItemDecoration(new com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.div_e5e5e5)).sizeResId(R.dimen.divider_height).build());
        recyclerViewSamePriceHouse.setAdapter(samePriceHouseAdapter);
    }

    /**
     * 注册登录事件
     */
    private void registerLoginEvent() {
        // The subscription is kept in the inherited subscriptions collection; only successful
        // login events trigger a reload of the current houseId, so user-dependent values such as
        // the focus state are fetched again.
        subscriptions.add(RxBus.getInstance().subscribe(LoginEvent.class, new rx.functions.Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent event) {
                if (event.isLoginSucess()) {
                    loadHouse(houseId);
                }
            }
        }));
    }

    /**
     * 刷新页面
     *
     * @param houseId
     */
    private void loadHouse(String houseId) {
        // Sends the new id to the presenter, then resets the page state that the binding methods
        // would otherwise stack on top of.
        presenter.showToast(houseId);
        // When the detail block reports it is not expanded, the expand flag is set and the view is
        // toggled, so each load starts from the same block state.
        if (!expandableLayout.isExpand()) {
            expandableLayout.setIsExpand(true);
            expandableLayout.toggleExpand();
        }
        // setupHouseTypes only appends views, so without this clear a reload would show the old
        // house types in front of the new ones.
        layoutHouseType.removeAllViews();
        nearbyHouseAdapter.setNewData(new ArrayList<HouseListItem>());
        samePriceHouseAdapter.setNewData(new ArrayList<HouseListItem>());
        // Scroll offset 0 puts the title bar back to its top-of-page look before the new data
        // arrives.
        onScrollChanged(0);
    }

    /**
     * 调整banner高度
     */
    private void adjustBannerHeight() {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Fixes a 4:3 banner; for example a screen width of 1080 px gives a height of 810 px,
        // which is also stored for the title fade.
        bannerHeight = (float) (SeeHouseApplication.screenWidth * 0.75);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) bannerHeight;
        banner.setLayoutParams(layoutParams);
    }

    /**
     * 显示楼盘详情
     *
     * @param houseDetail
     */
    @Override
    public void showHouseDetail(NewHouseDetailData houseDetail) {
        // Stored first, because click handlers created further down read houseDetailData when they
        // run.
        houseDetailData = houseDetail;
        layoutBottom.setVisibility(View.VISIBLE);
        ivTitleShare.setVisibility(View.VISIBLE);
        // houseId is replaced with the id from the detail, so later requests, share data and
        // launched pages use the id the server returned.
        houseId = houseDetail.getId();
        url3g = houseDetail.getUrl_3g();
        houseName = houseDetail.getHouseName();
        tvTitleText.setText(houseName);
        setupBanner(houseDetail.getBannerList());
        // The label shows the total image count from the detail, not the number of banner pages.
        tvBannerPicNumber.setText(houseDetail.getImgCount() + "");
        bindBasicInfo(houseDetail);
        //显示红包
        redPacketView.showPacket(houseDetail.getRedPacket(), houseDetail.getHouseName());
        // Using the red packet follows the same path as the get-preferential button.
        redPacketView.setUseListener(new RedPacketHouseDetail.OnUseListener() {
            @Override
            public void onUse() {
                handleRedPacketClick();
            }
        });


        // News text and its time are shown together; an empty news string clears both, so a reload
        // never leaves the previous house's news.
        if (!TextUtils.isEmpty(houseDetail.getNews())){
            tvNews.setText(houseDetail.getNews());
            tvNewsTime.setText(DateUtils2.toDateStringFromString(houseDetail.getNewstime()));
        } else {
            tvNews.setText("");
            tvNewsTime.setText("");
        }
        setupHouseTypes(houseDetail.getHouseTypeList());
        bindDetailInfo(houseDetail);
        // Draws the price trend from the detail's trend list, labelled with the house name, its
        // city area and the user's current city name.
        HouseViewUtil.showPriceTrend(this, layoutLineView, tvLineTitle,lyLegend, lineChart, houseDetail.getPriceTrendList(),false,null,houseDetail.getHouseName(), houseDetail.getCityArea(), userManager.getCityName());

        BuildingInfo buildingInfo = houseDetail.getBuilding_info();
        // The building map is shown only when there is an image, width and height are not "0", and
        // at least one building entry exists; otherwise the whole block is hidden.
        if (!TextUtils.isEmpty(buildingInfo.getImg()) && !"0".equals(buildingInfo.getWidth()) && !"0".equals(buildingInfo.getHeight()) && !buildingInfo.getBuilding_array().isEmpty()) {
            llBuildInfo.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(bimvHuilding, buildingInfo.getImg(), R.mipmap.placehold_fisthouse_large);
            // Bounds start at 0,0; the height string is passed before the width string, both
            // parsed as floats.
            bimvHuilding.setBounds(0, 0, Float.valueOf(buildingInfo.getHeight()), Float.valueOf(buildingInfo.getWidth()));
            List<BuildingInfo.BuildingItem> list = new ArrayList<>();
            for (BuildingInfo.BuildingItem item : buildingInfo.getBuilding_array()) {
                // Only buildings whose status is "1", "2" or "3" become markers; any other status
                // is dropped.
                if ("1".equals(item.getStatus()) || "2".equals(item.getStatus()) || "3".equals(item.getStatus())) {
                    list.add(item);
                }
            }
            bimvHuilding.setUpBuildingMarker(list);
        } else {
            llBuildInfo.setVisibility(View.GONE);
        }

        // The remaining blocks are bound last; updateFocusOn sets the focus icon from the same
        // detail.
        bindAddress(houseDetail);
        setupAgents(houseDetail.getAgentList());
        setupRecommendHouses(houseDetail);
        updateFocusOn(houseDetail);
    }

    /**
     * 关注状态数据
     *
     * @param houseDetail
     */
    private void updateFocusOn(NewHouseDetailData houseDetail) {
        // The focused state shows the filled icon with "followed" text, otherwise the outline icon
        // with "follow" text; setLoading uses the same pairs.
        isFocusOn = houseDetail.isFocusOn();
        if (isFocusOn) {
            tvFocusOn.setText("已关注");
            ivFocusOn.setImageResource(R.mipmap.house_icon_faved);
        } else {
            tvFocusOn.setText("关注");
            ivFocusOn.setImageResource(R.mipmap.house_icon_fav);
        }
    }

    private void setupBanner(List<BannerData> bannerList) {
        // Each banner page loads its image with the large placeholder; tapping a page opens the
        // picture viewer with that image's id and type plus the current houseId.
        banner.createView(cn.ymex.widget.banner.callback.CreateViewCaller.build())
                .bindView(new cn.ymex.widget.banner.callback.BindViewCallBack<FrameLayout, BannerData>() {
                    @Override
                    public void bindView(FrameLayout view, BannerData item, int position) {
                        ImageView iv = cn.ymex.widget.banner.callback.CreateViewCaller.findImageView(view);
                        ImageLoader.loadWithPlaceholder(iv, item.getImgUrl(), R.mipmap.placehold_fisthouse_large);
                    }
                })
                .setOnClickBannerListener(new OnClickBannerListener<FrameLayout, BannerData>() {
                    @Override
                    public void onClickBanner(FrameLayout view, BannerData item, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("imgId", item.getId());
                        bundle.putString("houseId", houseId);
                        bundle.putString("imgType", item.getImgType());
                        openActivityWithBundle(HouseTypePicActivity.class, bundle);
                    }
                })
                .execute(bannerList);

        // Scans every banner entry, so if several have image type "nkt" the last one wins; if none
        // does, null is passed to the presenter.
        String nktUrl = null;
        for (BannerData data : bannerList) {
            if (TextUtils.equals("nkt", data.getImgType())) {
                nktUrl = data.getImgUrl();
            }
        }
        presenter.setImgPath(nktUrl);
    }

    private void bindBasicInfo(NewHouseDetailData houseDetail) {
        tvHouseName.setText(houseDetail.getHouseName());

        // The price-notice entry is hidden only when the sell status is 3; any other status shows
        // it.
        layoutPriceNotice.setVisibility(houseDetail.getSellStatus() == 3 ? View.GONE : View.VISIBLE);

        tvSellStatus.setText(houseDetail.getSellStatusText());
        // Status text colour comes from HouseViewUtil.getStatusColor for the same numeric status.
        tvSellStatus.setTextColor(ContextCompat.getColor(this, HouseViewUtil.getStatusColor(houseDetail.getSellStatus())));

        // A null or empty tag list hides the tag row; otherwise each tag gets its own inflated
        // item view with 13 sp text.
        if (houseDetail.getTagList() != null && houseDetail.getTagList().size() > 0) {
            layoutFeature.setVisibility(View.VISIBLE);
            layoutFeature.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(houseDetail.getTagList()) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    TextView tv = (TextView) LayoutInflater.from(NewHouseDetailActivity.this)
                            .inflate(R.layout.flowlayout_small_item, layoutFeature, false);
                    tv.setText(tag);
                    tv.setTextSize(13);
                    return tv;
                }
            });
        } else {
            layoutFeature.setVisibility(View.GONE);
        }
        // A blank preferential text hides the whole preferential block rather than showing an
        // empty line.
        if (StringUtils2.isBlank(houseDetail.getPreferentialInfo())) {
            layoutPreferentialInfo.setVisibility(View.GONE);
        } else {
            layoutPreferentialInfo.setVisibility(View.VISIBLE);
            tvPreferentialInfo.setText(houseDetail.getPreferentialInfo());
        }

        tvAveragePrice.setText(houseDetail.getAveragePrice());
        tvSellTime.setText(houseDetail.getSellTime());
        tvSellNum.setText(houseDetail.getSellNum());
        tvMiddleSchool.setText(houseDetail.getMiddleSchool());
        // Each school line is hidden when its name is empty; tapping one opens the school page
        // only if the matching school id is present.
        tvMiddleSchool.setVisibility(TextUtils.isEmpty(houseDetail.getMiddleSchool())?View.GONE:View.VISIBLE);
        tvPrimarySchool.setText(houseDetail.getElementarycShool());
        tvPrimarySchool.setVisibility(TextUtils.isEmpty(houseDetail.getElementarycShool())?View.GONE:View.VISIBLE);
        if (!TextUtils.isEmpty(houseDetail.getTradingArea())) {
            layoutTradingArea.setVisibility(View.VISIBLE);
            tvTradingArea.setText(houseDetail.getTradingArea());
        } else {
            layoutTradingArea.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(houseDetail.getMetroLine()) || !TextUtils.isEmpty(houseDetail.getMetroStation())) {
            String metroText = houseDetail.getMetroLine() + (!TextUtils.isEmpty(houseDetail.getMetroStation()) ? "(" + houseDetail.getMetroStation() + ")" : "");
            layoutMetro.setVisibility(View.VISIBLE);
            tvMetro.setText(metroText);
        } else {
            layoutMetro.setVisibility(View.GONE);
        }
    }


    /**
     * 渲染物业顾问相关信息
     *
     * @param agentList
     */
    private void setupAgents(final List<AgentListEntity> agentList) {
        // Old agent rows are removed first, so a reload never duplicates them.
        lyPerson.removeAllViews();
        // With no agents, the title, list and divider are hidden and both consultant fields are
        // cleared, so the consultation button shows its no-phone toast.
        if (agentList.isEmpty()) {
            tvPropertyConsultantTitle.setVisibility(View.GONE);
            lyPerson.setVisibility(View.GONE);
            viewPropertyConsultantLine.setVisibility(View.GONE);
            consultantPhone = "";
            consultantUserId = "";
        } else {
            tvPropertyConsultantTitle.setVisibility(View.VISIBLE);
            lyPerson.setVisibility(View.VISIBLE);
            viewPropertyConsultantLine.setVisibility(View.VISIBLE);
            consultantPhone = "";
            consultantUserId = "";

            // Every agent whose default flag is "1" overwrites the consultant fields, so with
            // several defaults the last one in the list wins; with none, both stay "".
            for (int i = 0; i < agentList.size(); i++) {
                final AgentListEntity agent = agentList.get(i);
                if (agent.getDefaultPerson().equals("1")) {
                    consultantPhone = agent.getTelephone();
                    consultantUserId = agent.getMnuserid();
                }

                View view = View.inflate(this, R.layout.layout_second_house_im_phone, null);
                View viewLineTop = view.findViewById(R.id.view_line_top);
                ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_user_head);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
                TextView tvTel = (TextView) view.findViewById(R.id.tv_info);
                ImageButton ibIm = (ImageButton) view.findViewById(R.id.ib_im);
                ImageButton ibPhone = (ImageButton) view.findViewById(R.id.ib_phone);

                // The top divider is invisible on the first row only, so rows are separated
                // without a line above the first.
                viewLineTop.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
                // Status value 1 adds the "has consulted online" note; any other value leaves it
                // blank.
                tvStatus.setText(agent.getStatus() == 1 ? "(在线咨询过)" : "");
                ImageLoader.loadHead(ivPhoto, agent.getPhoto());
                tvName.setText(agent.getName());
                tvTel.setText(agent.getTelephone());
                lyPerson.addView(view);
                ibIm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Chat needs the agent's Huanxin id; when it is empty only a toast is
                        // shown.
                        if (TextUtils.isEmpty(agent.getHxid())) {
                            showToast("经纪人环信ID为空");
                        } else {
                            // Builds the house card sent into the chat from houseDetailData as it
                            // is at tap time, with type 1, and passes it along with the agent's
                            // Huanxin id and the agent itself.
                            HouseImEntity houseImEntity = new HouseImEntity();
                            houseImEntity.setVillagename(houseDetailData.getHouseName());
                            houseImEntity.setNewHouseId(houseId);
                            houseImEntity.setAddress(houseDetailData.getAddress());
                            houseImEntity.setThumb(houseDetailData.getThumb());
                            houseImEntity.setAllprice(houseDetailData.getAveragePrice());
                            houseImEntity.setAreaname(houseDetailData.getCityArea());
                            houseImEntity.setTradingArea(houseDetailData.getTradingArea());
                            houseImEntity.setStmUrl(houseDetailData.getNewHouseUrl());
                            houseImEntity.setType(1);
                            LogUtil.logInfo(houseImEntity.toString());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("house", houseImEntity);
                            bundle.putString("userId", agent.getHxid());
                            bundle.putBoolean("isFromHouseDetail", true);
                            bundle.putSerializable("agentList", agent);
                            openActivityWithBundle(ChatActivity.class, bundle);
                        }
                    }
                });
                ibPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A blank agent phone shows a "no contact number" toast instead of
                        // dialing.
                        if (!StringUtils2.isBlank(agent.getTelephone())) {
                            AppNavigationUtils.callPhone(NewHouseDetailActivity.this, agent.getTelephone());
                        } else {
                            NewHouseDetailActivity.this.showToast("暂时没有联系电话");
                        }
                    }
                });
            }
        }
    }

    private void setupHouseTypes(List<HouseTypeData> houseTypeList) {
        // A null or empty list hides the house-type header; otherwise each type becomes one card
        // added to the row.
        if (houseTypeList != null && houseTypeList.size() > 0) {
            layoutAllHouseType.setVisibility(View.VISIBLE);
            for (final HouseTypeData houseType : houseTypeList) {
                HouseTypeImageView houseTypeImageView = new HouseTypeImageView(this);
                houseTypeImageView.bind(houseType.getImgUrl(), houseType.isAccord(), houseType.getDesc(),
                        houseType.getArea(), houseType.getTotalPrice(), houseType.getSellStatus());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Left margin of 10 dp converted to pixels, for example 30 px at density 3.
                params.setMargins(DensityUtil.dip2px(this, 10), 0, 0, 0);
                layoutHouseType.addView(houseTypeImageView, params);

                // Each card opens the picture viewer with the type's id and image type "hxt".
                houseTypeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("imgId", houseType.getId());
                        bundle.putString("houseId", houseId);
                        bundle.putString("imgType", "hxt");
                        openActivityWithBundle(HouseTypePicActivity.class, bundle);
                    }
                });
            }
        } else {
            layoutAllHouseType.setVisibility(View.GONE);
        }
    }

    private void bindDetailInfo(NewHouseDetailData houseDetail) {
        tvCheckInTime.setText(houseDetail.getCheckInTime());

        // Only property type and building type go through orIdeographicSpace; the other fields are
        // set exactly as received.
        tvPropertyType.setText(StringUtils2.orIdeographicSpace(houseDetail.getPropertyType()));
        tvBuildingType.setText(StringUtils2.orIdeographicSpace(houseDetail.getBuildingType()));
        tvDecorationType.setText(houseDetail.getDecorationType());
        tvHouseNum.setText(houseDetail.getHouseNum());
        tvPlotRatio.setText(houseDetail.getPlotRatio());
        tvGreeningRate.setText(houseDetail.getGreeningRate());
        tvParkingSpace.setText(houseDetail.getParkingSpace());
        tvHouseYears.setText(houseDetail.getHouseYears());
        tvDevelopers.setText(houseDetail.getDevelopers());
        tvPropertyCompany.setText(houseDetail.getPropertyCompany());
        tvPropertyFee.setText(houseDetail.getPropertyFee());
    }

    private void bindAddress(final NewHouseDetailData houseDetail) {
        tvHouseAddress.setText(houseDetail.getAddress());
        // The detail's longitude and latitude go through RequestUtil.convertCoordinate before use.
        // On success the converted values are stored for the map button and a static map image is
        // loaded.
        RequestUtil.convertCoordinate(houseDetail.getLng(), houseDetail.getLat())
                .subscribe(new rx.functions.Action1<LatLng>() {
                    @Override
                    public void call(LatLng latLng) {
                        // A null result, like an error, leaves latitude and longitude at their
                        // previous values, 0.0 before any conversion, and no map image is loaded.
                        if (latLng != null) {
                            latitude = latLng.latitude;
                            longitude = latLng.longitude;
                            ImageLoader.load(ivMap, StringUtils2.buildStaticMapUrl(latLng));
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void setupRecommendHouses(final NewHouseDetailData detail) {
        if (detail.getNearbyHouseList() != null && detail.getNearbyHouseList().size() > 0) {
            layoutNearbyHouse.setVisibility(View.VISIBLE);
            // The title puts the trading area in front of the "nearby projects" suffix; for
            // example area "Riverside" gives "Riverside附近楼盘".
            tvNearbyHouse.setText(String.format("%s附近楼盘", detail.getTradingArea()));
            nearbyHouseAdapter.setNewData(detail.getNearbyHouseList());
            //防止底部跳转
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            });
        } else {
            layoutNearbyHouse.setVisibility(View.GONE);
        }

        // The same-price list follows the same rule: a null or empty list hides the block,
        // otherwise the data is set and the page is scrolled back to the top.
        if (detail.getSamePriceHouseList() != null && detail.getSamePriceHouseList().size() > 0) {
            layoutSamePriceHouse.setVisibility(View.VISIBLE);
            samePriceHouseAdapter.setNewData(detail.getSamePriceHouseList());
            //防止底部跳转
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            });
        } else {
            layoutSamePriceHouse.setVisibility(View.GONE);
        }
    }

    /**
     * 点击红包
     */
    private void handleRedPacketClick() {
        //未登录
        if (userManager.getLoginEntity() == null) {
            // When the red packet view is gone, a logged-out user goes straight to login. When it
            // is visible, a dialog with the login hint appears and only button 1 opens login.
            if (redPacketView.getVisibility() == View.GONE) {
                openActivity(LoginActivity.class);
            } else {
                myDialog.show(NewHouseDetailActivity.this, "", getString(R.string.login_red_packet_hint), true, false, new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        myDialog.dismissDialog();
                        if (which == 1) {
                            openActivity(LoginActivity.class);
                        }
                    }
                });
            }
            return;
        }
        // A logged-in user goes to order commit with request code 1011; its result is handled in
        // onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("houseId", houseId);
        openActivityForResult(CommitOrderActivity.class, 1011, bundle);

    }

    //分享
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first so share callbacks complete, even when
        // the checks below return early.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (isDestroyed()) return;
        // A result with no Intent is ignored, even RESULT_OK for request 1011.
        if (data == null) return;
        switch (requestCode) {
            case 1011:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // If the result carries "isScroll" as true, the page scrolls to half the red
                    // packet view's top, for example a top of 1200 px gives 600 px. If it carries
                    // "isScroll" as false, nothing happens. If the key is missing, the house is
                    // reloaded and RESULT_OK is passed on to this activity's caller.
                    if (bundle != null && bundle.containsKey("isScroll")){
                        if (bundle.getBoolean("isScroll")){
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.scrollTo(0, redPacketView.getTop()/2);
                                }
                            });
                        }
                    }else {
                        loadHouse(houseId);
                        setResult(RESULT_OK);
                    }
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_title_back, R.id.layout_toMap, R.id.tv_appointment, R.id.tv_moreNews,
            R.id.tv_allHouseType, R.id.layout_priceNotice, R.id.layout_sellNotice,
            R.id.layout_focusOn, R.id.tv_consultation, R.id.btn_getPreferential, R.id.iv_title_share,
            R.id.bimv_huilding, R.id.ll_buildInfo,R.id.tv_primary_school,R.id.tv_middle_school, R.id.tv_averagePrice})
    public void onClick(View v) {
        // One bundle is created per tap and filled only by the branch that needs it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_primary_school:
                if (TextUtils.isEmpty(houseDetailData.getElementarycShoolId())){
                    showToast("学区待定");
                    return;
                }
                bundle.putString("schoolId", houseDetailData.getElementarycShoolId());
                openActivityWithBundle(SchoolDetailActivity.class, bundle);
                break;
            case R.id.tv_middle_school:
                if (TextUtils.isEmpty(houseDetailData.getMiddleSchoolId())){
                    showToast("学区待定");
                    return;
                }
                bundle.putString("schoolId", houseDetailData.getMiddleSchoolId());
                openActivityWithBundle(SchoolDetailActivity.class, bundle);
                break;

            case R.id.bimv_huilding:
            case R.id.ll_buildInfo:
                bundle.putString("houseId", houseId);
                openActivityWithBundle(BuildingInfoActivity.class, bundle);
                break;
            case R.id.iv_title_share:
                showShareDialog(1);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.layout_toMap:
                // Sends the converted coordinates stored by bindAddress; before conversion
                // succeeds these are 0.0.
                bundle.putDouble("lat", latitude);
                bundle.putDouble("lng", longitude);
                bundle.putString("houseName", houseName);
                bundle.putInt("type", 1);
                openActivityWithBundle(LocationSurroundActivity.class, bundle);
                break;
            case R.id.tv_appointment:    //预约看房
                // The sign-up dialog type differs per entry: 5 here, 1 for price notice and 2 for
                // sell notice, each with the current house and consultant user id.
                SignUpDialogHelper.show(this, 5, houseId, consultantUserId);
                break;
            case R.id.tv_moreNews:
                bundle.putString("houseId",houseId);
                openActivityWithBundle(HouseNewsListActivity.class,bundle);
                break;
            case R.id.tv_allHouseType:
                bundle.putString("request_type", "houseId");
                bundle.putString("request_id", houseId);
                openActivityWithBundle(HouseTypeImgListActivity.class, bundle);
                break;
            case R.id.layout_focusOn: // 收藏
                // Only a logged-in user reaches the presenter; the current isFocusOn goes with the
                // house id, and the answer arrives in setLoading.
                LoginUtil.requireLogin(this, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginRequired() {
                    }

                    @Override
                    public void onLoggedIn() {
                        presenter.showMessage(houseId, isFocusOn);
                    }
                });
                break;
            case R.id.tv_consultation:
                // Dials the default agent chosen in setupAgents; when there is none, a toast is
                // shown.
                if (!StringUtils2.isBlank(consultantPhone)) {
                    AppNavigationUtils.callPhone(this, consultantPhone);
                } else {
                    showToast("暂时没有联系电话");
                }
                break;
            case R.id.btn_getPreferential:
                handleRedPacketClick();
                break;
            case R.id.tv_averagePrice://贷款计算器
                // Opens the loan calculator with no preset values.
                AppNavigationUtils.openLoanCalculator(this, null);
                break;
            case R.id.layout_priceNotice://报名通知弹窗
                SignUpDialogHelper.show(this, 1, houseId, consultantUserId);
                break;
            case R.id.layout_sellNotice://报名通知弹窗
                SignUpDialogHelper.show(this, 2, houseId, consultantUserId);
                break;
        }
    }


    private void showShareDialog(int shareType) {
        // The chosen type is kept in the field because the share callbacks run later and read it
        // there. The dialog is created once and reused for later shares.
        this.shareType = shareType;
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, this);
        }
        shareDialog.show();
    }

    @Override
    public void setLoading(boolean focused) {
        // Called with the new focus state: it updates the flag, dismisses loading and shows a
        // matching toast, icon and text.
        this.isFocusOn = focused;

        dismissLoading();
        if (focused) { //关注
            SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_ok, "关注成功");
            tvFocusOn.setText("已关注");
            ivFocusOn.setImageResource(R.mipmap.house_icon_faved);
            // Only a successful follow sets RESULT_OK with an empty Intent; an unfollow leaves the
            // result unchanged.
            setResult(RESULT_OK, new Intent());
        } else {
            SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_ok, "取消关注");
            tvFocusOn.setText("关注");
            ivFocusOn.setImageResource(R.mipmap.house_icon_fav);
        }

    }

    @Override
    public void onScrollChanged(int scrollY) {
        // The title bar look is derived from scrollY against bannerHeight, switching between the
        // two back and share drawables.
        HouseViewUtil.updateTitleAlpha(this, scrollY, bannerHeight, layoutTitle, tvTitleText, ivTitleBack, ivTitleShare,
                viewTitleLine, R.drawable.selector_house_detail_back1, R.drawable.selector_house_detail_back2,
                R.drawable.selector_house_detail_share1, R.drawable.selector_house_detail_share2);
    }

    @Override
    public void onQqShare() {
        // QQ, Qzone, WeChat and WeChat Moments ask the presenter for share data with second
        // argument 1; QQ Weibo, Sina and SMS use 2.
        ShareHelper.shareToQq(presenter.getShareData(shareType, 1), this);
    }

    @Override
    public void onQqWeiboShare() {
        ShareHelper.shareToTencent(presenter.getShareData(shareType, 2), this);
    }

    @Override
    public void onQzoneShare() {
        ShareHelper.shareToQzone(presenter.getShareData(shareType, 1), this);
    }

    @Override
    public void onSinaShare() {
        ShareHelper.shareToSina(presenter.getShareData(shareType, 2), this);
    }

    @Override
    public void onWechatShare() {
        ShareHelper.shareToWeixin(presenter.getShareData(shareType, 1), this);
    }

    @Override
    public void onWechatCircleShare() {
        ShareHelper.shareToWeixinCircle(presenter.getShareData(shareType, 1), this);
    }

    @Override
    public void onSmsShare() {
        ShareHelper.shareToSms(presenter.getShareData(shareType, 2), this);
    }

    @Override
    public void onCopyLink() {
        // The title share button opens the dialog with type 1, which copies url3g from the detail;
        // any other type copies a fixed link.
        if (shareType==1){
            ShareHelper.copyToClipboard(url3g);
        }else {
            ShareHelper.copyToClipboard("http://app.newhouse.example/dyls/3g/");
        }
    }

    @Override
    public void finish() {
        // When no MainActivity is in the activity stack, it is started before this page closes, so
        // leaving returns to the main screen. The presenter is released here rather than in
        // onDestroy.
        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            openActivity(MainActivity.class);
        }
        super.finish();
        if (presenter != null)
            presenter.onDestroy();
    }



    @Override
    protected void onDestroy() {
        //释放线图
        com.github.mikephil.charting.jobs.MoveViewJob.getInstance(null, 0, 0, null, null);
        // The chart call above passes null in place of the handler, transformer and view and zero
        // coordinates, and discards what it returns.
        super.onDestroy();
    }
}
