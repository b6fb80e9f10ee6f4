/*
 * Shows a map around one house whose position and name arrive as intent extras: the map centers on
 * it, adds a labelled marker, and searches nearby places of one category within 3000 m, drawing
 * them as markers. A bottom radio button picks the category keyword and icon index; the first
 * category is searched once the map has loaded. The toolbar route action plans a driving route
 * from the device location, kept current by the LocationHelper callback, to the house. Both
 * searches answer through the listener fields, and tipView is the single popup view shared by
 * place and route markers.
 */
package com.evnorex.firsthouse.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.entity.LocationData;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MediaFileHelper;
import com.evnorex.firsthouse.util.OnLocationCallback;
import com.evnorex.firsthouse.util.PoiOverlayManager;
import com.evnorex.firsthouse.util.RouteOverlay;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.umeng.analytics.MobclickAgent;

public class LocationSurroundActivity extends BaseActivity {
    /**
     * Inflated once in initView and reused as the info-window content for every place and route
     * marker, so only its text changes between popups.
     */
    TextView tipView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    BaiduMap baiduMap;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.radio_house)
    RadioButton radioHouse;
    @BindView(R.id.radiogroup_bottom)
    RadioGroup radiogroupBottom;

    /**
     * houseLatLng is set from the extras and serves as search center, marker position and route
     * end. myLatLng stays null until the first location result arrives.
     */
    private LatLng houseLatLng, myLatLng;

    PoiSearch poiSearch;
    /**
     * One option object is kept and only its keyword changes for each search, so center, page,
     * page size and radius stay as set in initView.
     */
    PoiNearbySearchOption nearbySearchOption;
    PoiOverlayManager poiOverlay;
    RoutePlanSearch routePlanSearch;
    RouteMarkerClickListener routeOverlay;

    private String houseName;
    private String[] keywords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_surround;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        setToolbarTitle(getString(R.string.location_surround));
        toolbar.setOnMenuItemClickListener(menuItemClickListener);

        // Type 1 turns the last category into a fixed keyword with its own radio icon and label.
        // The same type is also passed to the place overlay.
        int type = getIntent().getExtras().getInt("type");
        keywords = getResources().getStringArray(R.array.poi_keywords);
        if (type == 1) {
            keywords[keywords.length - 1] = "楼盘";
            radioHouse.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.radio_selector_house), null, null);
            radioHouse.setText(keywords[keywords.length - 1]);
        }
        radiogroupBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to one position i: keyword i is searched and icon i chosen. The
                // search answers later through poiSearchListener, so setting the icon index after
                // starting the search still comes before drawOverlays. The array needs at least
                // seven entries for radio_house.
                switch (checkedId) {
                    case R.id.radio_bus:
                        searchPoi(keywords[0]);
                        poiOverlay.setIconIndex(0);
                        break;
                    case R.id.radio_train:
                        searchPoi(keywords[1]);
                        poiOverlay.setIconIndex(1);
                        break;
                    case R.id.radio_school:
                        searchPoi(keywords[2]);
                        poiOverlay.setIconIndex(2);
                        break;
                    case R.id.radio_hospital:
                        searchPoi(keywords[3]);
                        poiOverlay.setIconIndex(3);
                        break;
                    case R.id.radio_bank:
                        searchPoi(keywords[4]);
                        poiOverlay.setIconIndex(4);
                        break;
                    case R.id.radio_shop:
                        searchPoi(keywords[5]);
                        poiOverlay.setIconIndex(5);
                        break;
                    case R.id.radio_house:
                        searchPoi(keywords[6]);
                        poiOverlay.setIconIndex(6);
                        break;
                }
            }
        });

        // Inflated without a parent because it is handed to InfoWindow rather than added to a
        // layout.
        tipView = (TextView) getLayoutInflater().inflate(R.layout.dialog_map_tips, null);

        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        // Zoom is held between 10 and 20, so the 16.5 used below lies inside the range.
        baiduMap.setMaxAndMinZoomLevel(20, 10);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates would center
            // the map on latitude 0, longitude 0.
            houseLatLng = new LatLng(extras.getDouble("lat"), extras.getDouble("lng"));
            houseName = extras.getString("houseName");
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(houseLatLng).zoom(16.5F).build());
        baiduMap.animateMapStatus(msu);
        // Tapping the empty map closes any open popup; taps on the base map's own places are not
        // consumed.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The default category search starts only once the map reports that it has loaded,
                // not during initView.
                searchPoi(keywords[0]);
            }
        });
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(houseLatLng);
        nearbySearchOption.pageNum(0);
        // Results come in pages of 20, page 0 only, within 3000 m of the house.
        nearbySearchOption.pageCapacity(20);
        nearbySearchOption.radius(3000);

        poiOverlay = new PoiMarkerClickListener(baiduMap, type);
        baiduMap.setOnMarkerClickListener(poiOverlay);
        // Needs houseLatLng and houseName, so it must run after the extras are read.
        addHouseMarker();

        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);

        LocationHelper.getInstance().setCallback(new OnLocationCallback() {
            @Override
            public void onLocationResult(LocationData data) {
                // Null results are ignored. Otherwise the position is kept for route planning and
                // shown as the my-location dot.
                if (data != null) {
                    myLatLng = new LatLng(data.getLatitude(), data.getLongitude());
                    updateMyLocation(myLatLng);
                }
            }
        });
        requestLocation();
        // My-location display must be enabled for the data set in updateMyLocation to appear on
        // the map.
        baiduMap.setMyLocationEnabled(true);

        routeOverlay = new RouteMarkerClickListener(baiduMap);
        baiduMap.setOnMarkerClickListener(routeOverlay);
    }

    private void updateMyLocation(LatLng latLng) {
        // Heading is fixed at 100 degrees; only latitude and longitude come from the location
        // result.
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100)
                .latitude(latLng.latitude)
                .longitude(latLng.longitude)
                .build();
        baiduMap.setMyLocationData(locData);
    }

    public void requestLocation() {
        LocationHelper.getInstance().startLocation();
    }

    /**
     * 开始导航
     */
    private void startNavigation() {
        // Without a known start the route cannot be planned, so the user is told and a new
        // location request is made, which lets a later tap succeed.
        if (myLatLng != null) {
            showLoading();
            PlanNode stNode = PlanNode.withLocation(myLatLng);
            PlanNode enNode = PlanNode.withLocation(houseLatLng);
            // Asks for a driving route that favors travel time. The answer arrives in
            // routePlanListener.onGetDrivingRouteResult, which also hides the loading indicator.
            routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                    .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST).from(stNode).to(enNode));
        } else {
            SnackbarUtils.showToast("获取起点失败，请重新导航");
            requestLocation();
        }

    }

    /**
     * 在地图上添加楼盘标记
     */
    private void addHouseMarker() {
        // The marker icon is the house name set in the item_house_map view, turned into a Bitmap
        // and then a BitmapDescriptor. The marker grows in when it is added.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_house_map, null);
        textView.setText(houseName);
        Bitmap bitmap = MediaFileHelper.captureView(textView);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions markerOptions = new MarkerOptions().position(houseLatLng).icon(bitmapDescriptor);
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        baiduMap.addOverlay(markerOptions);
    }

    /**
     * 搜索poi
     *
     * @param keyword
     */
    private void searchPoi(String keyword) {
        // The loading indicator shown here is dismissed at the top of onGetPoiResult.
        showLoading();
        poiSearch.searchNearby(nearbySearchOption.keyword(keyword));
    }

    /**
     * 点击marker触发点击事件
     *
     */
    private class PoiMarkerClickListener extends PoiOverlayManager {
        private PoiMarkerClickListener(BaiduMap baiduMap, int index) {
            super(baiduMap, index);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // index is the clicked place's position in the current result list, so the popup shows
            // that place's name and address at its location, shifted by -25 dp converted to
            // pixels.
            PoiInfo info = getPoiResult().getAllPoi().get(index);
            tipView.setText(info.name + "-" + info.address);
            InfoWindow infoWindow = new InfoWindow(tipView, info.location, -DensityUtil.dp2px(LocationSurroundActivity.this, 25));
            baiduMap.showInfoWindow(infoWindow);
            return true;
        }
    }

    /**
     * 点击marker触发
     */
    private class RouteMarkerClickListener extends RouteOverlay {
        private RouteMarkerClickListener(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onRouteMarkerClick(Marker marker) {
            // The step index is read from the marker's extra info under "index". A null step list
            // or a null step gives no popup, but the click is still consumed.
            int index = marker.getExtraInfo().getInt("index");

            DrivingRouteLine routeLine = getRouteLine();
            if (routeLine.getAllStep() == null || routeLine.getAllStep().get(index) == null) {
                return true;
            }
            tipView.setText(routeLine.getAllStep().get(index).getInstructions());
            InfoWindow infoWindow = new InfoWindow(tipView, marker.getPosition(), -DensityUtil.dp2px(LocationSurroundActivity.this, 25));
            baiduMap.showInfoWindow(infoWindow);
            return true;
        }
    }

    /**
     * poi 搜索结果监听
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // The indicator is hidden before any check, so every result, good or bad, ends the
            // loading state.
            dismissLoading();
            // With no result or nothing found, old markers and the popup are removed and a message
            // is shown. Any other error code leaves the previous markers in place.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                showMessage(getString(R.string.result_not_found));
                poiOverlay.clearOverlays();
                baiduMap.hideInfoWindow();
                return;
            }
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // Old markers are cleared and the popup hidden before the new result is stored and
                // drawn, and the view then zooms to fit all markers.
                poiOverlay.clearOverlays();
                baiduMap.hideInfoWindow();
                poiOverlay.setPoiResult(poiResult);
                poiOverlay.drawOverlays();
                poiOverlay.zoomToFitMarkers();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * 路线规划监听器
     */
    OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            dismissLoading();
            // Any previous route is removed before the result is checked, so a failed search also
            // leaves no route shown. Only the first returned route line is drawn.
            routeOverlay.clearOverlays();
            if (result == null || result.getRouteLines() == null || result.getRouteLines().size() == 0) {
                SnackbarUtils.showToast("未查询到自驾路线");
                return;
            }
            routeOverlay.setRouteLine(result.getRouteLines().get(0));
            routeOverlay.drawOverlays();
            routeOverlay.zoomToFitMarkers();
            SnackbarUtils.showToast("自驾路线规划完毕");
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the route action whose clicks menuItemClickListener handles.
        getMenuInflater().inflate(R.menu.menu_route_line, menu);
        return true;
    }

    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Every item click is reported as handled; only action_route starts route planning and
            // logs an analytics event.
            switch (item.getItemId()) {
                case R.id.action_route:
                    startNavigation();
                    MobclickAgent.onEvent(LocationSurroundActivity.this, "secondaryHouseNavigationEvent");
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Search objects, the map view and location updates are released before super.onDestroy.
        poiSearch.destroy();
        mapView.onDestroy();
        routePlanSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        LocationHelper.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is paused and resumed together with the activity.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
