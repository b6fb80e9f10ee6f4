/*
 * Drives a Baidu map screen for second-hand house search: map moves, filter selections and marker
 * taps are turned into presenter load calls, and the presenter answers through the show methods,
 * which hand entity lists to marker adapters or fill the bottom panel. searchType picks the
 * branch: type 1 switches between district and house loads at zoom 14.5, type 2 between area,
 * trade and village loads at 14.5 and 16.5, plus subway loads. State shared across callbacks
 * includes mapMoved, set false by every animateToLocation call, the marker counts of the two
 * overlay managers, the villageMap cache keyed by village id, and searchParams, which the
 * presenter reads back through getSearchParams. The views must be bound before initMap runs, and
 * mapPresenter must be set before any status-change or selection callback fires.
 */
package com.evnorex.firsthouse.fragment.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.treasure.Treasure;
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
import com.evnorex.firsthouse.activity.HouseResourceDetailActivity;
import com.evnorex.firsthouse.activity.MapSearchHouseActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.SecondHandHouseListAdapter;
import com.evnorex.firsthouse.adapter.MapAreaAdapter;
import com.evnorex.firsthouse.adapter.MapHouseAdapter;
import com.evnorex.firsthouse.adapter.MapAreaAdapter2;
import com.evnorex.firsthouse.adapter.MapTradeAdapter;
import com.evnorex.firsthouse.adapter.MapVillageAdapter;
import com.evnorex.firsthouse.adapter.SubwayStationAdapter;
import com.evnorex.firsthouse.animation.AnimationHelper;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.entity.AreaOfMapEntity;
import com.evnorex.firsthouse.entity.CityListEntity;
import com.evnorex.firsthouse.entity.CitySwitchEvent;
import com.evnorex.firsthouse.entity.DataAdapterItem;
import com.evnorex.firsthouse.entity.HouseOfMapEntity;
import com.evnorex.firsthouse.entity.LocationData;
import com.evnorex.firsthouse.entity.MapAreaEntity;
import com.evnorex.firsthouse.entity.MapTradeEntity;
import com.evnorex.firsthouse.entity.MapVillageEntity;
import com.evnorex.firsthouse.entity.SearchParams;
import com.evnorex.firsthouse.entity.SecondHandHouseEntity;
import com.evnorex.firsthouse.entity.SubwayItem;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.fragment.SearchFilterFragment;
import com.evnorex.firsthouse.util.MapOverlayManager;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.CityFinder;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.OnLocationCallback;
import com.evnorex.firsthouse.util.TextColorUtils;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.evnorex.firsthouse.views.dialog.CityUnavailableDialog;
import com.evnorex.firsthouse.views.loading.LoadingFooter;
import com.evnorex.firsthouse.views.popupwindows.SelectPopWindow;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.functions.Action1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the marker click listener, so every tap on a marker is routed through onMarkerClick
 * below.
 */
public class SecondHandHouseMapSearchFragment extends SearchFilterFragment implements BaiduMap.OnMarkerClickListener, MapSearchContract.View2 {

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.ll_popLayout)
    LinearLayout llPopLayout;

    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.text_house_count)
    TextView textHouseCount;
    @BindView(R.id.text_average_price)
    TextView textAveragePrice;
    @BindView(R.id.text_village)
    TextView textVillage;

    @BindView(R.id.house_listview)
    AutoLoadListView houseListView;

    @BindView(R.id.btn_subway)
    Button btnSubway;

    @BindView(R.id.panel_layout)
    SlidingUpPanelLayout panelLayout;
    @BindView(R.id.ib_togglePanel)
    ImageButton ibTogglePanel;
    /**
     * 点击定位按钮，回到当前城市
     */
    @BindView(R.id.ib_location)
    ImageButton ibLocation;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    /**
     * Backs the sliding panel list; pages are replaced or appended based on searchParams' lastid.
     */
    private SecondHandHouseListAdapter houseListAdapter;

    private BaiduMap baiduMap;
    /**
     * Shared by the area, trade, village, nearby-area and house adapters, so one clearMarkers call
     * removes all of their markers while subway markers on areaMarkerHelper stay.
     */
    private MapOverlayManager markerHelper;
    /**
     * Only the subway station adapter draws through this manager; its count is checked against 6
     * before the subway state is cleared or stations are reloaded.
     */
    private MapOverlayManager areaMarkerHelper;
    MapAreaAdapter2 areaMapAdapter;
    MapTradeAdapter tradeMapAdapter;
    MapVillageAdapter villageMapAdapter;
    SubwayStationAdapter subwayMapAdapter;

    MapAreaAdapter areaOfMapAdapter;
    MapHouseAdapter houseOfMapAdapter;

    //this part is for map search
    private MapCenterTracker mapPanelHelper;
    /**
     * Guards against starting a second location request while one is in progress; the location
     * callback sets it back to false.
     */
    private boolean locating;
    /**
     * Cleared by every animateToLocation call, so the first move that finishes after a code-driven
     * animation only sets it back to true, and only later moves can clear the location filter.
     */
    private boolean mapMoved;

    /**
     * Stays null until setPresenter is called, either by the hosting activity or by loadMapData
     * when the map loads first.
     */
    MapSearchContract.Presenter mapPresenter;
    private String defaultSubwayTag = "subway";
    private String closeSubwayTag = "close";
    /**
     * Remembers the subway line id drawn last, so the station adapter can be told whether the line
     * changed between loads.
     */
    private String lastSubwayId = "";

    private MapSearchHouseActivity mapActivity;
    AnimationHelper animationHelper;

    /**
     * Kept so onDestroyView can unsubscribe the login listener; without that the listener would
     * keep the destroyed view alive.
     */
    private Subscription loginSubscription;

    /**
     * Filled on village marker taps so showSecondHandHouse, showResult and showError can look up
     * the tapped village by searchParams' village id.
     */
    private Map<String, MapVillageEntity> villageMap = new HashMap<>();

    /**
     * The type goes into the arguments bundle so onCreateView can restore searchType even when the
     * fragment is re-created by the system.
     */
    public static SecondHandHouseMapSearchFragment newInstance(int type) {
        SecondHandHouseMapSearchFragment f = new SecondHandHouseMapSearchFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getPopupHeight() {
        return 1;
    }

    /**
     * Changing mode reloads the filter config and re-centres at zoom 13, which is at or below
     * 14.5, so the finished move loads the top layer of the new mode: districts for type 1, areas
     * for type 2.
     */
    public void switchMode(int mode) {
        searchType = mode;
        loadConfig();
        animateToLocation(baiduMap.getMapStatus().target, 13f);

        // Any subway overlay belongs to the previous mode, so it is cleared before the subway
        // button is shown again in its default state.
        resetSubwayFilter();
        if (hasSelectedItems()) {
            btnSubway.setVisibility(View.VISIBLE);
            updateSubwayButton(defaultSubwayTag);
        } else {
            btnSubway.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read before inflating because initViews and the later branches depend
        // on searchType.
        searchType = getArguments().getInt("type");
        View view = inflater.inflate(R.layout.fragment_map_secondhandhouse_search, null);
        initViews(view);
        // Binding must come before initMap, which uses the bound map view, buttons and panel.
        ButterKnife.bind(this, view);

        if (hasSelectedItems()) {
            btnSubway.setVisibility(View.VISIBLE);
        } else {
            btnSubway.setVisibility(View.GONE);
        }
        initMap();

        mapActivity = (MapSearchHouseActivity) getActivity();

        // After a login the current centre and zoom are animated to again; this clears mapMoved
        // and lets the status-finish handler reload the data for the area shown.
        loginSubscription = RxBus.getInstance().subscribe(LoginEvent.class, new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                // logged in, reload the current map area
                animateToLocation(baiduMap.getMapStatus().target, baiduMap.getMapStatus().zoom);
            }
        });

        return view;
    }

    public void initMap() {
        // appSettings has to be loaded before the first animation, since the start centre is
        // parsed from its stored latitude and longitude strings.
        appSettings = Treasure.get(getActivity(), AppSettings.class);
        // hide zoom buttons, show scale
        mapView.showZoomControls(false);
        mapView.showScaleControl(true);

        baiduMap = mapView.getMap();
        // Keeps zoom between 10 and 20; the 14.5 and 16.5 thresholds used below split this range
        // into layers.
        baiduMap.setMaxAndMinZoomLevel(20, 10);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setMyLocationEnabled(true);

        animateToLocation(new LatLng(Double.parseDouble(appSettings.getLatitude()),
                Double.parseDouble(appSettings.getLongitude())), 13f);

        // Two managers are created on the same map so subway station markers can be kept or
        // cleared apart from the other markers.
        markerHelper = new MapOverlayManager(baiduMap);
        areaMarkerHelper = new MapOverlayManager(baiduMap);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                SecondHandHouseMapSearchFragment.this.hidePanel();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        // make sure load data when map is initially shown
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            // If the map finishes loading before a presenter exists, loadMapData creates one and
            // returns early, so the scale control position is not set on that path.
            @Override
            public void onMapLoaded() {
                if (mapPresenter == null) {
                    loadMapData();
                    return;
                }

                if (searchType == 2) {
                    mapPresenter.loadMapAreas();
                } else {
                    mapPresenter.loadDistricts();
                }
                // Places the scale control just below the filter tabs: the tab group height plus
                // the status bar height gives its top edge in pixels.
                mapView.setScaleControlPosition(new Point(0, radioGroup.getHeight() + DensityUtil.getStatusBarHeight(getActivity())));
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Starting a drag while offline only shows a network hint; loading still happens
                // when the move finishes.
                if (!AppConfig.networkConnected) {
                    SnackbarUtils.showNetworkErrorIfOffline(mapView);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                SnackbarUtils.showNetworkErrorWithMargin(radioGroup, mapActivity.appBarLayout.getHeight());

                // A set centerChanged flag marks a move made for the panel's own re-centring; it
                // is cleared and the move causes neither panel hiding nor a reload.
                if (mapPanelHelper.centerChanged) {
                    mapPanelHelper.centerChanged = false;
                } else {
                    SecondHandHouseMapSearchFragment.this.hidePanel();

                    //remove selection when map center has changed
                    if (mapMoved) {
                        // Runs only for user moves after the first finished move, and only when
                        // the location tab has a selection: the tab text returns to the default
                        // location string and the subway, station and nearby filters are dropped
                        // from searchParams.
                        if (((SelectPopWindow) popupWindows[0]).hasSelection()) {
                            filterTexts[0].setText(getString(R.string.map_location_string));
                            ((SelectPopWindow) popupWindows[0]).resetLayout();
                            searchParams.setSubwayItem(null);
                            searchParams.setStationList(null);
                            searchParams.setNearbyItem(null);
                        }
                    } else {
                        mapMoved = true;
                    }

                    // Picks the layer from the finished zoom. For example, type 2 at zoom 15.2 is
                    // above 14.5 and not above 16.5, so trades are loaded unless areaMarkerHelper
                    // holds 6, in which case markerHelper is cleared and nothing is loaded.
                    switch (searchType) {
                        case 1:
                            // In type 1 a zoom at or below 14.5 reloads districts only when
                            // markerHelper's count is not 1, so moving around at that level does
                            // not reload again.
                            if (mapStatus.zoom <= 14.5f) {
                                //zoom to district level
                                if (markerHelper.count != 1) {
                                    mapPresenter.loadDistricts();
                                }
                            } else {
                                //zoom to community level
                                mapPresenter.loadHouses();
                            }
                            break;
                        case 2:
                            // When areaMarkerHelper's count is 6 the other markers are cleared and
                            // no area load is made; otherwise areas are reloaded unless
                            // markerHelper's count is already 3.
                            if (mapStatus.zoom <= 14.5f) {
                                //zoom to area level or subway
                                if (areaMarkerHelper.count == 6) {
                                    markerHelper.clearMarkers();
                                } else if (markerHelper.count != 3) {
                                    mapPresenter.loadMapAreas();
                                }
                            } else if (mapStatus.zoom <= 16.5f) {
                                //zoom to trade level
                                if (areaMarkerHelper.count == 6) {
                                    markerHelper.clearMarkers();
                                } else {
                                    mapPresenter.loadTrades();
                                }
                            } else {
                                mapPresenter.loadVillages();
                            }
                            break;
                    }
                }
            }
        });


        // The callback is set on a shared LocationHelper instance, and onDestroyView releases that
        // instance.
        LocationHelper.getInstance().setCallback(new OnLocationCallback() {
            @Override
            public void onLocationResult(LocationData locationData) {
                // The flag is cleared and the loading view dismissed first, so a failed fix also
                // lets the user tap the locate button again.
                locating = false;
                dismissLoading();

                // A null result means the fix failed; the snackbar in the else branch is offset by
                // the app bar height so it shows below it.
                if (locationData != null) {
                    appSettings.setLocation(locationData);

                    LatLng latLng = new LatLng(locationData.getLatitude(), locationData.getLongitude());
                    moveToCurrentCity(latLng);

                    // check the location change
                    if (!CityFinder.getInstance().matchesCityName(locationData.getCity(), appSettings.getCityName())) {
                        // city has changed
                        appSettings.setNotificationOn(false);
                        loadingDialog.textConfig = DialogFactory.createSwitchDialog();
                        // Notifications stay off until the user answers; findCityByName emits null
                        // when the located city is not in the app's city list.
                        CityFinder.getInstance().findCityByName(locationData.getCity())
                                .subscribe(new Action1<CityListEntity>() {
                                    @Override
                                    public void call(final CityListEntity entity) {
                                        if (entity == null) {
                                            CityUnavailableDialog dialog = new CityUnavailableDialog(getActivity());
                                            dialog.show();
                                        } else {
                                            // The message is HTML that highlights the located city
                                            // name in one colour and the question in another.
                                            loadingDialog.show(getActivity(), null,
                                                    "您当前在<font  color=\"#ffb950\">" + locationData.getCity() +
                                                            "</font><font color=\"#333333\">,是否切换至该站点</font>",
                                                    true,
                                                    false,
                                                    new MyDialog.OnButtonClickListener() {
                                                        @Override
                                                        public void onClick(View view, int which) {
                                                            loadingDialog.dismissDialog();
                                                            // Only button 1 applies the switch: all city fields
                                                            // in appSettings are overwritten from the found
                                                            // entity, CitySwitchEvent(1) is posted on the bus,
                                                            // and houses (type 1) or villages (otherwise) are
                                                            // reloaded.
                                                            if (which == 1) {
                                                                appSettings.setNotificationOn(true);
                                                                appSettings.setCityName(entity.getCityname());
                                                                appSettings.setCityCode(entity.getCityid());
                                                                appSettings.setLatitude(entity.getLat());
                                                                appSettings.setLongitude(entity.getLng());
                                                                appSettings.setNewHouseOpen(entity.isNewhouse());
                                                                appSettings.setOldHouseOpen(entity.isEsf());

                                                                RxBus.getInstance().post(new CitySwitchEvent(1));
                                                                if (searchType == 1) {
                                                                    mapPresenter.loadHouses();
                                                                } else {
                                                                    mapPresenter.loadVillages();
                                                                }
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                    } else {
                        appSettings.setNotificationOn(true);
                    }
                } else {
                    SnackbarUtils.showSnackbarWithMargin(radioGroup, mapActivity.appBarLayout.getHeight(),
                            getString(R.string.location_error));
                }
            }
        });

        // These adapters draw onto markerHelper, so a presenter result in any of these layers
        // replaces the markers of the others through the same manager.
        areaMapAdapter = new MapAreaAdapter2(getActivity(), markerHelper);
        tradeMapAdapter = new MapTradeAdapter(getActivity(), markerHelper);
        villageMapAdapter = new MapVillageAdapter(getActivity(), markerHelper);
        // Only the subway adapter draws onto areaMarkerHelper, which keeps subway markers apart
        // from the layered markers.
        subwayMapAdapter = new SubwayStationAdapter(getActivity(), areaMarkerHelper);

        areaOfMapAdapter = new MapAreaAdapter(getActivity(), markerHelper);
        houseOfMapAdapter = new MapHouseAdapter(getActivity(), markerHelper);

        btnSubway.setTag(defaultSubwayTag);
        ibLocation.setOnClickListener(locateClickListener);
        btnSubway.setOnClickListener(subwayClickListener);


        // The tracker gets a point at half the screen width and a quarter of the screen height
        // plus 40 dp; on a 1080 by 1920 screen that is x 540 and y 480 plus 40 dp in pixels.
        mapPanelHelper = new MapCenterTracker(baiduMap, DensityUtil.getScreenWidth(SecondHandHouseMapSearchFragment.this.getActivity()) / 2,
                DensityUtil.getScreenHeight(SecondHandHouseMapSearchFragment.this.getActivity()) / 4 + DensityUtil.dp2px(SecondHandHouseMapSearchFragment.this.getActivity(), 40));

        initPanelAndList();

        // The toggle icon tracks the panel state: the down icon only when expanded, the up icon
        // for every other state.
        panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    ibTogglePanel.setImageResource(R.mipmap.house_icon_down);
                } else {
                    ibTogglePanel.setImageResource(R.mipmap.house_icon_up);
                }
            }
        });
    }

    @Override
    public void onSelectionDone(int pos) {
        // pos is the filter position chosen in the popup; the target zooms below decide which
        // layer loads once the move finishes.
        SnackbarUtils.showNetworkErrorWithMargin(radioGroup, mapActivity.appBarLayout.getHeight());

        if (searchType == 2) {
            switch (pos) {
                // In type 2 a trade target at zoom 17.5 lies above 16.5, so villages load, and an
                // area target at zoom 15 lies between 14.5 and 16.5, so trades load; both clear
                // any subway overlay first.
                case 1://商圈
                    resetSubwayFilter();
                    DataAdapterItem item = searchParams.getTradeList().get(0);
                    animateToLocation(LocationHelper.convertCoordinate(Double.valueOf(item.getLat()), Double.valueOf(item.getLng())),
                            17.5f);
                    break;
                case 2://区域
                    resetSubwayFilter();
                    animateToLocation(LocationHelper.convertCoordinate(Double.valueOf(searchParams.getAreaItem().getLat()), Double.valueOf(searchParams.getAreaItem().getLng())), 15f);
                    break;
                // Zoom 14.5 is exactly the threshold, and the check uses at-or-below, so the
                // whole-city view loads areas here and districts in type 1.
                case 3://全城
                    animateToLocation(new LatLng(Double.parseDouble(appSettings.getLatitude()),
                            Double.parseDouble(appSettings.getLongitude())), 14.5f);
                    break;
                // Reloads the layer currently shown, chosen from markerHelper's count: 3 reloads
                // areas, 4 trades, 5 villages; subway stations are reloaded as well when
                // areaMarkerHelper holds 6.
                case 5:
                    switch (markerHelper.count) {
                        case 3:
                            mapPresenter.loadMapAreas();
                            break;
                        case 4:
                            mapPresenter.loadTrades();
                            break;
                        case 5:
                            mapPresenter.loadVillages();
                            break;
                    }
                    if (areaMarkerHelper.count == 6) {
                        mapPresenter.loadSubwayStations();
                    }
                    break;
                // The animation is made only when a stored location exists, but nearby areas are
                // requested either way.
                case 10://附近
                    LocationData locator = appSettings.getLocation();
                    if (locator != null) {
                        animateToLocation(new LatLng(locator.getLatitude(), locator.getLongitude()), 17.5f);
                    }
                    mapPresenter.loadNearbyAreas();
                    break;
                case 7:
                    mapPresenter.loadSubwayStations();
                    break;
                case 8:
                    mapPresenter.loadSubwayStations();
                    break;

            }
        } else {
            // In type 1 both trade and area targets use zoom 16.5, above 14.5, so houses load once
            // the move finishes.
            switch (pos) {
                case 1://商圈
                    DataAdapterItem item = searchParams.getTradeList().get(0);
                    animateToLocation(LocationHelper.convertCoordinate(Double.valueOf(item.getLat()), Double.valueOf(item.getLng())),
                            16.5f);
                    break;
                case 2://区域
                    animateToLocation(LocationHelper.convertCoordinate(Double.valueOf(searchParams.getAreaItem().getLat()), Double.valueOf(searchParams.getAreaItem().getLng())), 16.5f);
                    break;
                case 3://全城
                    animateToLocation(new LatLng(Double.parseDouble(appSettings.getLatitude()),
                            Double.parseDouble(appSettings.getLongitude())), 14.5f);
                    break;
                // Here markerHelper's count picks the reload: 1 reloads districts, 2 reloads
                // houses, and any other value does nothing.
                case 5:
                    switch (markerHelper.count) {
                        case 1:
                            mapPresenter.loadDistricts();
                            break;
                        case 2:
                            mapPresenter.loadHouses();
                            break;
                    }
                    break;
                case 10://附近
                    LocationData locator = appSettings.getLocation();
                    if (locator != null) {
                        animateToLocation(new LatLng(locator.getLatitude(), locator.getLongitude()), 17.5f);
                    }
                    mapPresenter.loadNearbyAreas();
                    break;
                // Type 1 loads whole subway lines for both of these positions, while type 2 loads
                // stations.
                case 7:
                    mapPresenter.loadSubwayLines();
                    break;
                case 8:
                    mapPresenter.loadSubwayLines();
                    break;
            }
        }
    }

    /**
     * Puts the user's position dot on the map; it is drawn because setMyLocationEnabled(true) was
     * called in initMap.
     */
    public void showMyLocation(LatLng latLng) {
        MyLocationData data = new MyLocationData.Builder()
                .direction(100).latitude(latLng.latitude)
                .longitude(latLng.longitude).build();
        baiduMap.setMyLocationData(data);
    }

    /**
     * Every code-driven move goes through here, so each one resets mapMoved and the next finished
     * move is not treated as the user's.
     */
    public void animateToLocation(LatLng latLng, float zoom) {
        mapMoved = false;
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(buildMapStatus(latLng, zoom));
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    public MapStatus buildMapStatus(LatLng latLng, float zoom) {
        return new MapStatus.Builder().target(latLng).zoom(zoom).build();
    }


    public void initPanelAndList() {
        ibTogglePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                } else {
                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            }
        });

        // Taps open the detail screen with the tapped item's esfid under the key "esfid".
        houseListAdapter = new SecondHandHouseListAdapter(getActivity());
        houseListView.setAdapter(houseListAdapter);
        houseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle args = new Bundle();
                args.putString("esfid", houseListAdapter.getItem(position).getEsfid());
                startActivity2(HouseResourceDetailActivity.class, args);
            }
        });


        houseListView.setOnLoadMoreListener(new AutoLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The last loaded item's esfid becomes the paging cursor, so the next response is
                // appended rather than replacing the list.
                searchParams.setLastid(houseListAdapter.getItem(houseListAdapter.getCount() - 1).getEsfid());
                mapPresenter.loadSecondHandHouse();
            }
        });
    }


    /**
     * Only when the panel is showing: the map goes back to the tracker's recorded centre at the
     * current zoom, then the panel hides.
     */
    private void hidePanel() {
        if (panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
            animateToLocation(mapPanelHelper.getRecordedCenter(), baiduMap.getMapStatus().zoom);
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    /**
     * The map moves first to the tracker's computed centre, then a hidden panel is anchored; an
     * open panel keeps its state.
     */
    private void showPanel() {
        animateToLocation(mapPanelHelper.computeTargetCenter(), baiduMap.getMapStatus().zoom);
        if (panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each marker carries its entity as a Parcelable under the key "type"; the instanceof
        // chain below picks the action.
        Parcelable type = marker.getExtraInfo().getParcelable("type");

        if (type instanceof MapAreaEntity) {
            MapAreaEntity area = (MapAreaEntity) type;
            // Area and trade taps set the location tab text and restore the popup selection so the
            // filter matches the tapped marker.
            filterTexts[0].setText(area.getAreaname());
            ((SelectPopWindow) popupWindows[0]).restoreAreaSelection(area.getAreaid(), "");

            // Zoom 15 lies between 14.5 and 16.5, so in type 2 the finished move loads the trades
            // inside the tapped area.
            animateToLocation(marker.getPosition(), 15.0f);
            HashMap<String, String> map = new HashMap<>();
            map.put("area_name", area.getAreaname());
            MobclickAgent.onEvent(getActivity(), "searchOldHouseOnMap_bubble_arecaClickEvent", map);
        } else if (type instanceof MapTradeEntity) {
            MapTradeEntity trade = (MapTradeEntity) type;
            filterTexts[0].setText(trade.getTradingname());
            ((SelectPopWindow) popupWindows[0]).restoreAreaSelection(trade.getParentid(), trade.getTradingid());

            // Zoom 17.5 is above 16.5, so the finished move loads the villages of the tapped trade
            // area.
            animateToLocation(marker.getPosition(), 17.5f);
            HashMap<String, String> map = new HashMap<>();
            map.put("trade_name", trade.getTradingname());
            MobclickAgent.onEvent(getActivity(), "searchOldHouseOnMap_bubble_commerciaClickEvent", map);
        } else if (type instanceof MapVillageEntity) {
            MapVillageEntity village = (MapVillageEntity) type;
            // Cached before loading so showSecondHandHouse can read the village name, count and
            // price when the list arrives.
            villageMap.put(village.getVillageid(), village);
            villageMapAdapter.highlightItem(village);

            // Village taps do not animate here; the tracker gets the marker point, and showPanel
            // later moves the map to the centre computed from it.
            mapPanelHelper.setTargetPoint(marker.getPosition());
            int screenHeight = DensityUtil.getScreenHeight(getActivity());
            // The empty or loading view is pushed down to a quarter of the screen height minus 180
            // px; on a 1920 px screen that is 300.
            progressActivity.setTopOffset(screenHeight / 4 - 180);

            searchParams.setVillageid(village.getVillageid());
            // A lastid of "0" makes showSecondHandHouse replace the list and scroll to the top
            // instead of appending.
            searchParams.setLastid("0");
            mapPresenter.loadSecondHandHouse();
            HashMap<String, String> map = new HashMap<>();
            map.put("village_name", village.getVillagename());
            MobclickAgent.onEvent(getActivity(), "searchOldHouseOnMap_bubble_communityClickEvent", map);
        } else if (type instanceof AreaOfMapEntity) {
            animateToLocation(marker.getPosition(), 15.0f);
            AreaOfMapEntity area = (AreaOfMapEntity) type;
            filterTexts[0].setText(area.getAreaName());
            ((SelectPopWindow) popupWindows[0]).restoreAreaSelection(area.getAreaId(), "");
            HashMap<String, String> map = new HashMap<>();
            map.put("area_name", area.getAreaName());
            MobclickAgent.onEvent(getActivity(), "searchNewHouseOnMap_bubble_communityClickEvent", map);
        } else if (type instanceof HouseOfMapEntity) {

            // The marker's own extra bundle is passed on to the detail screen with the house id
            // added under "houseId".
            Bundle args = marker.getExtraInfo();
            HouseOfMapEntity house = args.getParcelable("type");
            args.putString("houseId", house.getId());

            startActivity2(NewHouseDetailActivity.class, args);
            HashMap<String, String> map = new HashMap<>();
            map.put("village_name", house.getBorough_name());
            houseOfMapAdapter.highlightHouse(house);
            MobclickAgent.onEvent(getActivity(), "searchNewHouseOnMap_bubble_communityClickEvent", map);
        } else if (type instanceof SubwayItem.SubwayStationItem) {
            SubwayItem.SubwayStationItem station = (SubwayItem.SubwayStationItem) type;
            subwayMapAdapter.highlightStation(station);
            animateToLocation(LocationHelper.convertCoordinate(station.getLat(), station.getLng()), 17.5f);
        }
        return false;
    }

    @Override
    public void showMapAreas(List<MapAreaEntity> entityList) {
        areaMapAdapter.setItems(entityList);
    }

    @Override
    public void showTrades(List<MapTradeEntity> entityList) {
        tradeMapAdapter.setItems(entityList);
    }

    @Override
    public void showVillages(List<MapVillageEntity> entityList) {
        villageMapAdapter.setItems(entityList);
    }

    @Override
    public void showSubwayStations(List<SubwayItem.SubwayStationItem> stationList) {
        // The layered markers are cleared so only subway station markers stay on screen.
        markerHelper.clearMarkers();

        // tell the adapter whether the subway line has changed
        subwayMapAdapter.routeDirty = !searchParams.getSubwayItem().getId().equals(lastSubwayId);
        // routeDirty is true when the selected line's id differs from the one drawn last; storing
        // the id here makes a repeat load of the same line report false.
        lastSubwayId = searchParams.getSubwayItem().getId();

        subwayMapAdapter.setItems(stationList);
        // Switching the button to the close tag starts its animation only once, not on each
        // station load.
        if (!btnSubway.getTag().equals(closeSubwayTag)) {
            updateSubwayButton(closeSubwayTag);
        }

        // The first selected station is used as the target when it has a non-empty id; otherwise
        // the map centres on the middle of the line.
        DataAdapterItem resultLocation = null;
        if (searchParams.getStationList() != null && !searchParams.getStationList().isEmpty()) {
            resultLocation = searchParams.getStationList().get(0);
        }
        if (resultLocation != null && !TextUtils.isEmpty(resultLocation.getId())) {
            animateToLocation(LocationHelper.convertCoordinate(Double.valueOf(resultLocation.getLat()), Double.valueOf(resultLocation.getLng()))
                    , 15f);
        } else {
            moveToSubwayCenter();
        }
    }

    /**
     * Does nothing when the line has no stations, leaving the map where it is.
     */
    private void moveToSubwayCenter() {
        // move to the middle of the subway line
        DataAdapterItem subway = searchParams.getSubwayItem();
        if (subway.getSonList() != null && subway.getSonList().size() > 0) {
            // The middle is found by integer division: 7 stations give index 3, 6 stations also
            // give index 3.
            DataAdapterItem center = subway.getSonList().get(subway.getSonList().size() / 2);
            animateToLocation(LocationHelper.convertCoordinate(Double.valueOf(center.getLat()), Double.valueOf(center.getLng())), 15f);
        }
    }

    @Override
    public void showSubwayLines(List<SubwayItem.SubwayStationItem> stationGroups) {
        markerHelper.clearMarkers();
        // tell the adapter whether the subway line has changed
        subwayMapAdapter.routeDirty = !searchParams.getSubwayItem().getId().equals(lastSubwayId);
        lastSubwayId = searchParams.getSubwayItem().getId();

        subwayMapAdapter.setItems(stationGroups);
        if (!btnSubway.getTag().equals(closeSubwayTag)) {
            updateSubwayButton(closeSubwayTag);
        }

        DataAdapterItem resultLocation = null;
        if (searchParams.getStationList() != null && !searchParams.getStationList().isEmpty()) {
            resultLocation = searchParams.getStationList().get(0);
        }
        if (resultLocation != null && !TextUtils.isEmpty(resultLocation.getId())) {
            animateToLocation(LocationHelper.convertCoordinate(Double.valueOf(resultLocation.getLat()), Double.valueOf(resultLocation.getLng()))
                    , 15f);
        } else {
            moveToSubwayCenter();
        }
    }

    @Override
    public void showNearbyAreas(List<AreaOfMapEntity> areas) {
        areaOfMapAdapter.setItems(areas);
    }

    @Override
    public void showSecondHandHouse(SecondHandHouseEntity house) {
        // The village must already be in villageMap, which a village marker tap puts there before
        // the load starts.
        MapVillageEntity village = villageMap.get(searchParams.getVillageid());

        textVillage.setText(village.getVillagename());
        // The count is coloured from index 2, right after the two-character prefix: a count of
        // "12" gives "在售12套" with characters 2 to 4 coloured.
        textHouseCount.setText(String.format("在售%s套", village.getHousecount()));
        int red = SeeHouseApplication.getInstance().getResources().getColor(R.color.text_e63737);
        if (!TextUtils.isEmpty(village.getHousecount())) {
            TextColorUtils.setTextColorRange(textHouseCount, red, 2, 2 + village.getHousecount().length());
        }
        // The price starts after the three-character prefix "均价：", so a price of "35000" colours
        // characters 3 to 8.
        textAveragePrice.setText(String.format("均价：%s", village.getAvgprice()));
        if (!TextUtils.isEmpty(village.getAvgprice())) {
            TextColorUtils.setTextColorRange(textAveragePrice, red, 3, 3 + village.getAvgprice().length());
        }
        // The listener is removed before setting the state so restoring the stored collect flag
        // does not send a collect request.
        cbCollect.setOnCheckedChangeListener(null);
        cbCollect.setChecked(village.isCollect());
        cbCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The box stays disabled until showResult or showError answers, so a second tap
                // cannot send another request meanwhile.
                cbCollect.setEnabled(false);
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("collectid", searchParams.getVillageid());
                map.put("hand", cbCollect.isChecked() ? "add" : "cancel");
                mapPresenter.search(map);
            }
        });

        // The panel opens on each response, including appended pages, and showPanel moves the map
        // each time.
        showPanel();

        if ("0".equals(searchParams.getLastid())) {
            //first page
            houseListAdapter.replaceItems(house.getPageList());
            houseListView.setSelection(0);
        } else {
            houseListAdapter.appendItems(house.getPageList());
        }
        // A pageMore of 0 marks the last page and stops further load-more calls; any other value
        // leaves the footer idle.
        if (house.getPageMore() == 0) {
            houseListView.setState(LoadingFooter.FooterState.TheEnd);
        } else {
            houseListView.setState(LoadingFooter.FooterState.Idle);
        }

        // Checked after replace or append, so an empty first page shows the empty view.
        if (houseListAdapter.isEmpty()) {
            progressActivity.showEmpty();
        } else {
            progressActivity.showContent();
        }
    }

    @Override
    public void showAreas(List<AreaOfMapEntity> areas) {
        areaOfMapAdapter.setItems(areas);
    }

    @Override
    public void showHouses(List<HouseOfMapEntity> houses) {
        houseOfMapAdapter.setItems(houses);
    }

    @Override
    public void showResult(BaseNoDataResponse response) {
        cbCollect.setEnabled(true);
        // On failure the stored flag is set to the opposite of the box state; on success it is set
        // to the box state.
        MapVillageEntity village = villageMap.get(searchParams.getVillageid());
        if (!response.getSuccess()) {
            showToast(response.tips);
            village.setCollect(cbCollect.isChecked() ? false : true);
        } else {
            village.setCollect(cbCollect.isChecked());
        }
    }

    @Override
    public void showError(String error) {
        // A failed request sets the stored flag to the opposite of the box state, re-enables the
        // box and shows the error text.
        MapVillageEntity village = villageMap.get(searchParams.getVillageid());
        cbCollect.setEnabled(true);
        village.setCollect(!cbCollect.isChecked());
        showToast(error);
    }

    @Override
    public SearchParams getSearchParams() {
        return searchParams;
    }

    @Override
    public MapStatus getMapStatus() {
        return baiduMap.getMapStatus();
    }

    // implements of Fragment View in MVP pattern
    @Override
    public void showLoading(String content) {

    }

    /**
     * Used when the map is ready before the activity made a presenter: one is made for this view,
     * then the first layer is loaded.
     */
    private void loadMapData() {
        // mapPresenter is read right after, so the presenter must hand itself back through
        // setPresenter in its constructor.
        new MapSearchPresenter(this);
        if (searchType == 2) {
            mapPresenter.loadMapAreas();
        } else {
            mapPresenter.loadDistricts();
        }
    }

    @Override
    public void setPresenter(MapSearchContract.Presenter presenter) {
        mapPresenter = presenter;
    }

    public void moveToCurrentCity(LatLng latLng) {
        // Zoom 17.5 lies above 16.5, so in type 2 villages load around the located point, and in
        // type 1 houses load.
        animateToLocation(latLng, 17.5f);
        showMyLocation(latLng);
    }

    public void updateSubwayButton(String tag) {
        // The tag is set before the animation starts because the animator listener reads it at
        // start to pick the button's colour and text.
        btnSubway.setTag(tag);
        if (animationHelper == null)
            animationHelper = AnimationHelper.getInstance();
        animationHelper.startAnimation(btnSubway, subwayAnimatorListener);
    }

    public void resetSubwayFilter() {
        // Only acts when areaMarkerHelper holds 6: subway markers are removed, the stored line id
        // is reset, the button returns to default and the popup selection is reset.
        if (areaMarkerHelper.count == 6) {
            areaMarkerHelper.clearMarkers();
            lastSubwayId = "";
            updateSubwayButton(defaultSubwayTag);
            ((SelectPopWindow) popupWindows[0]).resetSelection();
        }
    }

    @Override
    public void onDestroyView() {
        // The listener subscription, the shared location helper and the map view are torn down
        // before the base class destroys the view.
        mapActivity = null;
        baiduMap.setMyLocationEnabled(false);
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        LocationHelper.getInstance().release();
        // MapView must get the host's destroy call so its map resources are freed.
        mapView.onDestroy();
        if (animationHelper != null) {
            animationHelper.release();
            animationHelper = null;
            btnSubway.clearAnimation();
        }
        System.gc();
        Runtime.getRuntime().gc();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is resumed and paused along with the fragment, as MapView requires.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    // listeners implementation
    private View.OnClickListener locateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A second tap while locating only shows a toast, so at most one location request runs
            // at a time.
            if (locating) {
                SnackbarUtils.showToast("正在定位...");
            } else {
                locating = true;
                setLoadingVisible(true);
                LocationHelper.getInstance().startLocation();
            }
        }
    };

    private View.OnClickListener subwayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The close tag clears the subway overlay, hides the popup's child list, resets the
            // tab text and re-issues the current centre and zoom so the status-finish path can
            // reload the layered markers.
            if (view.getTag().equals(closeSubwayTag)) {
                SecondHandHouseMapSearchFragment.this.resetSubwayFilter();
                ((SelectPopWindow) popupWindows[0]).setChildVisibility(View.GONE);
                filterTexts[0].setText(getResources().getString(R.string.default_area_string));
                animateToLocation(baiduMap.getMapStatus().target, baiduMap.getMapStatus().zoom);
            } else {
                // display the 1st sub-filter
                ((SelectPopWindow) popupWindows[0]).onFirstItemSelected(1);
                SecondHandHouseMapSearchFragment.this.onFilterTabClicked(0);
            }
        }
    };

    AnimatorListenerAdapter subwayAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            btnSubway.setVisibility(View.VISIBLE);
            // The default tag shows the blue background with the subway text; any other tag shows
            // the red background with the clear text.
            if (btnSubway.getTag().equals(defaultSubwayTag)) {
                btnSubway.setBackgroundResource(R.drawable.oval_bg_4cb5ff);
                btnSubway.setText(getString(R.string.default_subway_string));
            } else {
                btnSubway.setBackgroundResource(R.drawable.oval_bg_f54032);
                btnSubway.setText(getString(R.string.clear));
            }
        }
    };

    @Override
    @OnClick(R.id.ib_reset)
    public void onClick(View view) {
        // The base class handles the other clicks first; this override only adds the reset button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ib_reset:
                // Reset reloads the filter config, clears subway markers and returns to the stored
                // city centre at zoom 13, which is at or below 14.5, so the top layer reloads.
                loadConfig();
                resetSubwayFilter();
                animateToLocation(new LatLng(Double.parseDouble(appSettings.getLatitude()),
                        Double.parseDouble(appSettings.getLongitude())), 13f);
                break;
        }
    }

}
