/*
 * Shows the full detail page for one second-hand house listing: it reads a listing id from the
 * launching Intent, posts it to the detail API and binds the response into the banner, price
 * block, tags, price trend chart, village card, description, schools, viewing records, map preview
 * and same-village list. loadHouseResource drives the loading, empty and error states, and
 * bindHouseResource fills every section and caches the values that later clicks read: ids, price,
 * coordinates, share text and follow state. Tapping a same-village listing reloads this same
 * screen in place with the new id instead of opening a new one. The agent rows are rebuilt on each
 * bind and moved into a bottom sheet dialog that the message button opens. Following the listing
 * or the village, sharing and chatting with an agent all work from the most recently bound data.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ymex.widget.banner.Banner;

import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.LookRecordAdapter;
import com.evnorex.firsthouse.adapter.SchoolAdapter;
import com.evnorex.firsthouse.adapter.SecondHandHouseListAdapter;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.AgentListEntity;
import com.evnorex.firsthouse.entity.CollectResult;
import com.evnorex.firsthouse.entity.Esfpricelist;
import com.evnorex.firsthouse.entity.HouseImEntity;
import com.evnorex.firsthouse.entity.HouseResourceEntity;
import com.evnorex.firsthouse.entity.PriceData;
import com.evnorex.firsthouse.entity.PriceTrendData;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.entity.Villageinfo;
import com.evnorex.firsthouse.im.activity.ChatActivity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.ExpandCollapseListener;
import com.evnorex.firsthouse.util.HouseViewUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.RequestUtil;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.util.TextStyleUtil;
import com.evnorex.firsthouse.views.CustomBottomSheetDialog;
import com.evnorex.firsthouse.views.DrawableCenterTextView;
import com.evnorex.firsthouse.views.LineChart.MyLineChart;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.socialize.UMShareAPI;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.functions.Action1;
import rx.Subscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 房源详情
 */
public class HouseResourceDetailActivity extends BaseActivity implements ShareDialog.ShareListener {
    /**
     * Id of the listing shown now. It is set from the Intent and replaced when a same-village item
     * is tapped, so follow, share, picture and reload actions always use the current listing.
     */
    private String esfId;
    private String villageId;
    private String villageName;
    /**
     * Listing price copied from the last bind. The mortgage calculator button passes it on as a
     * string.
     */
    private int price;
    /**
     * Text for the share dialog. It stays blank until a listing is bound and is cleared on an
     * in-place reload, and the share button does nothing while it is blank.
     */
    private String shareContent;
    /**
     * Address of the banner image typed 客厅, used as the share image. It is reset to null for each
     * banner setup.
     */
    private String livingRoomImage;
    private boolean collected = false; // 当前房源是否已关注
    private boolean keepScrollPosition = false; // 是否需要保持滑动位置
    private SecondHandHouseListAdapter houseListAdapter;
    private Villageinfo villageInfo;
    private HouseResourceEntity houseResource;
    private double latitude;
    private double longitude;
    private String houseName;
    /**
     * Banner height in pixels, set by adjustBannerHeight. updateTitleBar uses it as the scroll
     * distance over which the title bar changes.
     */
    private float bannerHeight;
    /**
     * Null until the first bindAgents call. The message button checks for null and shows a wait
     * toast instead of opening the sheet.
     */
    BottomSheetDialog bottomSheetDialog;
    /**
     * Behavior of the dialog's sheet container. The message button sets it to expanded so all
     * agent rows are visible when the dialog opens.
     */
    BottomSheetBehavior bottomSheetBehavior;

    @BindView(R.id.progress_activity_house_resource)
    ProgressActivity progressActivityHouseResource;

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.view_title_line)
    View viewTitleLine;

    @BindView(R.id.scrollView_house_resource)
    MyScrollView scrollViewHouseResource;

    @BindView(R.id.tv_banner_pic_number)
    TextView tvBannerPicNumber;
    @BindView(R.id.banner) Banner banner;

    @BindView(R.id.tv_house_resource_title)
    TextView tvHouseResourceTitle;
    @BindView(R.id.tv_house_resource_name)
    TextView tvHouseResourceName;
    @BindView(R.id.real_house_resource)
    ImageView realHouseResource;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_down_payment)
    TextView tvDownPayment;
    @BindView(R.id.tv_monthly_payment)
    TextView tvMonthlyPayment;
    @BindView(R.id.mortgage_calculator)
    ImageView mortgageCalculator;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.layout_tag)
    LinearLayout layoutTag;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    @BindView(R.id.tv_house_resource_price)
    TextView tvHouseResourcePrice;
    @BindView(R.id.monthly_payment)
    TextView monthlyPayment;

    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.orientation)
    TextView orientation;
    @BindView(R.id.tv_elevator)
    TextView tvElevator;
    @BindView(R.id.tv_decorating)
    TextView tvDecorating;
    @BindView(R.id.tv_build_time)
    TextView tvBuildTime;
    @BindView(R.id.build_time)
    TextView buildTime;
    @BindView(R.id.elevator_proportion)
    TextView elevatorProportion;

    @BindView(R.id.tv_elevator_proportion)
    TextView tvElevatorProportion;

    @BindView(R.id.layout_listView_school)
    LinearLayout layoutListViewSchool;
    @BindView(R.id.listView_school)
    ListViewToScrollView listViewSchool;

    @BindView(R.id.listView_record)
    ListViewToScrollView listViewRecord;
    @BindView(R.id.layout_look_record)
    LinearLayout layoutLookRecord;
    @BindView(R.id.see_house_record)
    TextView seeHouseRecord;

    @BindView(R.id.layout_village)
    LinearLayout layoutVillage;
    @BindView(R.id.same_village)
    TextView sameVillage;
    @BindView(R.id.listView_village)
    ListViewToScrollView listViewVillage;
    @BindView(R.id.layout_toMap)
    LinearLayout layoutToMap;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.tv_houseAddress)
    TextView tvHouseAddress;

    // 小区信息
    @BindView(R.id.tv_village_name)
    TextView tvVillageName;
    @BindView(R.id.tv_village_price)
    TextView tvVillagePrice;
    @BindView(R.id.iv_village)
    ImageView ivVillage;
    @BindView(R.id.text_village_address)
    TextView textVillageAddress;
    @BindView(R.id.layout_attention_to)
    LinearLayout layoutAttentionTo;
    @BindView(R.id.tv_attention_to)
    TextView tvAttentionTo;
    @BindView(R.id.iv_attention_to)
    ImageView ivAttentionTo;
    @BindView(R.id.layout_village_info)
    RelativeLayout layoutVillageInfo;


    // 房源描述与展开收起
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.layout_show)
    RelativeLayout layoutShow;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;

    // 底部按钮
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_appointment)
    DrawableCenterTextView tvAppointment;
    @BindView(R.id.tv_message)
    DrawableCenterTextView tvMessage;

    // bottomSheet
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.ly_person)
    LinearLayout lyPerson;

    @BindView(R.id.lineChart) MyLineChart lineChart;
    @BindView(R.id.layout_lineView)
    LinearLayout layoutLineView;
    @BindView(R.id.tv_line_title) TextView tvLineTitle;
    @BindView(R.id.ly_legend)
    LinearLayout lyLegend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_resource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @OnClick({R.id.iv_title_back, R.id.layout_toMap, R.id.mortgage_calculator, R.id.same_village, R.id.tv_message, R.id.ll_favorite, R.id.tv_appointment, R.id.iv_title_share })
    @Override
    public void onClick(View v) {
        // A fresh Bundle is made for every click. Only the same-village and appointment cases put
        // anything in it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;

            case R.id.mortgage_calculator:
                // The int price is turned into a string by concatenation, so 350 becomes "350".
                AppNavigationUtils.openLoanCalculator(this, "" + price);
                break;

            case R.id.same_village:
                // 同一小区的二手房
                ActivityStack.getInstance().finishActivitiesOfClass(SearchSecondHandHouseListActivity.class);
                bundle.putString("villageid", villageId);
                bundle.putString("keyword", villageName);
                bundle.putString("esfid", esfId);
                openActivity(SameVillageHouseActivity.class, bundle);
                break;

            case R.id.layout_toMap:
                openLocationMap();
                break;
            case R.id.ll_favorite:
                toggleCollect();
                break;
            case R.id.tv_appointment:
                // Reads houseResource, which is only set by bindHouseResource. This case therefore
                // depends on a listing having loaded.
                bundle.putSerializable("agentList", (Serializable) houseResource.getAgentList());
                bundle.putString("esfid", houseResource.getEsfid());
                openActivity(CommitSeeSecondHouseActivity.class, bundle);
                break;
            case R.id.tv_message:
                // 弹出bottom sheet，选择联系方式
                LoginUtil.requireLogin(this, new LoginUtil.LoginCallback(){

                    @Override
                    public void onLoggedIn() {
                        if(bottomSheetDialog == null){
                            showToast("正在加載中，请稍后再试");
                        }else {
                            bottomSheetDialog.show();
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onLoginRequired() {

                    }
                });
                break;
            case R.id.iv_title_share:
                // Until a listing is bound, or while an in-place reload is running, shareContent
                // is blank and the tap is ignored.
                if(StringUtils2.isBlank(shareContent)){
                    return;
                }
                new ShareDialog(this, this).show();
                break;
        }
    }

    /**
     * 打开小区详情
     * @param villageid
     */
    private void openVillageDetail(String villageid){
        // Any earlier VillageDetailActivity is finished first, so only one village detail screen
        // stays on the stack.
        ActivityStack.getInstance().finishActivitiesOfClass(VillageDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("villageid", villageid);
        openActivity(VillageDetailActivity.class, bundle);
    }

    /**
     * 打开周边地图
     */
    private void openLocationMap(){
        Bundle bundle = new Bundle();
        // latitude and longitude hold the converted coordinates saved by the coordinate
        // subscriber. They stay 0.0 until that conversion delivers a result.
        bundle.putDouble("lat", latitude);
        bundle.putDouble("lng", longitude);
        bundle.putString("houseName", houseName);
        bundle.putInt("type", 2);
        openActivity(LocationSurroundActivity.class, bundle);
    }

    private void initView() {
        tvTitleText.setText("房源详情");
        // 查找房源详情
        loadIntentData();

        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setDarkStatusBarText(this);

        tvAppointment.setText("预约看房");

        // 设置滑动监听
        scrollViewHouseResource.setOnScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                updateTitleBar(scrollY);
            }
        });

        // A single adapter is reused across in-place reloads. bindHouseResource appends to it, so
        // it must be cleared before each reload or the old rows would stay.
        houseListAdapter = new SecondHandHouseListAdapter(this);

        listViewVillage.setAdapter(houseListAdapter);
        listViewVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bottom bar is hidden at once so follow, appointment and message cannot act
                // on the old listing while the new one loads.
                layoutBottom.setVisibility(View.GONE);

                collected = false; // 重置关注状态
                shareContent = "";// 重置分享
                // The id is read from the adapter before clearItems runs below. Reversing these
                // two steps would index into an empty list.
                esfId = houseListAdapter.getItems().get(position).getEsfid();

                loadHouseResource(esfId);

                houseListAdapter.clearItems();

                // Resets the title bar to its state at scroll offset 0, matching the scroll-to-top
                // that the reload's post-bind step performs.
                updateTitleBar(0);
            }
        });
    }

    /**
     * 解析对传过来的数据
     */
    private void loadIntentData() {
        // getExtras may be null when the Intent carries no extras. In that case, and when "esfid"
        // is absent, esfId stays null and loadHouseResource only shows the missing-id toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("esfid")) {
                esfId = bundle.getString("esfid"); // 二手房ID
            }
        }
        // 加载房源详情
        loadHouseResource(esfId);
    }

    /**
     * 获取房源详情
     *
     * @param esfId 二手房源ID
     */
    private void loadHouseResource(final String esfId) {
        // A blank id returns before any request is made, so onBefore never runs and the progress
        // view keeps whatever state it had.
        if (StringUtils2.isBlank(esfId)) {
            showToast("没有获取到房源ID");
            return;
        }

        // The request is tagged with this activity, which groups it with the agent-visit report
        // under the same tag.
        OkGo.post(ApiConfig.esfInfoUrl())
                .tag(this)
                .params("esfid", esfId)
                .execute(new ApiCallback<BaseResponse<HouseResourceEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<HouseResourceEntity> body, Call call, Response response) {
                        HouseResourceEntity houseResourceEntity = body.data;

                        // A response whose data is null counts as "no listing" and shows the empty
                        // state. The bottom bar and share icon stay hidden, because onBefore hid
                        // them.
                        if (houseResourceEntity != null) {
                            // 成功
                            bindHouseResource(houseResourceEntity);
                            progressActivityHouseResource.showContent();
                            layoutBottom.setVisibility(View.VISIBLE);
                            ivTitleShare.setVisibility(View.VISIBLE);
                        } else {
                            // 没有数据
                            progressActivityHouseResource.showEmpty();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);

                        // Runs before each request, including retries and in-place reloads. It
                        // puts the page into the loading state and hides actions that need a bound
                        // listing.
                        progressActivityHouseResource.showLoading();
                        layoutBottom.setVisibility(View.GONE);
                        ivTitleShare.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The exception message is shown as it is. The error view's retry button
                        // then starts the whole load again for the same id.
                        showToast(e.getMessage());

                        progressActivityHouseResource.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadHouseResource(esfId);
                            }
                        });
                    }
                });
    }

    /**
     * 绑定房源详情数据
     *
     * @param houseResourceEntity 房源详情
     */
    private void bindHouseResource(final HouseResourceEntity houseResourceEntity) {
        // The response can arrive after the activity has been destroyed. This guard stops any view
        // from being touched in that case.
        if (isDestroyed()) {
            return;
        }

        // Caches the entity so later clicks, such as appointment and agent chat, read the listing
        // that is bound now.
        houseResource = houseResourceEntity;

        // 绑定经纪人列表
        bindAgents(houseResourceEntity.getAgentList());

        layoutBottom.setVisibility(View.VISIBLE);

        villageId = houseResourceEntity.getVillageid();
        // houseName and villageName both come from the village name. houseName labels the surround
        // map, and villageName is used for sharing and the same-village search.
        houseName = houseResourceEntity.getVillagename();
        villageName = houseResourceEntity.getVillagename();
        price = houseResourceEntity.getPrice();

        // 分享内容
        shareContent = villageName + " " + houseResourceEntity.getEsftitle();

        // 调整 banner 高度
        adjustBannerHeight();

        // 设置 banner 图片
        setupBanner(houseResourceEntity.getImgs());

        // 房源详情
        tvHouseResourceTitle.setText(houseResourceEntity.getEsftitle());
        tvHouseResourceName.setText(TextStyleUtil.formatThreePartText(houseResourceEntity.getAreaname(),
                houseResourceEntity.getTradingname(),
                houseResourceEntity.getVillagename()));
        // The badge next to the title is shown only when getVerify returns exactly 2. Every other
        // value hides it.
        if (houseResourceEntity.getVerify() == 2) {
            realHouseResource.setVisibility(View.VISIBLE);
        } else {
            realHouseResource.setVisibility(View.GONE);
        }
        tvTotalPrice.setText(houseResourceEntity.getAllprice());
        tvHouseType.setText(houseResourceEntity.getEsfhsize());
        tvArea.setText(houseResourceEntity.getBuildarea());

        // 标签
        if (houseResourceEntity.getFeaturearray() != null && houseResourceEntity.getFeaturearray().size() > 0) {
            layoutTag.setVisibility(View.VISIBLE);
            final LayoutInflater inflater = LayoutInflater.from(HouseResourceDetailActivity.this);

            tagFlowLayout.setAdapter(new TagAdapter<HouseResourceEntity.FeaturearrayBean>(houseResourceEntity.getFeaturearray()) {

                @Override
                public View getView(FlowLayout parent, int position, HouseResourceEntity.FeaturearrayBean bean) {
                    TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_small_item,
                            tagFlowLayout, false);
                    tv.setText(bean.getFeaturetext());
                    tv.setTextSize(13f);
                    return tv;
                }
            });
        } else {
            layoutTag.setVisibility(View.GONE);
        }

        // 二手房均价
        tvHouseResourcePrice.setText(houseResourceEntity.getAvgprice());
        tvDownPayment.setText(houseResourceEntity.getFirstpay());
        monthlyPayment.setText(houseResourceEntity.getMonthpay());
        // Builds "floor/total层". For example, a floor display of "5" and a total of "18" give
        // "5/18层".
        tvFloor.setText(String.format("%s/%s层", houseResourceEntity.getFloordisplay(), houseResourceEntity.getAllfloor()));
        orientation.setText(houseResourceEntity.getFacetext());
        tvElevator.setText(houseResourceEntity.getElevatortext());
        elevatorProportion.setText(houseResourceEntity.getElevatorscale());
        tvDecorating.setText(houseResourceEntity.getDecoratetext());
        buildTime.setText(houseResourceEntity.getBuildingyears());

        // 价格走势
        List<PriceTrendData> priceTrendDataList = new ArrayList<>();
        // Each price entry is wrapped as a PriceTrendData, with the entry's date and its price
        // stored as the house price, to match the input that showPriceTrend takes.
        for (Esfpricelist esfpricelist : houseResourceEntity.getEsfpricelist()) {
            PriceTrendData trendData = new PriceTrendData();
            trendData.setDate(esfpricelist.getDate());
            PriceData priceData = new PriceData();
            priceData.setPrice(esfpricelist.getPrice());
            trendData.setHouse(priceData);

            priceTrendDataList.add(trendData);
        }

        HouseViewUtil.showPriceTrend(this, layoutLineView, tvLineTitle, lyLegend, lineChart, priceTrendDataList, true, null,
                houseResourceEntity.getVillagename(), houseResourceEntity.getAreaname(), userManager.getCityName());

        // 小区信息
        villageInfo = houseResourceEntity.getVillageinfo();
        // When village info is missing, the village card and address are not rebound and their
        // click listeners are not replaced.
        if (villageInfo != null) {
            ImageLoader.load(ivVillage, villageInfo.getThumb());
            tvVillageName.setText(villageInfo.getVillagename());
            if (!StringUtils2.isBlank(villageInfo.getPrice())) {
                tvVillagePrice.setText(String.format("均价：%s", villageInfo.getPrice()));
            } else {
                tvVillagePrice.setText("均价：暂无");
            }
            textVillageAddress.setText(villageInfo.getAddress());
            tvHouseAddress.setText(villageInfo.getAddress());

            if (villageInfo.isCollect()) {
                // 已关注
                showFollowedVillage();
            } else {
                // 未关注
                showUnfollowedVillage();
            }

            // 关注
            layoutAttentionTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginUtil.requireLogin(HouseResourceDetailActivity.this, new LoginUtil.LoginCallback(){

                        @Override
                        public void onLoggedIn() {
                            // The operation is chosen at click time from the village's current
                            // follow flag. A successful response flips that flag, so taps
                            // alternate between add and cancel.
                            final String operation = villageInfo.isCollect() ? "cancel" : "add";
                            // This request sends type "1" with the village id, while the listing
                            // follow in toggleCollect sends "2" with the listing id.
                            RequestUtil.postCollect("1", villageInfo.getVillageid(), operation, new Action1<CollectResult>() {
                                @Override
                                public void call(CollectResult collectResult) {
                                    if (collectResult.isSuccess()) {
                                        // 关注如果原先是已关注，说明放弃关注
                                        if (villageInfo.isCollect()) {
                                            SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_ok, "取消关注");
                                            villageInfo.setCollect(false);
                                            // 显示未关注
                                            showUnfollowedVillage();
                                        } else {
                                            SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_ok, "关注成功");
                                            villageInfo.setCollect(true);
                                            // 显示已关注
                                            showFollowedVillage();
                                        }
                                    }else{
                                        // On failure the local flag and the views stay as they
                                        // were, and only the server's message is shown.
                                        showToast(collectResult.getResultMsg());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onLoginRequired() {

                        }
                    });
                }
            });

            // 打开小区详情
            layoutVillageInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the villageInfo field at click time, so the card opens the village of
                    // the most recently bound listing.
                    openVillageDetail(villageInfo.getVillageid());
                }
            });
        }

        // A description that starts with "<" is rendered as HTML. Any other text is set as plain
        // text.
        if (houseResourceEntity.getEsfdescription().startsWith("<") ) {
            description.setText(TextStyleUtil.fromHtml(houseResourceEntity.getEsfdescription()));
        }else{
            description.setText(houseResourceEntity.getEsfdescription());
        }

        // 学校信息
        if (houseResourceEntity.getSchoollist().size() > 0) {
            layoutListViewSchool.setVisibility(View.VISIBLE);
            listViewSchool.setAdapter(new SchoolAdapter(this, houseResourceEntity.getSchoollist()));
            listViewSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HouseResourceEntity.SchoollistBean schoollistBean = houseResourceEntity.getSchoollist().get(position);

                    // 跳转到学校详情
                    Bundle bundle = new Bundle();
                    bundle.putString("schoolId", schoollistBean.getSchoolId());
                    openActivity(SchoolDetailActivity.class, bundle);
                }
            });
        } else {
            layoutListViewSchool.setVisibility(View.GONE);
        }

        // 看房记录
        if (houseResourceEntity.getEsflooknum() > 0) {
            layoutLookRecord.setVisibility(View.VISIBLE);
            // The count in the header comes from getEsflooknum, not from the size of the record
            // list passed to the adapter.
            seeHouseRecord.setText(String.format("看房记录(%s次)", houseResourceEntity.getEsflooknum()));
            LookRecordAdapter lookRecordAdapter = new LookRecordAdapter(this, houseResourceEntity.getEsflooklist());

            lookRecordAdapter.setClickListener(new LookRecordAdapter.OnCallClickListener() {
                @Override
                public void onClick(int viewId, String phone) {
                    // Only taps on the call view dial. A blank phone number shows a toast instead
                    // of starting a call.
                    if (viewId == R.id.tv_call) {
                        if (!StringUtils2.isBlank(phone)) {
                            AppNavigationUtils.callPhone(HouseResourceDetailActivity.this, phone);
                        } else {
                            showToast("暂时没有联系电话");
                        }
                    }
                }
            });
            listViewRecord.setAdapter(lookRecordAdapter);
        } else {
            layoutLookRecord.setVisibility(View.GONE);
        }

        // 获取百度经纬度=》根据经纬度获取位置静态图
        RequestUtil.convertCoordinate(houseResourceEntity.getLng(), houseResourceEntity.getLat())
                .subscribe(new Subscriber<LatLng>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable th) {

                    }

                    @Override
                    public void onNext(LatLng latLng) {
                        // A null result is skipped, so the map thumbnail and coordinates are
                        // updated only from a real point.
                        if (latLng != null) {
                            // 保存经纬度 打开地图跳转用
                            latitude = latLng.latitude;
                            longitude = latLng.longitude;

                            String url = StringUtils2.buildStaticMapUrl(latLng);
                            ImageLoader.load(ivMap, url);
                        }
                    }
                });

        // 同小区房源
        int esfnums = houseResourceEntity.getEsfnums() - 1;
        if (esfnums > 0) {
            sameVillage.setText(String.format("同小区其他房源(%s套)", esfnums));
            houseListAdapter.appendItems(houseResourceEntity.getSamevillagehouse());
        } else {
            layoutVillage.setVisibility(View.GONE);
        }

        // 房源关注状态
        collected = houseResourceEntity.isCollect();
        if (collected) {
            ivCollect.setImageResource(R.mipmap.house_icon_faved);
            tvCollect.setText("已关注");
        } else {
            ivCollect.setImageResource(R.mipmap.house_icon_fav);
            tvCollect.setText("关注");
        }

        // 是否需要保持滚动位置
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Scrolls to the top unless a reload from onActivityResult asked to keep the
                // position. The flag is cleared at the end, so it lasts for one bind only.
                if (!keepScrollPosition) {
                    scrollViewHouseResource.scrollTo(0, 0);
                }

                // 描述超过5行时折叠显示
                if (description.getLineCount() > 5) {
                    description.setHeight(description.getLineHeight() * 5);
                    layoutShow.setOnClickListener(new ExpandCollapseListener(description, textAll, ivAll, 5));
                    layoutShow.setVisibility(View.VISIBLE);
                } else {
                    // For short text, any earlier line limits are removed so the whole description
                    // shows and the toggle is hidden.
                    description.setMinLines(0);
                    description.setMaxLines(Integer.MAX_VALUE);
                    layoutShow.setVisibility(View.GONE);
                }

                keepScrollPosition = false;
            }
        });
    }

    /**
     * 设置小区未关注
     */
    private void showUnfollowedVillage(){
        // Shows the village as not followed: outlined background, normal icon and red "关注小区" text.
        layoutAttentionTo.setBackgroundResource(R.drawable.selector_attention_to_village);
        ivAttentionTo.setImageResource(R.mipmap.oldhouse_icon_fav);
        tvAttentionTo.setText("关注小区");
        tvAttentionTo.setTextColor(ContextCompat.getColor(this, R.color.text_e63737));
    }

    /**
     * 设置小区已关注
     */
    private void showFollowedVillage(){
        // Shows the village as followed: filled background, white icon and white "已经关注" text.
        layoutAttentionTo.setBackgroundResource(R.drawable.bg_attentioned_to_village);
        ivAttentionTo.setImageResource(R.mipmap.oldhouse_icon_fav_white);
        tvAttentionTo.setText("已经关注");
        tvAttentionTo.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * 重新设置banner高度
     */
    private void adjustBannerHeight() {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner keeps a 4:3 ratio to the screen width. For example, a 1080px wide screen
        // gives a height of 810px, which is also stored for the title fade.
        bannerHeight = (float) (SeeHouseApplication.screenWidth * 0.75);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) bannerHeight;
        banner.setLayoutParams(layoutParams);
    }

    private void setupBanner(List<HouseResourceEntity.ImgsBean> list){
        // Builds each page with the library's default view creator and loads the image address
        // into its ImageView with the large placeholder. Tapping a page opens the picture viewer.
        banner.createView(cn.ymex.widget.banner.callback.CreateViewCaller.build())
                .bindView(new cn.ymex.widget.banner.callback.BindViewCallBack<FrameLayout, HouseResourceEntity.ImgsBean>() {
                    @Override
                    public void bindView(FrameLayout view, HouseResourceEntity.ImgsBean imgsBean, int position) {
                        ImageView imageView = cn.ymex.widget.banner.callback.CreateViewCaller.findImageView(view);
                        ImageLoader.loadWithPlaceholder(imageView, imgsBean.getAddress(), R.mipmap.placehold_fisthouse_large);
                    }
                }).setOnClickBannerListener(new cn.ymex.widget.banner.callback.OnClickBannerListener<FrameLayout, HouseResourceEntity.ImgsBean>(){

            @Override
            public void onClickBanner(FrameLayout view, HouseResourceEntity.ImgsBean data, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("imgId", data.getImgid());
                bundle.putString("request_type", "esfid");
                // Uses the esfId field at tap time, so the picture viewer is asked for the images
                // of the listing shown now.
                bundle.putString("request_id", esfId);
                openActivity(HousePicActivity.class, bundle);
            }
        }).execute(list);

        // banner 中有客厅图，用于分享内容
        livingRoomImage = null;
        for(HouseResourceEntity.ImgsBean imgsBean : list){
            // If several images are typed 客厅, the last one becomes the share image. If there is
            // none, no share image is set.
            if(TextUtils.equals("客厅", imgsBean.getType())){
                livingRoomImage = imgsBean.getAddress();
            }
        }

        // Shows the total number of banner images as text. For example, 6 images show "6".
        tvBannerPicNumber.setText(list.size() + "");
    }

    /**
     * 更新标题栏透明度
     *
     * @param scrollY 滚动距离
     */
    private void updateTitleBar(int scrollY) {
        // Hands the scroll offset, banner height and both sets of back and share icons to
        // HouseViewUtil, which sets the title bar look for that offset.
        HouseViewUtil.updateTitleAlpha(this, scrollY, bannerHeight, layoutTitle, tvTitleText, ivTitleBack, ivTitleShare, viewTitleLine, R.drawable.selector_house_detail_back1, R.drawable.selector_house_detail_back2, R.drawable.selector_house_detail_share1, R.drawable.selector_house_detail_share2);
    }

    /**
     * 关注/取消关注
     */
    private void toggleCollect() {
        LoginUtil.requireLogin(this, new LoginUtil.LoginCallback() {
            @Override
            public void onLoggedIn() {
                // 设置关注状态
                final String operation = collected ? "cancel" : "add";
                RequestUtil.postCollect("2", HouseResourceDetailActivity.this.esfId, operation, new Action1<CollectResult>() {
                    @Override
                    public void call(CollectResult collectResult) {
                        if (collectResult.isSuccess()) {
                            // Every successful toggle marks the result as OK through the base
                            // class. The cancel branch also calls setResult with RESULT_OK and an
                            // empty Intent.
                            HouseResourceDetailActivity.this.setResultCode(RESULT_OK);

                            // 关注如果原先是已关注，说明放弃关注
                            if (collected) {
                                SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_ok, "取消关注");
                                collected = false;
                                ivCollect.setImageResource(R.mipmap.house_icon_fav);
                                tvCollect.setText("关注");
                                setResult(RESULT_OK, new Intent());
                            } else {
                                SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_ok, "关注成功");
                                collected = true;
                                ivCollect.setImageResource(R.mipmap.house_icon_faved);
                                tvCollect.setText("已关注");
                            }
                        } else {
                            // On failure the follow state and icons stay as they were, and only
                            // the server's message is shown.
                            showToast(collectResult.getResultMsg());
                        }

                    }
                });
            }

            @Override
            public void onLoginRequired() {

            }
        });
    }

    /**
     * Built fresh for each share action, so it always reflects the listing bound most recently.
     */
    private ShareData buildShareData() {
        ShareData shareData = new ShareData();
        shareData.setContent(shareContent);
        // The share link fills the share_url string resource with the current listing id.
        shareData.setUrl(getString(R.string.share_url, esfId));
        shareData.setTitle(villageName + "二手房");
        // The image path is set only when a living-room photo was found. Otherwise the share goes
        // out without an image path.
        if (!StringUtils2.isBlank(livingRoomImage)) {
            shareData.setImgPath(livingRoomImage);
        }

        return shareData;
    }

    @Override
    public void onQqShare() {
        // Each share target below passes the same freshly built data to its own ShareHelper
        // method.
        ShareHelper.shareToQq(buildShareData(), this);
    }

    @Override
    public void onSmsShare() {
        ShareHelper.shareToSms(buildShareData(), this);
    }

    @Override
    public void onQqWeiboShare() {
        ShareHelper.shareToTencent(buildShareData(), this);
    }

    @Override
    public void onQzoneShare() {
        ShareHelper.shareToQzone(buildShareData(), this);
    }

    @Override
    public void onSinaShare() {
        ShareHelper.shareToSina(buildShareData(), this);
    }

    @Override
    public void onWechatShare() {
        ShareHelper.shareToWeixin(buildShareData(), this);
    }

    @Override
    public void onWechatCircleShare() {
        ShareHelper.shareToWeixinCircle(buildShareData(), this);
    }

    @Override
    public void onCopyLink() {
        // Copies only the listing link, not the title or the text.
        ShareHelper.copyToClipboard(buildShareData().getUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Umeng share SDK receives every activity result, so that share flows which return
        // through onActivityResult can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // A result for request 1001 that carries data reloads the current listing while keeping
        // the scroll position. The same-village list is cleared first because bind appends to it.
        if (requestCode == 1001) {
            if (data != null) {
                // 请求 房源详情接口
                keepScrollPosition = true;
                houseListAdapter.clearItems();
                loadHouseResource(esfId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        com.github.mikephil.charting.jobs.MoveViewJob.getInstance(null, 0.0F, 0.0F, null, null);
        super.onDestroy();
    }

    /**
     * 绑定经纪人
     */
    private void bindAgents(final List<AgentListEntity> list) {
        // Clears the rows from the previous bind so agents are not listed twice after a reload.
        lyPerson.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            final AgentListEntity entity = list.get(i);

            View parent = View.inflate(this, R.layout.layout_second_house_im_phone, null);
            View viewLineTop = parent.findViewById(R.id.view_line_top);
            ImageView ivHead = (ImageView) parent.findViewById(R.id.iv_user_head);
            TextView tvName = (TextView) parent.findViewById(R.id.tv_name);
            TextView tvStatus = (TextView) parent.findViewById(R.id.tv_status);
            TextView tvInfo = (TextView) parent.findViewById(R.id.tv_info);
            final ImageButton ibIm = (ImageButton) parent.findViewById(R.id.ib_im);
            ImageButton ibPhone = (ImageButton) parent.findViewById(R.id.ib_phone);

            // The first row hides its top divider with INVISIBLE, which keeps the row height the
            // same as the others.
            viewLineTop.setVisibility((i == 0) ? View.INVISIBLE : View.VISIBLE);
            // Only status 1 adds the "(在线咨询过)" note. Any other status leaves the status text
            // empty.
            tvStatus.setText((entity.getStatus() == 1) ? "(在线咨询过)" : "");
            ImageLoader.loadHead(ivHead, entity.getPhoto());
            tvName.setText(entity.getName());
            tvInfo.setText(entity.getUserdes());

            lyPerson.addView(parent);

            ibIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 处理点击事件
                    if (TextUtils.isEmpty(entity.getHxid())) {
                        HouseResourceDetailActivity.this.showToast("经纪人环信ID为空");
                    } else {
                        HouseImEntity houseImEntity = new HouseImEntity();
                        // The chat card uses the house bound at click time, together with its
                        // village info when present.
                        Villageinfo villageinfo  = houseResource.getVillageinfo();
                        if (villageinfo != null) {
                            houseImEntity.setVillagename(villageinfo.getVillagename());
                            houseImEntity.setAddress(villageinfo.getAddress());
                            houseImEntity.setThumb(villageinfo.getThumb());
                        }
                        houseImEntity.setAllprice(houseResource.getAllprice());
                        houseImEntity.setAreaname(houseResource.getAreaname());
                        houseImEntity.setBuildarea(houseResource.getBuildarea());
                        houseImEntity.setEsfhsize(houseResource.getEsfhsize());
                        houseImEntity.setStmUrl(houseResource.getStmUrl());
                        houseImEntity.setEsfid(houseResource.getEsfid());
                        // The chat card is sent with type 0 and carries the listing fields read
                        // from houseResource at tap time.
                        houseImEntity.setType(0);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("house", houseImEntity);
                        bundle.putString("userId", entity.getHxid());
                        bundle.putBoolean("isFromHouseDetail", true);
                        bundle.putSerializable("agentList", entity);
                        openActivity(ChatActivity.class, bundle);

                        // 向后台报告我向经纪人发起了聊天
                        reportAgentVisit(entity.getMnuserid());

                        // Closes the agent sheet if it is open, so it is not still showing when
                        // the user returns from the chat.
                        if(bottomSheetDialog != null && bottomSheetDialog.isShowing()){
                            bottomSheetDialog.dismiss();
                        }
                    }
                }
            });
            ibPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank telephone shows a toast instead of dialing. The sheet is closed in
                    // both cases.
                    if (!StringUtils2.isBlank(entity.getTelephone())) {
                        AppNavigationUtils.callPhone(HouseResourceDetailActivity.this, entity.getTelephone());
                    } else {
                        HouseResourceDetailActivity.this.showToast("暂时没有联系电话");
                    }

                    if(bottomSheetDialog != null && bottomSheetDialog.isShowing()){
                        bottomSheetDialog.dismiss();
                    }
                }
            });
        }

        ((ViewGroup) bottomSheet.getParent()).removeView(bottomSheet);
        bottomSheetDialog = new CustomBottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomSheet);
        // After setContentView, the sheet's parent is the dialog's container. Its behavior is what
        // the message button expands.
        bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheet.getParent());

        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bottomSheetDialog != null && bottomSheetDialog.isShowing()){
                    bottomSheetDialog.dismiss();
                }
            }
        });
    }

    /**
     * 向后台报告我向经纪人发起了聊天
     * @param agentId 经纪人用户ID
     */
    private void reportAgentVisit(String agentId){
        // Sends the agent's user id as "agentid". The success handler ignores the body and no
        // error handling is added here.
        HashMap<String, String> params = new HashMap<>();
        params.put("agentid", agentId);
        OkGo.post(ApiConfig.messageToAgentUrl())
                .tag(this)
                .params(params)
                .execute(new ApiCallback<BaseResponse<BaseNoDataResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseNoDataResponse> body, Call call, Response response) {
                        // 报告完成，不处理
                    }
                });
    }

    @Override
    public void finish() {
        // When no MainActivity is left in the stack, it is opened before this screen closes, so
        // leaving does not end at an empty task.
        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            openActivity(MainActivity.class);
        }
        super.finish();
    }

}
