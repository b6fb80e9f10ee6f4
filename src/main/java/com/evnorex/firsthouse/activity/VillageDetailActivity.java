/*
 * Shows the detail screen for one residential compound, identified by the "villageid" intent
 * extra. The flow runs initViews, then initData, then loadVillageDetail, which posts the id to the
 * village info API and, on success, hands the entity to bindVillage. bindVillage fills the banner,
 * fact fields, description, house-type thumbnails, price trend chart, static map and same-compound
 * listings. Scrolling drives the title bar's transparency over the banner's height, which
 * adjustBannerHeight sets. The collected flag is shared by the scroll handler, updateFavIcon and
 * onCollectClick, so the follow icon always matches both the follow state and the scroll position.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCaller;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.SecondHandHouseListAdapter;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResult;
import com.evnorex.firsthouse.entity.Esfpricelist;
import com.evnorex.firsthouse.entity.PriceData;
import com.evnorex.firsthouse.entity.PriceTrendData;
import com.evnorex.firsthouse.entity.VillageEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ExpandCollapseListener;
import com.evnorex.firsthouse.util.HouseViewUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.RequestUtil;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.util.TextStyleUtil;
import com.evnorex.firsthouse.views.HouseTypeView;
import com.evnorex.firsthouse.views.LineChart.MyLineChart;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 小区详情页
 */
public class VillageDetailActivity extends BaseActivity {
    /**
     * ButterKnife injects each annotated view by its resource id; the value TextViews among them
     * stay empty until bindVillage runs after a successful detail request.
     */
    @BindView(R.id.tv_house_name)
    TextView villageName;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_village_address)
    TextView villageAddress;
    @BindView(R.id.tv_houseAddress)
    TextView tvHouseAddress;
    @BindView(R.id.tv_average_price)
    TextView averagePrice;
    @BindView(R.id.layout_img_list)
    LinearLayout layoutImgList;
    @BindView(R.id.tv_house_type)
    TextView houseType;
    @BindView(R.id.build_num)
    TextView buildNum;
    @BindView(R.id.property_fee)
    TextView propertyFee;
    @BindView(R.id.tv_build_time)
    TextView buildTime;
    @BindView(R.id.house_num)
    TextView houseNum;
    @BindView(R.id.tv_floor_area)
    TextView floorArea;
    @BindView(R.id.plot_ratio)
    TextView plotRatio;
    @BindView(R.id.tv_covered_area)
    TextView coveredArea;
    @BindView(R.id.greening_rate)
    TextView greeningRate;
    @BindView(R.id.tv_parking_space)
    TextView parkingSpace;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.layout_show)
    RelativeLayout layoutShow;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.layout_village)
    LinearLayout layoutVillage;
    @BindView(R.id.listView_village)
    ListViewToScrollView listViewVillage;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_title_text)
    TextView title;
    @BindView(R.id.iv_title_back)
    ImageView titleBack;
    @BindView(R.id.iv_title_share)
    ImageView titleShare;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.scrollView_village)
    MyScrollView scrollView;
    @BindView(R.id.progress_activity_village)
    ProgressActivity progressActivity;
    @BindView(R.id.lineChart)
    MyLineChart lineChart;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.tv_line_title)
    TextView tvLineTitle;
    @BindView(R.id.ly_legend)
    LinearLayout lyLegend;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_banner_pic_number)
    TextView tvBannerPicNumber;
    @BindView(R.id.tv_all_village_house_type_img)
    TextView tvAllVillageHouseTypeImg;
    @BindView(R.id.layout_lineView)
    LinearLayout layoutLineView;
    @BindView(R.id.tv_build_num)
    TextView tvBuildNum;
    @BindView(R.id.tv_house_num)
    TextView tvHouseNum;
    @BindView(R.id.monthly_basis)
    TextView monthlyBasis;
    @BindView(R.id.tv_monthly_basis)
    TextView tvMonthlyBasis;
    @BindView(R.id.same_village)
    TextView sameVillage;
    @BindView(R.id.tv_greening_rate)
    TextView tvGreeningRate;
    @BindView(R.id.layout_toMap)
    LinearLayout layoutToMap;
    @BindView(R.id.text_covered_area)
    TextView textCoveredArea;
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;

    /**
     * Created in initViews and filled by bindVillage through replaceItems; the item click handler
     * reads its items back to find the clicked listing's esfid.
     */
    private SecondHandHouseListAdapter houseListAdapter;

    /**
     * Read once from the "villageid" extra and reused for the retry, banner, house-type,
     * same-compound and follow requests; villageTitle and areaName stay null until bindVillage
     * sets them.
     */
    private String villageId;
    private String villageTitle;
    private String areaName;
    /**
     * Both start at 0.0 and change only when coordinate conversion emits a non-null LatLng, so
     * openMap passes whatever pair is current when it is tapped.
     */
    private double latitude;
    private double longitude;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_village_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * A single handler serves five views; the title bar's share icon is used here as the follow
     * toggle, and the two list screens receive the compound id under different extra keys.
     */
    @OnClick({R.id.iv_title_back, R.id.layout_toMap, R.id.iv_title_share, R.id.same_village, R.id.tv_all_village_house_type_img})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.same_village:
                Bundle bundle = new Bundle();
                bundle.putString("villageid", villageId);
                bundle.putString("keyword", villageTitle);
                // The compound name is passed as "keyword" alongside the id, so it is null if
                // tapped before the detail has loaded.
                openActivity(SameVillageHouseActivity.class,bundle);
                break;
            case R.id.tv_all_village_house_type_img:
                Bundle houseTypeArgs = new Bundle();
                houseTypeArgs.putString("request_type","villageid");
                houseTypeArgs.putString("request_id",villageId);
                openActivity(HouseTypeImgListActivity.class,houseTypeArgs);
                break;
            case R.id.layout_toMap:
                openMap();
                break;
            case R.id.iv_title_share:
                onCollectClick();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the converted coordinates and compound name under the keys "lat", "lng" and
     * "houseName" that the surroundings screen is opened with.
     */
    private void openMap() {
        Bundle args = new Bundle();
        args.putDouble("lat", latitude);
        args.putDouble("lng", longitude);
        args.putString("houseName", villageTitle);

        openActivity(LocationSurroundActivity.class, args);
    }

    /**
     * Fraction from 0 to 1 of the banner height already scrolled; written by updateTitleBar and
     * read by updateFavIcon, which switches icon sets at 0.85.
     */
    private float scrollRatio = 0.0F;
    /**
     * Whether the user follows this compound; seeded from the server in bindVillage and flipped
     * only after a successful follow or unfollow request.
     */
    private boolean collected = false;

    private void initViews() {
        // Starts the network load before the rest of the views are configured; results arrive
        // through callbacks rather than inline.
        initData();
        StatusBarUtils.setTranslucentStatusBar(this);
        scrollView.setOnScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int curY) {
                // Each scroll change recomputes the title bar alpha and icons from the new
                // vertical offset.
                updateTitleBar(curY);
            }
        });

        houseListAdapter = new SecondHandHouseListAdapter(this);
        listViewVillage.setAdapter(houseListAdapter);
        listViewVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asks ActivityStack to finish any open HouseResourceDetailActivity before opening
                // a new one for the tapped listing.
                ActivityStack.getInstance().finishActivitiesOfClass(HouseResourceDetailActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the adapter data directly, so the list must have no header
                // views.
                bundle.putString("esfid", houseListAdapter.getItems().get(position).getEsfid());
                openActivity(HouseResourceDetailActivity.class, bundle);
            }
        });

    }

    /**
     * Set in adjustBannerHeight to three quarters of the screen width and used as the scroll
     * distance over which the title bar becomes opaque; while it is still 0, any offset of 0 or
     * more yields a ratio of 1.
     */
    private float bannerHeight;

    /**
     * A missing bundle or missing key leaves villageId null, and loadVillageDetail then shows a
     * message instead of sending a request.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("villageid")) {
                villageId = bundle.getString("villageid");
            }
        }
        loadVillageDetail(villageId);
    }

    /**
     * 加载小区详情数据
     *
     * @param villageId 小区ID
     */
    private void loadVillageDetail(final String villageId) {
        // Blank ids stop here with a message, so no loading state is shown and no request is made.
        if (StringUtils2.isBlank(villageId)) {
            showMessage("没有获取到小区ID");
            return;
        }
        // The request is tagged with this activity so OkGo can find it by that tag later.
        OkGo.post(ApiConfig.villageInfoUrl())
                .tag(this)
                .params("villageid", villageId)
                .execute(new ApiCallback<BaseResponse<VillageEntity>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Switches the page to its loading state just before the request is sent.
                        progressActivity.showLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<VillageEntity> response, Call call, okhttp3.Response rawResponse) {
                        VillageEntity entity = response.data;
                        // A response without data shows the empty state; only a non-null entity is
                        // bound and then revealed with showContent.
                        if (entity != null) {
                            bindVillage(entity);
                            progressActivity.showContent();
                        } else {
                            progressActivity.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        // The error view's retry reruns the same load with the captured id, and
                        // the exception message is also shown to the user.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadVillageDetail(villageId);
                            }
                        });
                        showMessage(e.getMessage());
                    }
                });
    }

    /**
     * 绑定小区数据
     *
     * @param village 小区数据
     */
    private void bindVillage(VillageEntity village) {
        // The title is stored before anything else because the price trend chart and the map
        // screen read villageTitle.
        villageTitle = village.getVillagename();
        title.setText(villageTitle);
        // Sized before bindBanner so the pages are created at the final 4:3 banner height.
        adjustBannerHeight();

        bindBanner(village.getImgs());

        villageName.setText(villageTitle);
        areaName = village.getAreaName();
        villageAddress.setText(village.getVillageaddress());
        // The second address view copies the text just set on the first rather than reading the
        // entity again.
        tvHouseAddress.setText(villageAddress.getText().toString());
        averagePrice.setText(village.getAvgprice());
        // 环比
        VillageEntity.HuanbiBean huanbiBean = village.getHuanbi();
        // "up" shows a red rising arrow and "down" a green falling one, so a value of "2.1%"
        // becomes "↑ + 2.1%" or "↓ - 2.1%"; any other type leaves the view as laid out.
        if ("up".equals(huanbiBean.getType())) {
            monthlyBasis.setText(String.format("↑ + %s", huanbiBean.getValue()));
            monthlyBasis.setTextColor(ContextCompat.getColor(VillageDetailActivity.this, R.color.text_e63737));
        } else if ("down".equals(huanbiBean.getType())) {
            monthlyBasis.setText(String.format("↓ - %s", huanbiBean.getValue()));
            monthlyBasis.setTextColor(ContextCompat.getColor(VillageDetailActivity.this, R.color.text_61BA12));
        }

        houseType.setText(village.getPropertytype());
        buildNum.setText(village.getBuildingnums());
        propertyFee.setText(village.getPropertyfee());
        buildTime.setText(village.getBuildingyears());
        houseNum.setText(village.getAllhushu());
        floorArea.setText(village.getCoversarea());
        plotRatio.setText(village.getVolumeRate());
        coveredArea.setText(village.getBuildArea());
        greeningRate.setText(village.getGreeningRate());
        parkingSpace.setText(village.getParking());
        // An introduction beginning with "<" is treated as HTML and rendered through
        // TextStyleUtil.fromHtml; anything else is set as plain text.
        if (village.getVillageintroduction().startsWith("<")) {
            description.setText(TextStyleUtil.fromHtml(village.getVillageintroduction()));
        } else {
            description.setText(village.getVillageintroduction());
        }

        // 户型列表
        addHouseTypeViews(village.getHsizelist());

        // 价格趋势
        showPriceTrend(village.getEsfpricelist());
        // 地图
        RequestUtil.convertCoordinate(village.getLng(), village.getLat())
                .subscribe(new Subscriber<LatLng>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LatLng latLng) {
                        if (latLng != null) {
                            latitude = latLng.latitude;
                            longitude = latLng.longitude;
                            ImageLoader.load(ivMap, StringUtils2.buildStaticMapUrl(latLng));
                        }
                    }
                });
        // 小区房源数
        int sameVillageHouseNum = village.getHousenum();
        if (sameVillageHouseNum > 0) {
            sameVillage.setText(String.format("小区房源(%s套)", sameVillageHouseNum));
            houseListAdapter.replaceItems(village.getSamevillagehouse());
        } else {
            layoutVillage.setVisibility(View.GONE);
        }

        // The icon is refreshed right away so it reflects the server's follow state for the
        // current scroll ratio.
        collected = village.isCollect();
        updateFavIcon();

        // Deferred through a Handler so it runs after the current callback returns, giving the new
        // description text a chance to be laid out before getLineCount is read.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Resets the scroll to the top after the content above has been filled in.
                scrollView.scrollTo(0, 0);

                // More than five lines are clipped to five line heights, e.g. 8 lines at 40 px
                // each gives a height of 200 px, and the toggle row expands or collapses them;
                // shorter text hides the toggle.
                if (description.getLineCount() > 5) {
                    description.setHeight(5 * description.getLineHeight());
                    layoutShow.setOnClickListener(new ExpandCollapseListener(description,
                            textAll, ivAll, 5));
                } else {
                    layoutShow.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 调整Banner高度
     */
    private void adjustBannerHeight() {
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Keeps a 4:3 banner: a 1080 px wide screen gives 810 px.
        bannerHeight = (float) (SeeHouseApplication.screenWidth * 0.75);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) bannerHeight;
        banner.setLayoutParams(params);
    }

    /**
     * 加载小区价格趋势
     */
    private void showPriceTrend(List<Esfpricelist> priceList) {
        // Each server price point is rewrapped as a PriceTrendData with its price inside a
        // PriceData, the shape HouseViewUtil.showPriceTrend takes.
        List<PriceTrendData> priceTrendDataList = new ArrayList<>();
        for (Esfpricelist bean : priceList) {
            PriceTrendData priceTrendData = new PriceTrendData();

            priceTrendData.setDate(bean.getDate());
            PriceData priceData = new PriceData();
            priceData.setPrice(bean.getPrice());
            priceTrendData.setHouse(priceData);

            priceTrendDataList.add(priceTrendData);
        }
        // The compound name, area name and the user's city are passed along with the series and
        // the chart views.
        HouseViewUtil.showPriceTrend(this, layoutLineView, tvLineTitle, lyLegend, lineChart,
                priceTrendDataList, true,
                null, villageTitle, areaName, userManager.getCityName());
    }

    private void bindBanner(List<VillageEntity.ImgsBean> banners) {
        // Every page loads its image with a large placeholder, and a tap opens the picture viewer
        // at that image id.
        banner.createView(CreateViewCaller.build())
                .bindView(new BindViewCallBack<FrameLayout, VillageEntity.ImgsBean>() {
                    @Override
                    public void bindView(FrameLayout itemView, VillageEntity.ImgsBean model, int position) {
                        ImageLoader.loadWithPlaceholder(CreateViewCaller.findImageView(itemView), model.getAddress(),
                                R.mipmap.placehold_fisthouse_large);
                    }
                })
                .setOnClickBannerListener(new OnClickBannerListener<FrameLayout, VillageEntity.ImgsBean>() {
                    @Override
                    public void onClickBanner(FrameLayout itemView, VillageEntity.ImgsBean model, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("imgId", model.getImgid());

                        // Uses the same request_type and request_id pair as the house-type list
                        // screen, scoped to this compound.
                        bundle.putString("request_type", "villageid");
                        bundle.putString("request_id", villageId);

                        openActivity(HousePicActivity.class, bundle);

                    }
                })
                .execute(banners);

        // The counter shows the total number of banner images.
        tvBannerPicNumber.setText("" + banners.size());
    }

    private void addHouseTypeViews(List<VillageEntity.HsizelistBean> houseTypeList) {
        // A null or empty list adds nothing, leaving the thumbnail row as laid out.
        if (houseTypeList != null && houseTypeList.size() > 0) {
            for (final VillageEntity.HsizelistBean item : houseTypeList) {
                // Each thumbnail opens the house-type screen with its own image id and the
                // compound id.
                HouseTypeView imgView = new HouseTypeView(this);
                imgView.bind(item.getAddress(), item.getHsizetext());

                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("imgId", item.getImgid());
                        bundle.putString("villageid", villageId);
                        openActivity(HouseTypeActivity.class, bundle);
                    }
                });

                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 10 dp left margin spaces each thumbnail from the previous one in the
                // horizontal row.
                itemParams.setMargins(DensityUtil.dp2px(this, 10.0F), 0, 0, 0);
                layoutImgList.addView(imgView, itemParams);
            }
        }
    }

    /**
     * Clamps the offset into a ratio: offsets at or beyond the banner height give 1, negative ones
     * give 0, and in between it is curY/bannerHeight, e.g. 405 px over an 810 px banner gives 0.5.
     */
    private void updateTitleBar(int curY) {
        if(curY >= bannerHeight){
            scrollRatio = 1.0F;
        } else if (curY < 0) {
            scrollRatio = 0;
        }else{
            scrollRatio = curY/bannerHeight;
        }
        if(scrollRatio>1)scrollRatio=1;

        // HouseViewUtil receives two back-button drawables and two follow icons; the follow pair
        // is chosen by the collected flag so the icon keeps matching the follow state while the
        // bar fades.
        HouseViewUtil.updateTitleAlpha(this, curY,
                bannerHeight,
                layoutTitle, title, titleBack,
                titleShare, viewTitleLine,
                R.drawable.selector_house_detail_back1,
                R.drawable.selector_house_detail_back2,
                this.collected ? R.mipmap.nav_detail_icon_fav_checked : R.mipmap.nav_detail_icon_fav,
                this.collected ? R.mipmap.nav_icon_fav_checked : R.mipmap.nav_icon_fav);
    }


    /**
     * At 0.85 or more of the banner scrolled it uses the nav_icon set; below that it uses the
     * nav_detail_icon set, each in its checked or unchecked form by collected.
     */
    private void updateFavIcon(){
        if(scrollRatio>=0.85){
            if(this.collected){
                titleShare.setImageResource(R.mipmap.nav_icon_fav_checked);
            }else{
                titleShare.setImageResource(R.mipmap.nav_icon_fav);
            }
        }else{
            if(this.collected){
                titleShare.setImageResource(R.mipmap.nav_detail_icon_fav_checked);
            }else{
                titleShare.setImageResource(R.mipmap.nav_detail_icon_fav);
            }
        }
    }

    /**
     * Runs only once the user is logged in; the operation sent is "cancel" when already following
     * and "add" otherwise.
     */
    private void onCollectClick() {
        LoginUtil.requireLogin(this, new LoginUtil.LoginCallback() {
            @Override
            public void onLoggedIn() {
                String op = collected ? "cancel" : "add";
                RequestUtil.postCollect("1", villageId, op,
                    new rx.functions.Action1<CollectResult>() {
                        @Override
                        public void call(CollectResult res) {
                            // On success the flag flips, a toast confirms the new state and the
                            // icon is refreshed; on failure the server's message is shown and the
                            // flag is left unchanged.
                            if (res.isSuccess()) {
                                setResultCode(RESULT_OK);

                                if (collected) {
                                    SnackbarUtils.showToastWithIcon(
                                        R.mipmap.toast_icon_ok, "取消关注");
                                    collected = false;
                                    setResult(RESULT_OK, new Intent());
                                } else {
                                    SnackbarUtils.showToastWithIcon(
                                        R.mipmap.toast_icon_ok, "关注成功");
                                    collected = true;
                                }
                                updateFavIcon();
                            } else {
                                SnackbarUtils.showToast(res.getResultMsg());
                            }
                        }
                    });
            }

            @Override
            public void onLoginRequired() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        com.github.mikephil.charting.jobs.MoveViewJob.getInstance(null, 0.0F, 0.0F, null, null);
        super.onDestroy();
    }
}
