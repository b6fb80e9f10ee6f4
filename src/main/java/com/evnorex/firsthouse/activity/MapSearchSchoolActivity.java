/*
 * Shows a map of schools around the user's city, with two filter popups for school type and school
 * nature and a sliding panel that lists the new and second-hand houses tied to a chosen school.
 * The presenter loads either school-area markers or school markers depending on the zoom level,
 * building its query from getRequestParams, and returns results through showSchoolAreas and
 * showSchools to the two overlay adapters. Each map move that finishes triggers a fresh load.
 * Marker clicks either zoom into an area or select a school, fetch its houses with a direct
 * request and open the panel. Panel showing and hiding also re-centre the map through a
 * MapCenterTracker.
 */
package com.evnorex.firsthouse.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.mapsearch.SchoolContract;
import com.evnorex.firsthouse.activity.mapsearch.SchoolDataPresenter;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.MapSchoolAreaAdapter;
import com.evnorex.firsthouse.adapter.MapSchoolAdapter;
import com.evnorex.firsthouse.adapter.NewHouseListAdapter;
import com.evnorex.firsthouse.adapter.SchoolOldHouseVillageAdapter;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.entity.LocationData;
import com.evnorex.firsthouse.entity.MapSchoolAreaEntity;
import com.evnorex.firsthouse.entity.MapSchoolEntity;
import com.evnorex.firsthouse.entity.SchoolInfo;
import com.evnorex.firsthouse.entity.SchoolOldHouseVillageData;
import com.evnorex.firsthouse.entity.SearchConfigItem;
import com.evnorex.firsthouse.entity.SearchListConfigEntity;
import com.evnorex.firsthouse.fragment.map.MapCenterTracker;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.FullyLinearLayoutManager;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;
import com.evnorex.firsthouse.util.OnLocationCallback;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.popupwindows.FilterPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the map's marker-click listener and as the presenter's view, so presenter results and
 * marker taps both arrive at this activity.
 */
public class MapSearchSchoolActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener,
        SchoolContract.View2 {
    private BaiduMap baiduMap;
    @BindView(R.id.radio1)
    TextView radio1;
    @BindView(R.id.radio2)
    TextView radio2;
    @BindView(R.id.ib_togglePanel)
    ImageButton ibTogglePanel;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_schoolName)
    TextView tvSchoolName;
    @BindView(R.id.tv_viewDetail)
    TextView tvViewDetail;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.panel_layout)
    SlidingUpPanelLayout panelLayout;
    /**
     * Seeded from the cached city position in onCreate and replaced by each location fix, so the
     * reset button returns to whichever of the two was set last.
     */
    private double longitude;
    private double latitude;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_newHouseCount)
    TextView tvNewHouseCount;
    @BindView(R.id.rv_newHouses)
    RecyclerView rvNewHouses;
    @BindView(R.id.tv_oldHouseCount)
    TextView tvOldHouseCount;
    @BindView(R.id.rv_oldHouses)
    RecyclerView rvOldHouses;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ll_popLayout)
    LinearLayout llPopLayout;
    @BindView(R.id.pop_progress_layout)
    ProgressActivity popProgressLayout;
    private FilterPopupWindow schoolTypePopup;
    private FilterPopupWindow propertyPopup;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    /**
     * Both overlay adapters are built on the same MapOverlayManager in initMap, so area markers
     * and school markers are drawn through one manager.
     */
    private MapSchoolAreaAdapter areaOverlay;// 学区图层覆盖物
    private MapSchoolAdapter schoolOverlay;// 学校图层覆盖物
    /**
     * Holds the screen point the map is shifted around when the panel opens and closes; showPanel
     * and hidePanel ask it for the centre to animate to.
     */
    private MapCenterTracker areaLayer;
    /**
     * Cleared by every moveMapTo and set again by the first map-status change that finishes after
     * it, so only that first finish skips hidePanel; later finishes, such as from a user drag,
     * close the panel.
     */
    private boolean mapStatusInitialized;
    /**
     * Created before initMap because the map-loaded and status-change callbacks call into it
     * through updateSchoolLayerVisibility.
     */
    private SchoolContract.Presenter presenter;
    private NewHouseListAdapter newHouseAdapter;
    private SchoolOldHouseVillageAdapter oldHouseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_search_school;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取当前城市位置
        longitude = Double.parseDouble(diskCache.getLongitude());
        latitude = Double.parseDouble(diskCache.getLatitude());
        this.presenter = new SchoolDataPresenter(this);
        // initFilters runs before initMap because the map callbacks build request parameters from
        // the popups' selected values.
        initFilters();
        initMap();
        initLists();
    }

    private void initFilters() {
        List<SearchConfigItem> schoolTypeList = new ArrayList<>();
        List<SearchConfigItem> propertyList = new ArrayList<>();
        // A read or parse failure is only logged, which leaves both lists empty as in the no-cache
        // case.
        try {
            DiskCache cache = new DiskCache(this);
            String configJson = cache.get(CacheKeys.searchSchoolConfigKey);
            // With no cached config both lists stay empty, and both popups are still built.
            if (configJson != null) {
                SearchListConfigEntity config = JsonUtils.fromJson(configJson, SearchListConfigEntity.class);

                if (config.getConfigschooltype() != null) {
                    schoolTypeList.addAll(config.getConfigschooltype());
                }
                if (config.getSchoolproperty() != null) {
                    propertyList.addAll(config.getSchoolproperty());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        final Drawable arrowDownIcon = ContextCompat.getDrawable(this, R.mipmap.category_icon_arrdown);
        final Drawable arrowUpIcon = ContextCompat.getDrawable(this, R.mipmap.category_icon_arrup);
        final int textColorNormal = ContextCompat.getColor(this, R.color.text_333333);
        final int colorAccent = ContextCompat.getColor(this, R.color.colorAccent);

        schoolTypePopup = new FilterPopupWindow(this);
        schoolTypePopup.setTitle("学制");
        // Each popup's listener recolours its tab and flips its arrow while the popup is open, and
        // a selection renames the tab and reloads markers for the current zoom.
        schoolTypePopup.setListener(new FilterPopupWindow.Listener() {
            @Override
            public void onShow() {
                radio1.setTextColor(colorAccent);
                radio1.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpIcon, null);
            }

            @Override
            public void onDismiss() {
                radio1.setTextColor(textColorNormal);
                radio1.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownIcon, null);
            }

            @Override
            public void onItemSelected(String item_value, String item_text) {
                radio1.setText(item_text);
                updateSchoolLayerVisibility();
            }
        });
        schoolTypePopup.setData(schoolTypeList);
        propertyPopup = new FilterPopupWindow(this);
        propertyPopup.setTitle("性质");
        propertyPopup.setListener(new FilterPopupWindow.Listener() {
            @Override
            public void onShow() {
                radio2.setTextColor(colorAccent);
                radio2.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpIcon, null);
            }

            @Override
            public void onDismiss() {
                radio2.setTextColor(textColorNormal);
                radio2.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownIcon, null);
            }

            @Override
            public void onItemSelected(String item_value, String item_text) {
                radio2.setText(item_text);
                updateSchoolLayerVisibility();
            }
        });
        propertyPopup.setData(propertyList);
    }

    private void initMap() {
        setToolbarTitle("学校地图");

        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mapView.showScaleControl(true);
        // Zoom is limited to 10 through 20, which keeps the 14.5 threshold in
        // updateSchoolLayerVisibility reachable from both sides.
        baiduMap.setMaxAndMinZoomLevel(20, 10);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setMyLocationEnabled(true);
        // Opening at zoom 13, which is at or below 14.5, makes the first load fetch school areas
        // rather than schools.
        moveMapTo(new LatLng(latitude, longitude), 13);

        MapOverlayManager mapOverlayManager = new MapOverlayManager(baiduMap);
        areaOverlay = new MapSchoolAreaAdapter(this, mapOverlayManager);
        schoolOverlay = new MapSchoolAdapter(this, mapOverlayManager);

        // The tracker point sits at half the screen width and a quarter of the screen height plus
        // half of a 100dp icon; on a 1080 by 1920 screen where 100dp is 300px that gives (540, 480
        // + 150 = 630).
        int iconHeight = DensityUtil.dp2px(this, 100);
        areaLayer = new MapCenterTracker(baiduMap,
                DensityUtil.getScreenWidth(this) / 2,
                DensityUtil.getScreenHeight(this) / 4 + iconHeight / 2);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes the panel; hidePanel does nothing if the panel is
                // already hidden.
                hidePanel();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            // After the map loads, the scale control is moved below the filter bar, offset by the
            // tab height plus the status bar, and the first marker load is issued.
            @Override
            public void onMapLoaded() {
                // 移动比例尺控件至筛选栏的下面
                mapView.setScaleControlPosition(new Point(0,
                        radio1.getHeight()
                                + DensityUtil.getStatusBarHeight(MapSearchSchoolActivity.this)));
                // 载入学校
                updateSchoolLayerVisibility();
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // empty
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // empty
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // After a programmatic move the flag is false, so the finish only sets it and
                // leaves the panel open; any later finish hides the panel, which calls moveMapTo
                // and clears the flag again.
                if (mapStatusInitialized) {
                    hidePanel();
                } else {
                    mapStatusInitialized = true;
                }
                // Each finished move reloads markers for the new centre and zoom, since
                // getRequestParams reads the live map target.
                updateSchoolLayerVisibility();
            }
        });
        LocationHelper.getInstance().setCallback(new OnLocationCallback() {
            @Override
            public void onLocationResult(LocationData locData) {
                // A null result is ignored, so the map stays where it is and the stored
                // coordinates keep their earlier values.
                if (locData != null) {
                    longitude = locData.getLongitude();
                    latitude = locData.getLatitude();
                    // Zoom 17.5 is above 14.5, so the move that follows a location fix loads
                    // individual schools.
                    moveMapTo(new LatLng(latitude, longitude), 17.5f);
                    // 设置定位图标
                    MyLocationData locationData = new MyLocationData.Builder()
                            .direction(100).latitude(latitude)
                            .longitude(longitude).build();
                    //设置定位数据
                    baiduMap.setMyLocationData(locationData);
                }
            }
        });
    }

    private void initLists() {
        // Nested scrolling is turned off and a fully measuring layout manager is used, so both
        // lists grow to full height inside the panel's scroll view, which does the scrolling.
        rvNewHouses.setNestedScrollingEnabled(false);
        rvNewHouses.setLayoutManager(new FullyLinearLayoutManager(this));
        rvNewHouses.addItemDecoration(new DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.bg_f4f4f4))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin12, R.dimen.margin12)
                .build());
        newHouseAdapter = new NewHouseListAdapter();
        newHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle args = new Bundle();
                // The position indexes the adapter's current data, which loadSchoolInfo replaces
                // with setNewData for each selected school.
                HouseListItem dataItem = newHouseAdapter.getData().get(position);
                args.putString("houseId", dataItem.getHouse_id());
                openActivity(NewHouseDetailActivity.class, args);
            }
        });
        rvNewHouses.setAdapter(newHouseAdapter);

        rvOldHouses.setNestedScrollingEnabled(false);
        rvOldHouses.setLayoutManager(new FullyLinearLayoutManager(this));
        rvOldHouses.addItemDecoration(new DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.bg_f4f4f4))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin12, R.dimen.margin12)
                .build());
        oldHouseAdapter = new SchoolOldHouseVillageAdapter();
        oldHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle args = new Bundle();
                SchoolOldHouseVillageData dataItem = oldHouseAdapter.getData().get(position);
                args.putString("villageid", dataItem.getVillageId());
                openActivity(VillageDetailActivity.class, args);
            }
        });
        rvOldHouses.setAdapter(oldHouseAdapter);

        // For a NestedScrollView, sliding up reports the current scroll offset and sliding down
        // reports the distance still left below the viewport; any other view falls back to the
        // library's default.
        panelLayout.setScrollableViewHelper(new com.sothree.slidinguppanel.ScrollableViewHelper() {
            @Override
            public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
                int scrollY;
                if (scrollableView instanceof NestedScrollView) {
                    if (isSlidingUp) {
                        scrollY = scrollableView.getScrollY();
                    } else {
                        NestedScrollView nsv = ((NestedScrollView) scrollableView);
                        View child = nsv.getChildAt(0);
                        // Example: child bottom 2000, view height 800 and scrollY 1200 give 2000 -
                        // (800 + 1200) = 0, meaning the content is scrolled to its end.
                        scrollY = (child.getBottom() - (nsv.getHeight() + nsv.getScrollY()));
                    }
                    return scrollY;
                } else {
                    return super.getScrollableViewScrollPosition(scrollableView, isSlidingUp);
                }
            }
        });
        panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The toggle shows a down arrow only when the panel is fully expanded, and an up
                // arrow in every other state, anchored included.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    ibTogglePanel.setImageResource(R.mipmap.house_icon_down);
                } else {
                    ibTogglePanel.setImageResource(R.mipmap.house_icon_up);
                }
            }
        });
    }

    @OnClick({R.id.radio1,
            R.id.radio2,
            R.id.ib_reset,
            R.id.ib_location,
            R.id.ib_togglePanel,
            R.id.tv_viewDetail})
    public void onViewClick(View view) {
        // Each filter tab opens its popup only if that popup is not already showing, which stops a
        // second tap from opening it again.
        switch (view.getId()) {
            case R.id.radio1:
                // 选择学制
                if (!schoolTypePopup.isPopupShowing()) {
                    // The panel is closed before the dropdown opens, which also moves the map back
                    // to the recorded centre.
                    hidePanel();
                    schoolTypePopup.showAsDropDown(view);
                }
                break;
            case R.id.radio2:
                // 选择性质
                if (!propertyPopup.isPopupShowing()) {
                    hidePanel();
                    propertyPopup.showAsDropDown(view);
                }
                break;
            // Reset uses zoom 13 and the stored coordinates, which are either the cached city
            // position or the latest location fix.
            case R.id.ib_reset:
                // 重置地图至初始位置
                moveMapTo(new LatLng(latitude, longitude), 13);
                break;
            // Location starts right away when fine location is already granted; otherwise fine and
            // coarse location are requested first, and a denial only shows a toast.
            case R.id.ib_location:
                // 重新开始定位
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    com.mylhyl.acp.Acp.getInstance(this).request(new com.mylhyl.acp.AcpOptions.Builder()
                            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .build(), new com.mylhyl.acp.AcpListener() {
                        @Override
                        public void onGranted() {
                            LocationHelper.getInstance().startLocation();
                        }

                        @Override
                        public void onDenied(List<String> list) {
                            showToast("您拒绝了定位权限，无法使用此功能！");
                        }
                    });
                } else {
                    LocationHelper.getInstance().startLocation();
                }
                break;
            case R.id.ib_togglePanel:
                // From EXPANDED the toggle hides the panel; from HIDDEN or ANCHORED it expands it,
                // without the map re-centring that hidePanel and showPanel perform.
                if (panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                } else {
                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                break;
            case R.id.tv_viewDetail:
                // 查看学区详情
                Object tag = tvViewDetail.getTag();
                // The tag is the school id set in onMarkerClick, so before any school is selected
                // the detail link does nothing.
                if (tag != null && tag instanceof String) {
                    Bundle args = new Bundle();
                    args.putString("schoolId", (String) tag);
                    openActivity(SchoolDetailActivity.class, args);
                }
                break;
        }
    }

    private void moveMapTo(LatLng latLng, float zoom) {
        // Clearing the flag makes the status-change finish caused by this animation keep the panel
        // open.
        mapStatusInitialized = false;
        // 设置地图中心点以及缩放级别
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(zoom).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        // The move is animated, so the status-change listener fires once it finishes and that
        // finish reloads markers.
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each marker carries its entity under the "type" key, and the entity's class decides how
        // the click is handled.
        Parcelable type = marker.getExtraInfo().getParcelable("type");
        // Area markers zoom to 15, just above the 14.5 threshold, so the move that follows loads
        // the schools around that area.
        if (type instanceof MapSchoolAreaEntity) {
            // 如果是划片图层，当前地图放到合适缩放大小，方便确定周边学校图层
            moveMapTo(marker.getPosition(), 15);
        } else if (type instanceof MapSchoolEntity) {
            // 点击的是学校图层
            // 获取数据
            MapSchoolEntity dataItem = (MapSchoolEntity) type;
            // 重新设置选中状态
            schoolOverlay.setSelected(dataItem);
            // 设置学校名称
            tvSchoolName.setText(dataItem.getSchoolName());
            // The school id is kept on the detail link so that a later tap can open the detail
            // screen for this school.
            tvViewDetail.setTag(dataItem.getSchoolId());
            // 加载学校新房、二手数据
            loadSchoolInfo(dataItem.getSchoolId());
            // 当前地图居中位置至图标中心点偏移大小
            areaLayer.setTargetPoint(marker.getPosition());
            // The tracker target is set on the line above, so showPanel can compute the centre
            // that keeps this marker visible above the anchored panel.
            showPanel();
        }
        return false;
    }

    private void loadSchoolInfo(final String schoolId) {
        // The request is tagged with this activity, so it can be looked up or cancelled by that
        // tag.
        OkGo.post(ApiConfig.schoolInfoUrl())
                .tag(this)
                .params("schoolId", schoolId)
                .execute(new ApiCallback<BaseResponse<SchoolInfo>>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        int height = DensityUtil.getScreenHeight(MapSearchSchoolActivity.this);
                        // The loading view is offset by a quarter of the screen height minus 180;
                        // on a 1920px-tall screen that is 480 - 180 = 300.
                        popProgressLayout.showLoading(height / 4 - 180);
                    }

                    @Override
                    public void onSuccess(BaseResponse<SchoolInfo> response, Call call, Response rawResponse) {
                        SchoolInfo school = response.data;
                        // Both lists are read directly and must be non-null, since isEmpty is
                        // called on each.
                        boolean hasNewHouses = !school.getNewFangList().isEmpty();
                        boolean hasOldHouses = !school.getEsFangList().isEmpty();
                        // The empty view is shown only when both lists are empty; otherwise each
                        // section, made of its count, divider and list, is shown or hidden on its
                        // own.
                        if (!hasNewHouses && !hasOldHouses) {
                            popProgressLayout.showEmpty();
                        } else {
                            popProgressLayout.showContent();
                            if (hasNewHouses) {
                                tvNewHouseCount.setVisibility(View.VISIBLE);
                                line1.setVisibility(View.VISIBLE);
                                rvNewHouses.setVisibility(View.VISIBLE);
                                // The count is the list size, so five new houses show 5 in the
                                // header.
                                tvNewHouseCount.setText(String.format("划片新房（%s个）", school.getNewFangList().size()));
                                newHouseAdapter.setNewData(school.getNewFangList());
                            } else {
                                tvNewHouseCount.setVisibility(View.GONE);
                                line1.setVisibility(View.GONE);
                                rvNewHouses.setVisibility(View.GONE);
                            }
                            if (hasOldHouses) {
                                tvOldHouseCount.setVisibility(View.VISIBLE);
                                line2.setVisibility(View.VISIBLE);
                                rvOldHouses.setVisibility(View.VISIBLE);
                                tvOldHouseCount.setText(String.format("划片二手房（%s个）", school.getEsFangList().size()));
                                oldHouseAdapter.setNewData(school.getEsFangList());
                            } else {
                                tvOldHouseCount.setVisibility(View.GONE);
                                line2.setVisibility(View.GONE);
                                rvOldHouses.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The error view retries with the same school id, which repeats the whole
                        // request, loading view included.
                        popProgressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadSchoolInfo(schoolId);
                            }
                        });
                    }
                });
    }

    private void hidePanel() {
        // Only a visible panel triggers the re-centre, so repeated calls from map taps and drags
        // do not keep moving the map.
        if (panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
            moveMapTo(areaLayer.getRecordedCenter(), baiduMap.getMapStatus().zoom);// 恢复在地图中间
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    private void showPanel() {
        // The current zoom is kept, so opening the panel pans the map without zooming; moveMapTo
        // clears the flag, so this pan does not close the panel again.
        moveMapTo(areaLayer.computeTargetCenter(), baiduMap.getMapStatus().zoom);// 恢复在中间偏下的位置
        if (panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        }
    }

    private void updateSchoolLayerVisibility() {
        // At or below zoom 14.5 school areas are loaded, above it individual schools; for example
        // 13 loads areas, while 15 and 17.5 load schools.
        if (baiduMap.getMapStatus().zoom <= 14.5) {
            presenter.loadSchoolAreas();// 划片图层
        } else {
            presenter.loadSchools();// 学校图层
        }
    }

    @Override
    public void showHouseList(List<HouseListItem> houseList) {
        // empty
    }

    @Override
    public void showSchoolAreas(List<MapSchoolAreaEntity> schoolAreas) {
        // Area results go to the area overlay and school results to the school overlay, which both
        // draw through the shared overlay manager.
        areaOverlay.setItems(schoolAreas);
    }

    @Override
    public void showSchools(List<MapSchoolEntity> schools) {
        schoolOverlay.setData(schools);
    }

    @Override
    public void showOldHouseVillages(List<SchoolOldHouseVillageData> oldHouseVillages) {
        // empty
    }

    @Override
    public void showError(Exception exception) {
        // A load failure is only logged and shown as a toast, and the markers already on the map
        // stay as they are.
        exception.printStackTrace();
        showToast("学校加载失败，请稍后重试");
    }

    @Override
    public ArrayMap<String, String> getRequestParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The map centre is read when the parameters are built, so each load matches where the map
        // is at that moment.
        LatLng target = baiduMap.getMapStatus().target;
        params.put("lng", String.valueOf(target.longitude));
        params.put("lat", String.valueOf(target.latitude));
        // The popups' selected values are passed as they stand, including whatever the popup
        // returns when nothing has been chosen.
        params.put("fangSchoolType", schoolTypePopup.getSelectedValue());
        params.put("schoolProperty", propertyPopup.getSelectedValue());
        return params;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view is paused and resumed along with the activity.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The location helper is released before the map view is destroyed, so a late location
        // result does not move a map that is being torn down.
        LocationHelper.getInstance().release();
        mapView.onDestroy();
        super.onDestroy();
    }
}
