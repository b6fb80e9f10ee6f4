/*
 * Shows a building overview for one housing project: a map image with a marker per building, plus
 * a swipeable card per building. On creation it reads the project id from the intent, wires the
 * map and pager to each other, then posts that id to the building-list endpoint and fills both
 * from the response. Marker taps move the pager and page swipes select and focus the matching
 * marker, so marker index and page index must refer to the same list. Three toggle buttons filter
 * buildings by sale status, and a toggle slides the filter menu in and out.
 */
package com.evnorex.firsthouse.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.BuildingInfo;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SuperTextView;
import com.evnorex.firsthouse.views.buildingmap.BuildImageMapView;
import com.evnorex.imagemaplib.ImageMapView;
import com.evnorex.imagemaplib.ImageMarker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BuildingInfoActivity extends BaseActivity {
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.bimv_huilding)
    BuildImageMapView bimvBuilding;
    @BindView(R.id.ll_menuContainer)
    LinearLayout llMenuContainer;
    @BindView(R.id.tv_forSell)
    TextView tvForSell;
    @BindView(R.id.tv_selling)
    TextView tvSelling;
    @BindView(R.id.tv_sellOut)
    TextView tvSellOut;
    @BindView(R.id.tv_toggle)
    SuperTextView tvToggle;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pages are built from the same list that is passed to the map's markers, which keeps page N
     * and marker N referring to the same building.
     */
    private BuildingPageAdapter pagerAdapter;
    /**
     * Set only when the request succeeds; filtering always reads its unfiltered building list, so
     * each filter pass starts from the full server list rather than from the previous filtered
     * one.
     */
    private BuildingInfo buildingInfo;
    private String houseId;

    /**
     * Loaded once in initViews and swapped onto the filter buttons as their selected state flips.
     */
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_building_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The project id is sent with the building-list request and forwarded when a building's
        // image link is tapped.
        houseId = getIntent().getStringExtra("houseId");
        initViews();

        // 默认全部选中
        tvForSell.setSelected(true);
        tvSelling.setSelected(true);
        tvSellOut.setSelected(true);

        // Loading runs after initViews because the response handler writes into the map view and
        // the pager adapter created there.
        loadBuildingData();
    }

    private void initViews() {
        setHeaderTitle("楼栋信息");
        checkedIcon = ContextCompat.getDrawable(this, R.mipmap.ld_icon_checked);
        uncheckedIcon = ContextCompat.getDrawable(this, R.mipmap.ld_icon_uncheck);

        bimvBuilding.setFlagType(1);
        bimvBuilding.setOnMarkerClickListener(new ImageMapView.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float touchX, float touchY, float x, float y, List<ImageMarker> markers, ImageMarker selectedMarker) {
                // Moving the pager fires onPageSelected, which selects and focuses the marker at
                // that page index as well, so both views end on the same building.
                bimvBuilding.selectMarker(selectedMarker);
                viewPager.setCurrentItem(markers.indexOf(selectedMarker));
                bimvBuilding.panBy(x, y);
            }
        });

        viewPager.setPageMargin(DensityUtil.dip2px(this, 10.0F));
        // The adapter starts with a null list, so getCount reports 0 pages until data arrives.
        pagerAdapter = new BuildingPageAdapter(this, null);
        pagerAdapter.setOnBuildingClickListener(new BuildingPageAdapter.OnBuildingClickListener() {
            @Override
            public void onBuildingClick(View view, String buildingid) {
                // The next screen receives the request type, this project's id and the tapped
                // building's id.
                Bundle data = new Bundle();
                data.putString("request_type", "houseId");
                data.putString("request_id", houseId);
                data.putString("buildingid", buildingid);
                openActivity(HouseTypeImgListActivity.class, data);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the map in step with swipes: the marker at the same index as the page is
                // selected and focused.
                bimvBuilding.selectMarkerAt(position);
                bimvBuilding.focusMarkerAt(position);
            }
        });
        viewPager.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.tv_forSell, R.id.tv_selling, R.id.tv_sellOut})
    public void onMenuClick(View view) {
        // Only the tapped button flips, and its icon is chosen from the old state: a button that
        // was selected gets the unchecked icon and becomes unselected, and the reverse.
        switch (view.getId()) {
            case R.id.tv_forSell:
                boolean selected = tvForSell.isSelected();
                tvForSell.setCompoundDrawablesWithIntrinsicBounds(selected ? uncheckedIcon : checkedIcon, null, null, null);
                tvForSell.setSelected(!selected);
                break;
            case R.id.tv_selling:
                selected = tvSelling.isSelected();
                tvSelling.setCompoundDrawablesWithIntrinsicBounds(selected ? uncheckedIcon : checkedIcon, null, null, null);
                tvSelling.setSelected(!selected);
                break;
            case R.id.tv_sellOut:
                selected = tvSellOut.isSelected();
                tvSellOut.setCompoundDrawablesWithIntrinsicBounds(selected ? uncheckedIcon : checkedIcon, null, null, null);
                tvSellOut.setSelected(!selected);
                break;
        }
        // After any single toggle, all three current states are applied together.
        filterBuildings(tvForSell.isSelected(), tvSelling.isSelected(), tvSellOut.isSelected());
    }

    @OnClick(R.id.tv_toggle)
    public void onToggleClick(View view) {
        // The toggle's selected state doubles as the record of whether the menu is expanded.
        if (tvToggle.isSelected()) {
            collapseMenu();
        } else {
            expandMenu();
        }
    }

    private void loadBuildingData() {
        // The request is tagged with this activity and carries the project id as a POST parameter.
        OkGo.post(ApiConfig.buildingListUrl())
                .tag(this)
                .params("houseId", houseId)
                .execute(new ApiCallback<BaseResponse<BuildingInfo>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressActivity.showLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<BuildingInfo> buildingInfoBaseResponse, Call call, Response response) {
                        progressActivity.showContent();
                        // The handler reads fields of data directly, so the response is expected
                        // to carry a non-null payload.
                        buildingInfo = buildingInfoBaseResponse.data;
                        ImageLoader.loadWithPlaceholder(bimvBuilding, buildingInfo.getImg(), R.mipmap.placehold_fisthouse_large);

                        List<BuildingInfo.BuildingItem> buildingItems = buildingInfo.getBuilding_array();
                        // Float.valueOf throws NumberFormatException if the width or height text
                        // is not numeric.
                        float width = Float.valueOf(buildingInfo.getWidth());
                        float height = Float.valueOf(buildingInfo.getHeight());
                        bimvBuilding.setBounds(0.0F, 0.0F, height, width);
                        bimvBuilding.setUpBuildingMarker(buildingItems);

                        // 默认选中第一栋楼
                        if (!buildingItems.isEmpty()) {
                            bimvBuilding.selectMarkerAt(0);
                        }
                        // The pager gets the same full list as the markers, so indexes line up
                        // before any filtering.
                        pagerAdapter.setBuildings(buildingItems);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The retry click reruns the whole request, so the loading view shows
                        // again before the next result.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadBuildingData();
                            }
                        });
                    }
                });
    }

    /**
     * 过滤楼盘
     *
     * @param sellSoon 待售
     * @param selling  在售
     * @param soldOut  售完是否显示
     */
    private void filterBuildings(boolean sellSoon, boolean selling, boolean soldOut) {
        // With no buildings the method returns early and leaves the map and pager unchanged.
        List<BuildingInfo.BuildingItem> buildingItems = buildingInfo.getBuilding_array();
        if (buildingItems == null || buildingItems.isEmpty()) return;

        List<BuildingInfo.BuildingItem> toShowList = new ArrayList<>();
        // An item is added at most once because each check tests a different status value, and
        // input order is kept. Example: with only soldOut true, only status "4" items remain; with
        // selling true, a status "3" item is added once. Items whose status is outside "1" to "4"
        // never survive filtering.
        for (BuildingInfo.BuildingItem buildingItem : buildingItems) {
            if (sellSoon && "2".equals(buildingItem.getStatus())) {
                toShowList.add(buildingItem);
            }

            if (selling && ("1".equals(buildingItem.getStatus())
                    || "3".equals(buildingItem.getStatus()))) {
                toShowList.add(buildingItem);
            }

            if (soldOut && "4".equals(buildingItem.getStatus())) {
                toShowList.add(buildingItem);
            }
        }
        // Map and pager receive the same filtered list, so marker and page indexes still match.
        bimvBuilding.setUpBuildingMarker(toShowList);
        pagerAdapter.setBuildings(toShowList);
    }

    /**
     * 折叠菜单
     */
    private void collapseMenu() {
        tvToggle.setSelected(false);
        tvToggle.setText("筛选");
        tvToggle.getConfig()
                .solidColor(ContextCompat.getColor(this, R.color.argb_ccf54343))
                .pressedSolidColor(ContextCompat.getColor(this, R.color.argb_99f54343))
                .apply();
        // The container slides right by its own layout width and is set to GONE when the slide
        // ends, so it no longer takes space or taps.
        llMenuContainer.animate()
                .translationX(llMenuContainer.getLayoutParams().width)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        llMenuContainer.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * 展开菜单
     */
    private void expandMenu() {
        tvToggle.setSelected(true);
        tvToggle.setText("收起");
        tvToggle.getConfig()
                .solidColor(ContextCompat.getColor(this, R.color.argb_cc000000))
                .pressedSolidColor(ContextCompat.getColor(this, R.color.argb_99000000))
                .apply();
        // Visibility is restored when the animation starts so the container is seen sliding back
        // to its resting position.
        llMenuContainer.animate()
                .translationX(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        llMenuContainer.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Each page is a card for one building; the adapter keeps no page cache, so every page view is
     * inflated fresh when the pager asks for it.
     */
    private static class BuildingPageAdapter extends PagerAdapter {
        private Context context;
        private List<BuildingInfo.BuildingItem> buildings;
        private OnBuildingClickListener clickListener;

        public void setOnBuildingClickListener(OnBuildingClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * The caller's list is stored directly rather than copied, and the notification makes the
         * pager rebuild its pages.
         */
        public void setBuildings(List<BuildingInfo.BuildingItem> buildings) {
            this.buildings = buildings;
            notifyDataSetChanged();
        }

        public List<BuildingInfo.BuildingItem> getBuildings() {
            return buildings;
        }

        public BuildingInfo.BuildingItem getBuilding(int buildIndex) {
            // Throws if no list is set or the index is out of range.
            return buildings.get(buildIndex);
        }

        public BuildingPageAdapter(Context context, List<BuildingInfo.BuildingItem> buildings) {
            this.context = context;
            this.buildings = buildings;
        }

        @Override
        public int getCount() {
            return buildings != null ? buildings.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate every page after
            // notifyDataSetChanged, so a filtered list replaces stale cards instead of leaving
            // them in place.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the page view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        public View createPageView(ViewGroup container, int position) {
            // Inflated with no parent; the view is added to the container at the end of this
            // method.
            View itemView = View.inflate(context, R.layout.house_building_page_item, null);
            TextView tvBuildingName = (TextView) itemView.findViewById(R.id.tv_buildingName);
            SuperTextView tvBuildingState = (SuperTextView) itemView.findViewById(R.id.tv_buildingState);
            TextView tvViewImage = (TextView) itemView.findViewById(R.id.tv_viewImage);
            TextView tvOpenTime = (TextView) itemView.findViewById(R.id.tv_openTime);
            TextView tvDeliverTime = (TextView) itemView.findViewById(R.id.tv_deliverTime);
            TextView tvUnit = (TextView) itemView.findViewById(R.id.tv_unit);
            TextView tvFloor = (TextView) itemView.findViewById(R.id.tv_floor);
            TextView tvRatio = (TextView) itemView.findViewById(R.id.tv_ratio);
            TextView tvHouseCount = (TextView) itemView.findViewById(R.id.tv_houseCount);

            final BuildingInfo.BuildingItem item = buildings.get(position);
            tvBuildingName.setText(item.getBuilding_name());
            // Status "4" is labelled sold out, "3" final units, "2" for sale soon, "1" on sale,
            // and anything else unknown.
            tvBuildingState.setText("4".equals(item.getStatus()) ? "售完"
                    : "3".equals(item.getStatus()) ? "尾盘"
                    : "2".equals(item.getStatus()) ? "待售"
                    : "1".equals(item.getStatus()) ? "在售"
                    : "未知");
            // Statuses "1" and "3" share the orange text, "2" uses green, and "4" shares the grey
            // with unknown values; the background below follows the same grouping.
            tvBuildingState.getConfig()
                    .textColor(
                            ContextCompat.getColor(context,
                                    "4".equals(item.getStatus()) ? R.color.text_999999
                                            : "3".equals(item.getStatus()) ? R.color.rgb_ff8000
                                            : "2".equals(item.getStatus()) ? R.color.rgb_34bb19
                                            : "1".equals(item.getStatus()) ? R.color.rgb_ff8000
                                            : R.color.text_999999))
                    .apply();
            tvBuildingState.getConfig()
                    .solidColor(
                            ContextCompat.getColor(context,
                                    "4".equals(item.getStatus()) ? R.color.rgb_f8f8f8
                                            : "3".equals(item.getStatus()) ? R.color.rgb_faf4ee
                                            : "2".equals(item.getStatus()) ? R.color.rgb_effaee
                                            : "1".equals(item.getStatus()) ? R.color.rgb_faf4ee
                                            : R.color.rgb_f8f8f8))
                    .apply();

            String openDate = item.getOpen_data();
            // The value "0" shows the pending label; any other value is formatted by DateUtils2.
            tvOpenTime.setText(String.format("开盘：%s", "0".equals(openDate) ? "待定" : DateUtils2.toDateStringFromString(openDate)));
            String deliverDate = item.getIn_data();
            tvDeliverTime.setText(String.format("交付：%s", "0".equals(deliverDate) ? "待定" : DateUtils2.toDateStringFromString(deliverDate)));
            tvUnit.setText(String.format("单元：%s", item.getUnit()));
            String floor = item.getFloor();
            // Example: floor "18" shows as the floor label followed by 18 and the floor unit,
            // while "0" shows the pending label; the household count works the same way.
            tvFloor.setText(String.format("层数：%s", "0".equals(floor) ? "待定" : floor + "层"));
            tvRatio.setText(String.format("梯户比：%s", item.getBili()));
            String houseCount = item.getNums();
            tvHouseCount.setText(String.format("户数：%s", "0".equals(houseCount) ? "待定" : houseCount + "户"));

            // The item is captured when the page is built, so the click reports the building shown
            // on this card, and nothing happens if no listener is set.
            tvViewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onBuildingClick(v, item.getBuildingid());
                    }
                }
            });
            // The container must hold the view returned here; destroyItem removes the same view
            // when the page leaves.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public interface OnBuildingClickListener {
            void onBuildingClick(View view, String buildingId);
        }
    }

}
