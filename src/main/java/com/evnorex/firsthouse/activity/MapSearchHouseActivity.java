/*
 * Shows a map search screen with a tab for each listing kind and hosts one map fragment that
 * switches between modes. init reads the starting mode from the intent, asks for location
 * permission when needed, builds the tabs and fragment, and on Wi-Fi starts downloading the
 * offline map for the user's city. A city-switch event of type 2 rebuilds the tabs and replaces
 * the fragment. The activity also reacts to offline map state callbacks by requesting updates, and
 * it destroys the offline map when torn down.
 */
package com.evnorex.firsthouse.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.entity.CitySwitchEvent;
import com.evnorex.firsthouse.fragment.map.MapSearchPresenter;
import com.evnorex.firsthouse.fragment.map.SecondHandHouseMapSearchFragment;
import com.evnorex.firsthouse.util.CityFinder;
import com.evnorex.firsthouse.util.NetworkUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图找房
 */
public class MapSearchHouseActivity extends BaseActivity implements MKOfflineMapListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.id_tablyout)
    ColorTrackTabLayout idTablyout;
    /**
     * Titles for the two tabs: index 0 gets tag 1 and index 1 gets tag 2, and those tags are the
     * modes passed to the fragment.
     */
    private String[] tabTitles = {"新房","二手房"};
    /**
     * Starting mode, 1 unless the intent extra says otherwise. It picks which tab starts selected
     * and is passed to each new fragment, and tab clicks do not change it.
     */
    private int fromType;
    private SecondHandHouseMapSearchFragment mapFragment;
    /**
     * Kept so a rebuild can detach the previous listener instead of stacking a second one.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Stays null unless checkOfflineMap ran on Wi-Fi, which is why onDestroy checks it.
     */
    private MKOfflineMap offlineMap = null;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_search_house;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void setupStatusBar() {
        StatusBarUtils.applyStatusBarColor(this, ContextCompat.getColor(this,
                R.color.colorAccent));
        StatusBarUtils.clearDarkStatusBarText(this);
    }

    public void init() {
        setupToolbar(toolbar, true, R.mipmap.nav_icon_back_white, "");
        // The subscription is handed to rxManager. Only events of type 2 rebuild the tabs; other
        // types are ignored.
        rxManager.add(RxBus.getInstance().subscribe(CitySwitchEvent.class, new Action1<CitySwitchEvent>() {
            @Override
            public void call(CitySwitchEvent cityChangeEvent) {
                if (cityChangeEvent.getType() == 2) {
                    setupTabs();
                }
            }
        }));
        Bundle bundle = getIntent().getExtras();
        fromType = 1;
        // Example: with no extras, or no fromType key, the value stays 1. An extra of 2 makes the
        // second-hand tab start selected when that tab is shown.
        if (bundle != null && bundle.containsKey("fromType")) {
            fromType = bundle.getInt("fromType");
        }
        // Only fine location is checked, but both fine and coarse are requested. A grant needs no
        // action and a denial only shows a toast. Setup below continues either way without waiting
        // for the result.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Acp.getInstance(this)
                    .request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {
                                    showToast("应用没有定位权限");
                                }
                            });
        }
        setupTabs();
        checkOfflineMap();
    }

    private void setupTabs() {
        // The old listener is removed before the tabs are cleared and re-added, so clearing and
        // adding tabs cannot call into the previous listener.
        if (tabSelectedListener != null) {
            idTablyout.removeOnTabSelectedListener(tabSelectedListener);
        }
        idTablyout.removeAllTabs();
        idTablyout.setTabMode(TabLayout.MODE_SCROLLABLE);
        idTablyout.setRightMargin(0);
        TabLayout.Tab newHouseTab = idTablyout.newTab().setText(tabTitles[0]);
        newHouseTab.setTag(1);
        TabLayout.Tab secondHandHouseTab = idTablyout.newTab().setText(tabTitles[1]);
        secondHandHouseTab.setTag(2);
        // The third argument selects the tab. With fromType 1 the new-house tab is selected;
        // otherwise the second-hand tab is, if it is added at all. When the old-house feature is
        // off, only the new-house tab exists.
        idTablyout.addTab(newHouseTab, 0, fromType == 1);
        if (userManager.isOldHouseOpen()) {
            idTablyout.addTab(secondHandHouseTab, 1, !(fromType == 1));
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the Integer set above, unboxed to 1 or 2, and is the mode the
                // fragment switches to.
                int index = (int) tab.getTag();

                mapFragment.switchMode(index);
                idTablyout.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // Attached only after the tabs are added, so the initial selection does not reach
        // switchMode while mapFragment is still null on the first run, or still the old fragment
        // on a rebuild.
        idTablyout.addOnTabSelectedListener(tabSelectedListener);
         // A new fragment is made on every rebuild with the original fromType, so after a city
         // switch the screen returns to the starting mode rather than to the last selected tab.
         mapFragment = SecondHandHouseMapSearchFragment.newInstance(fromType);
        // The presenter object is not stored here; only the fragment is passed to its constructor.
        new MapSearchPresenter(mapFragment);
        // replace swaps out any fragment that a previous rebuild put into the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mapFragment).commit();
    }

    //检查离线地图
    private void checkOfflineMap() {
        // Runs only on Wi-Fi (NETWORK_WIFI). Otherwise offlineMap stays null.
        if (NetworkUtil.getNetworkType(this)==NetworkUtil.NETWORK_WIFI) {
            offlineMap = new MKOfflineMap();
            offlineMap.init(this);
            //获取已下过的离线地图的信息
            ArrayList<MKOLUpdateElement> localMapList = offlineMap.getAllUpdateInfo();
            boolean localHasCity = false;
            // Stops at the first downloaded city whose name matches the user's city by
            // CityFinder's rule. A null or empty list leaves localHasCity false.
            if (localMapList != null && localMapList.size()>0) {
                for (MKOLUpdateElement local : localMapList) {
                    if (CityFinder.getInstance().matchesCityName(local.cityName,userManager.getCityName())) {
                        localHasCity = true;
                        break;
                    }
                }
            }
            if (!localHasCity) {
                ArrayList<MKOLSearchRecord> records = offlineMap.searchCity(userManager.getCityName());
                // A download starts only when the search finds exactly one record; no match or
                // several matches start nothing.
                if (records != null && records.size() == 1) {
                    offlineMap.start(records.get(0).cityID);
                }
            }
        }
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            // For type 4, the state value is passed to getUpdateInfo and the cityID it returns is
            // sent to update. Every other type is ignored. offlineMap is assigned before
            // init(this) receives this activity.
            case 4: {
                MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
                offlineMap.update(update.cityID);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when the network was not Wi-Fi at startup. Destroyed before the base class teardown
        // runs.
        if (offlineMap != null) {
            offlineMap.destroy();
        }
        super.onDestroy();
    }
}
