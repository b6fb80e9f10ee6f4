/*
 * Shows a school on a map with markers for nearby new-house listings and second-hand villages, and
 * lets the user filter between the two kinds. Tapping a house marker opens a detail panel, and
 * tapping the school marker opens an external navigation app. The presenter calls back
 * showHouseList and showOldHouseVillages, which feed two marker adapters drawing on separate
 * overlays. Once both kinds have loaded, the shared listener fits the camera to all points a
 * single time. The first marker request waits for the map-loaded callback. The statusChangeArmed
 * flag lets a programmatic camera move finish without closing the panel.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.mapsearch.SchoolContract;
import com.evnorex.firsthouse.activity.mapsearch.SchoolDataPresenter;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.BaseMarkerAdapter;
import com.evnorex.firsthouse.adapter.HouseMapAdapter;
import com.evnorex.firsthouse.adapter.SchoolVillageMapAdapter;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.entity.MapSchoolAreaEntity;
import com.evnorex.firsthouse.entity.MapSchoolEntity;
import com.evnorex.firsthouse.entity.SchoolOldHouseVillageData;
import com.evnorex.firsthouse.fragment.map.MapCenterTracker;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.MapOverlayManager;
import com.evnorex.firsthouse.util.MediaFileHelper;
import com.evnorex.firsthouse.views.SuperTextView;
import com.evnorex.firsthouse.views.dialog.SpinnerDialog;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SchoolMapActivity extends BaseActivity implements
    BaiduMap.OnMarkerClickListener, SchoolContract.View2 {

  /**
   * Values for houseFilter: show all markers, only new houses, or only old-house villages.
   */
  private static final int FILTER_ALL = 0;
  private static final int FILTER_NEW_HOUSE = 1;
  private static final int FILTER_OLD_HOUSE = 2;

  @BindView(R.id.map_view)
  MapView mapView;

  @BindView(R.id.iv_houseImg)
  ImageView ivHouseImg;
  @BindView(R.id.tv_houseName)
  TextView tvHouseName;
  @BindView(R.id.tv_viewDetail)
  TextView tvViewDetail;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tfl_tags)
  TagFlowLayout tflTags;
  @BindView(R.id.ll_popLayout)
  LinearLayout llPopLayout;

  @BindView(R.id.panel_layout)
  SlidingUpPanelLayout panelLayout;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_newHouse)
  TextView tvNewHouse;
  @BindView(R.id.tv_oldHouse)
  TextView tvOldHouse;

  private String schoolId;
  private String schoolName;
  private double latitude;
  private double longitude;
  /**
   * Both loaded flags must be true before the camera is fitted. boundsFitted then limits that fit
   * to once per activity, so later filter changes do not re-zoom.
   */
  private boolean newHousesLoaded = false;
  private boolean oldHousesLoaded = false;
  private boolean boundsFitted = false;
  private int houseFilter = FILTER_ALL;

  private BaiduMap baiduMap;
  private MapOverlayManager newHouseOverlay;
  private MapOverlayManager oldHouseOverlay;
  private HouseMapAdapter newHouseAdapter;
  private SchoolVillageMapAdapter oldHouseAdapter;
  private MapCenterTracker houseInfoPopup;
  private SchoolContract.Presenter schoolPresenter;
  private SpinnerDialog navigationDialog;
  private boolean hasNavigationApp;
  /**
   * Cleared by moveMapTo and set by the next camera-change finish. Only a finish while it is
   * already set, such as a user pan or zoom, hides the info panel.
   */
  private boolean statusChangeArmed;

  /**
   * Both adapters share this listener, so it runs after either one updates. For example, if new
   * houses arrive first nothing happens; when old villages then load, the fit runs.
   */
  private BaseMarkerAdapter.OnMarkersUpdatedListener loadCompleteListener =
      new BaseMarkerAdapter.OnMarkersUpdatedListener() {
        @Override
        public void onMarkersUpdated() {
          if (newHousesLoaded && oldHousesLoaded && !boundsFitted) {
            fitBoundsToHouses();
            boundsFitted = true;
          }
        }
      };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_school_map;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initArguments();
    initMap();
  }

  @SuppressWarnings("ConstantConditions")
  private void initArguments() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      schoolId = extras.getString("schoolId");
      schoolName = extras.getString("schoolName");
      String lat = extras.getString("lat");
      String lng = extras.getString("lng");
      // Missing or empty coordinates become 0, which the rest of the class reads as "school has no
      // location".
      latitude = TextUtils.isEmpty(lat) ? 0 : Double.parseDouble(lat);
      longitude = TextUtils.isEmpty(lng) ? 0 : Double.parseDouble(lng);
    }

    // The presenter gets this activity as its view and asks it for request parameters through
    // getRequestParams.
    schoolPresenter = new SchoolDataPresenter(this);
  }

  private void initMap() {
    StatusBarUtils.setTranslucentStatusBar(this);
    initToolbar(toolbar, true, R.drawable.selector_house_detail_back1, "");
    baiduMap = mapView.getMap();
    mapView.showZoomControls(false);
    mapView.showScaleControl(true);

    tflTags.setEnabled(false);

    // Zoom is clamped between 10 and 20; the initial zoom of 13 falls inside that range.
    baiduMap.setMaxAndMinZoomLevel(20, 10);
    baiduMap.setOnMarkerClickListener(this);

    baiduMap.setMyLocationEnabled(true);

    // 定位到学校
    if (latitude != 0 && longitude != 0) {
      // Both coordinates must be non-zero. If either one is 0, the camera starts at the user's
      // stored position instead.
      moveMapTo(LocationHelper.convertCoordinate(latitude, longitude), 13);
    } else {
      // 学校坐标不存在，定位到自己
      moveMapTo(
          LocationHelper.convertCoordinate(userManager.getLatitude(), userManager.getLongitude()),
          13);
    }

    newHouseOverlay = new MapOverlayManager(baiduMap);
    oldHouseOverlay = new MapOverlayManager(baiduMap);
    newHouseAdapter = new HouseMapAdapter(this, newHouseOverlay);
    oldHouseAdapter = new SchoolVillageMapAdapter(this, oldHouseOverlay);
    newHouseAdapter.setListener(loadCompleteListener);
    oldHouseAdapter.setListener(loadCompleteListener);

    // The tracker's screen point is at half the screen width and halfway down the area above a
    // 240dp band. For example, on a 1920px-tall screen at 3x density, (1920 - 720) / 2 = 600px.
    houseInfoPopup =
        new MapCenterTracker(baiduMap, DensityUtil.getScreenWidth(this) / 2,
            (DensityUtil.getScreenHeight(this) - DensityUtil.dp2px(this, 240)) / 2);

    baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

      @Override
      public void onMapClick(LatLng latLng) {
        hideInfoPanel();
      }

      @Override
      public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
      }
    });

    // The school marker and the first data request wait until the map has loaded, so no overlays
    // are added before the map is ready.
    baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
      @Override
      public void onMapLoaded() {
        // Places the scale control below the status bar plus the toolbar, since the status bar is
        // translucent and the map lies under it.
        mapView.setScaleControlPosition(new Point(
            0,
            DensityUtil.getStatusBarHeight(SchoolMapActivity.this) +
                DensityUtil.getToolbarHeight(SchoolMapActivity.this)));
        addSchoolMarker();
        refreshMarkers();
      }
    });

    baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
      @Override
      public void onMapStatusChangeStart(MapStatus mapStatus) {

      }

      @Override
      public void onMapStatusChange(MapStatus mapStatus) {
      }

      @Override
      public void onMapStatusChangeFinish(MapStatus mapStatus) {

        // After a moveMapTo, the first finish only re-arms the flag. This keeps the panel open
        // while the camera pans to a tapped marker.
        if (statusChangeArmed) {
          hideInfoPanel();
        } else {
          statusChangeArmed = true;
        }
      }
    });

    panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
      @Override
      public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState
          newState) {
        // Collapsed is never kept as a resting state; the panel goes straight to hidden, so it is
        // either expanded or hidden.
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
          panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
      }
    });
  }

  @Override
  public ArrayMap<String, String> getRequestParams() {
    // Sends only the school id, which is null when the intent carried no extras.
    ArrayMap<String, String> params = new ArrayMap<>();
    params.put("schoolId", schoolId);
    return params;
  }

  @OnClick({R.id.tv_reset, R.id.tv_newHouse, R.id.tv_oldHouse, R.id.iv_houseImg, R.id.tv_viewDetail})
  public void onViewClicked(View view) {

    switch (view.getId()) {

      // 点击弹出框查看详情
      case R.id.iv_houseImg:
        // An image tap reuses the detail-button path, using the tag that showHouseInfo set on
        // tvViewDetail for the item on display.
        onViewClicked(tvViewDetail);
        break;

      case R.id.tv_viewDetail:
        // The tag is a (kind, id) pair. The kind string selects the detail screen, and the id goes
        // into that screen's extras under that screen's own key.
        Pair<String, String> message = (Pair<String, String>) tvViewDetail.getTag();
        if ("newHouseId".equals(message.first)) {
          // 查看新房楼盘详情
          Bundle extras = new Bundle();
          extras.putString("houseId", message.second);
          openActivity(NewHouseDetailActivity.class, extras);
        } else if ("oldHouseVillageId".equals(message.first)) {
          // 查看小区详情
          Bundle extras = new Bundle();
          extras.putString("villageid", message.second);
          openActivity(VillageDetailActivity.class, extras);
        }
        break;

      case R.id.tv_newHouse:
        // Tapping the active filter returns to all. Tapping the other filter selects it and
        // deselects its partner, so at most one of the two is ever selected.
        if (tvNewHouse.isSelected()) {
          // 新房过滤中，重新加载所有内容
          tvNewHouse.setSelected(false);
          houseFilter = FILTER_ALL;
        } else {
          // 点亮新房
          tvNewHouse.setSelected(true);
          tvOldHouse.setSelected(false);
          houseFilter = FILTER_NEW_HOUSE;
        }
        // refreshMarkers clears both overlays and asks the presenter again, so every filter change
        // refetches data.
        refreshMarkers();
        break;

      case R.id.tv_oldHouse:
        if (tvOldHouse.isSelected()) {
          // 旧房过滤中，重新加载所有内容
          tvOldHouse.setSelected(false);
          houseFilter = FILTER_ALL;
        } else {
          // 点亮旧房
          tvOldHouse.setSelected(true);
          tvNewHouse.setSelected(false);
          houseFilter = FILTER_OLD_HOUSE;
        }
        refreshMarkers();
        break;

      case R.id.tv_reset:
        // 重置到学校中心点
        if (latitude != 0 && longitude != 0) {
          moveMapTo(LocationHelper.convertCoordinate(latitude, longitude), 13);
        } else {
          showToast("学校坐标不存在");
        }
        break;

      default:
        break;
    }
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // addSchoolMarker adds the school marker without extra info, so a null bundle identifies it.
    // Any other marker is read as a house marker through its "type" parcelable.
    Bundle extraInfo = marker.getExtraInfo();
    if (extraInfo == null) {
      // 学校Marker
      if (navigationDialog == null) {
        navigationDialog = new SpinnerDialog(this);
        List<String> navigationApps = new ArrayList<>();
        // Each installed app adds its label and sets hasNavigationApp. The same labels are matched
        // as keys in the selection handler below.
        if (AppNavigationUtils.isPackageInstalled(this, "com.baidu.BaiduMap")) {
          navigationApps.add("百度地图");
          hasNavigationApp = true;
        }
        if (AppNavigationUtils.isPackageInstalled(this, "com.autonavi.minimap")) {
          navigationApps.add("高德地图");
          hasNavigationApp = true;
        }
        if (AppNavigationUtils.isPackageInstalled(this, "com.tencent.map")) {
          navigationApps.add("腾讯地图");
          hasNavigationApp = true;
        }
        navigationDialog.setItems(navigationApps);
        navigationDialog.setOnItemSelectedListener(new SpinnerDialog.OnItemSelectedListener() {
          @Override
          public void onItemSelected(int position, String item) {
            if ("百度地图".equals(item)) {
              // Only this branch converts the coordinate through LocationHelper; the other two
              // branches pass the raw latitude and longitude.
              LatLng target = LocationHelper.convertCoordinate(latitude, longitude);
              Intent intent = new Intent(
                  "android.intent.action.VIEW",
                  Uri.parse(
                      "baidumap://map/geocoder?location=" + target.latitude + "," + target.longitude));
              startActivity(intent);
            } else if ("高德地图".equals(item)) {
              Intent intent = new Intent(
                  "android.intent.action.VIEW",
                  Uri
                      .parse("androidamap://route?&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + schoolName
                          + "&dev=0&t=2"));
              startActivity(intent);
            } else if ("腾讯地图".equals(item)) {
              Intent intent = new Intent(
                  "android.intent.action.VIEW",
                  Uri.parse("qqmap://map/routeplan?type=drive" +
                      "&from=" +
                      "&fromcoord=" +
                      "&to=" + schoolName +
                      "&tocoord=" + latitude + "," + longitude +
                      "&policy=0&referer=appName"));
              startActivity(intent);
            }
          }
        });

      }
      // With no app found the list would be empty, so a toast asks the user to install one instead
      // of showing the dialog.
      if (hasNavigationApp) {
        navigationDialog.show();
      } else {
        // 没有地图软件
        showToast("您手机未安装“导航”软件。请先下载“百度地图/高德地图/腾讯地图”软件。");
      }

    } else {
      // 房源marker
      Parcelable type = extraInfo.getParcelable("type");

      // 定位到选中的房源中心
      houseInfoPopup.setTargetPoint(marker.getPosition());

      // 显示房源
      showHouseInfo(type);

      // 显示详情弹窗
      showInfoPanel();
    }
    return false;
  }

  /**
   * 添加学校marker
   */
  private void addSchoolMarker() {
    // Requires both coordinates to be non-zero, matching the check in initMap, so no marker is
    // placed at a missing location.
    if (latitude == 0 || longitude == 0) {
      return;
    }

    View markerView = View.inflate(this, R.layout.map_school_marker, null);
    ((TextView) markerView.findViewById(R.id.tv_school_name)).setText(schoolName);
    // The marker icon is the school-name layout rendered into a bitmap.
    Bitmap bitmap = MediaFileHelper.captureView(markerView);
    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
    bitmap.recycle();
    MarkerOptions markerOptions = new MarkerOptions()
        .position(LocationHelper.convertCoordinate(latitude, longitude))
        .zIndex(Integer.MAX_VALUE)
        .anchor(0.5f, 1f)
        .icon(bitmapDescriptor);
    baiduMap.addOverlay(markerOptions);
  }

  // 显示房源弹框信息

  private void showHouseInfo(Object item) {
    // Dispatches on the item's runtime type; any other type leaves the panel contents unchanged.
    if (item instanceof HouseListItem) {
      HouseListItem newHouse = (HouseListItem) item;
      ImageLoader.load(ivHouseImg, newHouse.getPic());
      tvHouseName.setText(newHouse.getHouse_name());
      tvViewDetail.setTag(new Pair("newHouseId", newHouse.getHouse_id()));
      tvPrice.setText(newHouse.getPrice());
      // Tag sizes derive from 5dp. For example, at 3x density padding is 15px, giving 30px side
      // padding, 15px vertical padding and a 45px corner radius.
      final int padding = DensityUtil.dp2px(this, 5);
      if (TextUtils.isEmpty(newHouse.getBorough_text())) {
        tflTags.setVisibility(View.GONE);
      } else {
        tflTags.setVisibility(View.VISIBLE);
        // Borough text is comma-separated, and each piece becomes one tag; for example "A,B"
        // yields two tags.
        tflTags.setAdapter(new TagAdapter<String>(newHouse.getBorough_text().split(",")) {
          @Override
          public View getView(FlowLayout parent, int position, String tag) {
            SuperTextView stvTag = new SuperTextView(SchoolMapActivity.this);
            stvTag.getConfig()
                .solidColor(0xFFFFFFFF)
                .strokeWidth(1)
                .strokeColor(0xFFFFFFFF)
                .cornerRadius(padding * 3)
                .apply();
            stvTag.setGravity(Gravity.CENTER);
            stvTag.setPadding(padding * 2, padding, padding * 2, padding);
            stvTag.setText(tag);
            return stvTag;
          }
        });
      }

      // Clearing the other adapter's highlight first keeps at most one highlighted marker across
      // both kinds.
      oldHouseAdapter.clearHighlight();
      newHouseAdapter.highlightItem(newHouse);
    } else if (item instanceof SchoolOldHouseVillageData) {

      SchoolOldHouseVillageData villageData = (SchoolOldHouseVillageData) item;
      ImageLoader.loadWithPlaceholder(
          ivHouseImg, villageData.getVillagePic(),
          R.mipmap.placehold_fisthouse_large);
      tvHouseName.setText(villageData.getVillageName());
      tvViewDetail.setTag(new Pair("oldHouseVillageId", villageData.getVillageId()));
      tvPrice.setText(villageData.getVillagePrice());
      tflTags.setVisibility(View.GONE);

      newHouseAdapter.clearHighlight();
      oldHouseAdapter.highlightItem(villageData);
    }
  }

  // 滑动面板上下滑动动画

  private void hideInfoPanel() {
    // Returns the camera to the centre recorded by houseInfoPopup at the current zoom, and does so
    // only when the panel is actually showing.
    if (panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
      moveMapTo(houseInfoPopup.getRecordedCenter(), baiduMap.getMapStatus().zoom);
      panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
  }

  private void showInfoPanel() {
    // Moves the camera to the centre the tracker computes for the marker set in onMarkerClick,
    // keeping the current zoom. The panel is expanded only if it was hidden, so tapping another
    // marker while it is open just re-centres.
    moveMapTo(houseInfoPopup.computeTargetCenter(), baiduMap.getMapStatus().zoom);
    if (panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
      panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
  }

  // 地图定位到指定点
  private void moveMapTo(LatLng location, float zoom) {
    // Disarms the status listener so that the camera change this animation causes does not hide
    // the info panel.
    statusChangeArmed = false;
    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
        new MapStatus.Builder()
            .target(location)
            .zoom(zoom)
            .build());
    baiduMap.animateMapStatus(mapStatusUpdate);
  }

  @Override
  public void showHouseList(List<HouseListItem> items) {
    // Results for a kind the current filter excludes are dropped without setting the loaded flag.
    // A late response after a filter switch therefore adds no markers of the excluded kind.
    if (houseFilter == FILTER_OLD_HOUSE) {
      return;
    }
    newHousesLoaded = true;
    newHouseAdapter.setItems(items);
  }

  @Override
  public void showOldHouseVillages(List<SchoolOldHouseVillageData> items) {
    if (houseFilter == FILTER_NEW_HOUSE) {
      return;
    }
    oldHousesLoaded = true;
    oldHouseAdapter.setItems(items);
  }

  /**
   * 学校接口不需要获取到学校数据
   */
  @Override
  public void showSchools(List<MapSchoolEntity> items) {

  }

  /**
   * 学校接口不需要获取到学校数据
   */
  @Override
  public void showSchoolAreas(List<MapSchoolAreaEntity> items) {

  }

  @Override
  public void showError(Exception e) {
    // Every load failure shows the same toast, whichever of the two requests failed.
    e.printStackTrace();
    showToast("房源加载失败，请稍后重试");
  }

  // 重新加载所有marker，经过过滤

  private void refreshMarkers() {
    // Both overlays are cleared even when only one kind is reloaded, so the excluded kind
    // disappears from the map.
    newHouseOverlay.clearMarkers();
    oldHouseOverlay.clearMarkers();
    if (houseFilter == FILTER_NEW_HOUSE) {
      schoolPresenter.loadHouseList();
    } else if (houseFilter == FILTER_OLD_HOUSE) {
      schoolPresenter.loadOldHouseVillages();
    } else {
      schoolPresenter.loadHouseList();
      schoolPresenter.loadOldHouseVillages();
    }
  }

  // 让地图显示所有房源

  private void fitBoundsToHouses() {
    // Builds bounds from every item both adapters currently hold. If neither holds any items, it
    // returns before building.
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    boolean hasPoints = false;
    for (HouseListItem item : newHouseAdapter.getItems()) {
      boundsBuilder.include(LocationHelper.convertCoordinate(item.getLat(), item.getLng()));
      hasPoints = true;
    }
    for (SchoolOldHouseVillageData item : oldHouseAdapter.getItems()) {
      boundsBuilder.include(LocationHelper.convertCoordinate(item.getLat(), item.getLng()));
      hasPoints = true;
    }
    if (!hasPoints) {
      return;
    }
    // Jumps without animation, unlike moveMapTo, and leaves statusChangeArmed untouched.
    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build()));
  }

  // 地图生命周期管理

  @Override
  protected void onPause() {
    super.onPause();
    // The map view is paused and resumed together with the activity.
    mapView.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onDestroy() {
    // Turns the location layer off and destroys the map view before the activity's own teardown in
    // super.
    baiduMap.setMyLocationEnabled(false);
    mapView.onDestroy();
    super.onDestroy();
  }

}
