/*
 * Shows a city picker whose list comes from a server request and whose header shows the device's
 * located city. onCreate builds the list and header, then starts locating, then requests the list.
 * Tapping a row, or the located-city text once CityFinder resolves it, leads to switchCity.
 * switchCity clears city-scoped entries from cityStore, writes the new city into diskCache and
 * finishes with a result bundle. The location callback and the permission listener both change the
 * same header views, so the views must exist before startLocation runs.
 */
package com.evnorex.firsthouse.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.CityListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration2;
import com.evnorex.firsthouse.entity.CityListEntity;
import com.evnorex.firsthouse.entity.LocationData;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.CityFinder;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.NetworkUtil;
import com.evnorex.firsthouse.util.OnLocationCallback;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.CityUnavailableDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import rx.functions.Action1;

public class SelectCityListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Disk store for city-dependent data. Holds the fetched city list as JSON and the per-city
     * keys that switchCity removes.
     */
    private DiskCache cityStore;
    /**
     * Header views from initHeaderView; startLocation, showLocating and hideLocating all read
     * them.
     */
    private ImageView locationIcon;
    private TextView locationText;
    /**
     * Loaded once on the first showLocating call and reused by later calls.
     */
    private Animation rotateAnim;
    private CityListAdapter cityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before startLocation, which sets text and starts an animation on header views
        // that initHeaderView creates.
        initView();

        startLocation();

        loadCityList();
    }

    private void initView() {
        initToolbar(toolbar, true, R.mipmap.nav_icon_close, "选择城市");

        // If DiskCache throws IOException, only the stack trace is printed and cityStore stays
        // null.
        try {
            cityStore = new DiskCache(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, 1));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Looks the city up in the adapter by the clicked position and hands it to
                // switchCity.
                CityListEntity cityEntity = cityAdapter.getItem(position);
                switchCity(cityEntity);
            }
        });
        initHeaderView();
    }

    /**
     * Needs a network connection. A city whose id equals diskCache's current city code is not
     * switched; a snackbar is shown instead, offset by the status bar height so it sits below it.
     */
    private void switchCity(CityListEntity cityEntity) {
        if (NetworkUtil.isNetworkConnected(this) == false) {
            showToast("请检查网络连接!");
        } else {
            if (TextUtils.equals(cityEntity.getCityid(), diskCache.getCityCode()) == false) {
                // drop the cached data of the previous city
                cityStore.remove(CacheKeys.indexKey);
                cityStore.remove(CacheKeys.searchListConfigKey);
                cityStore.remove(CacheKeys.outputTelKey);
                cityStore.remove(CacheKeys.subscriptionConfigKey);
                cityStore.remove(CacheKeys.menuConfigKey);
                cityStore.remove(CacheKeys.searchSecondHandConfigKey);
                cityStore.remove(CacheKeys.houseNewsMenuConfigKey);
                // Removes newsTypeKey0 through newsTypeKey9, ten keys in all.
                for (int i = 0; i < 10; i++) {
                    cityStore.remove(CacheKeys.newsTypeKey + i);
                }

                diskCache.setCityName(cityEntity.getCityname());
                diskCache.setCityCode(cityEntity.getCityid());
                diskCache.setLatitude(cityEntity.getLat());
                diskCache.setLongitude(cityEntity.getLng());
                diskCache.setNewHouseOpen(cityEntity.isNewhouse());
                diskCache.setOldHouseOpen(cityEntity.isEsf());

                // isSecondLoad=true and the chosen city travel back to the caller with RESULT_OK.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSecondLoad", true);
                bundle.putParcelable("city",cityEntity);
                finishWithResult(RESULT_OK, bundle);
            } else {
                SnackbarUtils.showSnackbarWithMargin(appBar, DensityUtil.getStatusBarHeight(this),
                        "当前城市为选择的城市不用切换");
            }
        }
    }


    /**
     * CityFinder emits either a matching entity or null. Null opens CityUnavailableDialog.
     * Otherwise the network is checked here too, and setInLocatedCity(true) runs after switchCity
     * whichever branch switchCity took.
     */
    private void searchCity(String cityName) {
        CityFinder.getInstance().findCityByName(cityName)
                .subscribe(new Action1<CityListEntity>() {
                    @Override
                    public void call(CityListEntity cityEntity) {
                        if (cityEntity == null) {
                            new CityUnavailableDialog(SelectCityListActivity.this).show();
                        } else {
                            if (NetworkUtil.isNetworkConnected(SelectCityListActivity.this) == false) {
                                showToast("请检查网络连接!");
                            } else {
                                switchCity(cityEntity);
                                preferences.setInLocatedCity(true);
                            }
                        }
                    }
                });
    }


    private void initHeaderView() {
        cityAdapter = new CityListAdapter();
        cityAdapter.setEnableLoadMore(false);

        View headView = getLayoutInflater().inflate(R.layout.layout_select_city_head_view, null, false);
        locationText = (TextView) headView.findViewById(R.id.tv_location_city);
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label's current text as the city name, whatever it holds at the time,
                // including status messages.
                searchCity(locationText.getText().toString());
            }
        });
        locationIcon = (ImageView) headView.findViewById(R.id.iv_location);
        locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon restarts the whole locate flow; showLocating disables the icon
                // until a result arrives.
                startLocation();
            }
        });
        cityAdapter.addHeaderView(headView);

        recyclerView.setAdapter(cityAdapter);
    }

    private void startLocation() {
        // The callback is registered before any location request starts. It switches to the UI
        // thread before touching views.
        LocationHelper.getInstance().setCallback(new OnLocationCallback() {
            @Override
            public void onLocationResult(final LocationData locationData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLocating();
                        if (locationData != null) {
                            // A non-null result is saved to preferences and its city shown; null
                            // shows a failure message. hideLocating runs in both cases.
                            preferences.setLocation(locationData);
                            locationText.setText(locationData.getCity());
                        } else {
                            locationText.setText("定位失败.");
                        }
                    }
                });
            }
        });

        // The permission request is asynchronous. On grant, locating starts again and the city
        // list is fetched again; on denial only the header text changes.
        Acp.getInstance(SelectCityListActivity.this)
                .request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).build(), new AcpListener() {
            @Override
            public void onGranted() {
                LocationHelper.getInstance().startLocation();
                loadCityList();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                locationText.setText("没有定位权限");
            }
        });

        // Runs right after the permission request is issued, without waiting for its answer, so
        // the locating UI shows at once.
        LocationHelper.getInstance().startLocation();
        showLocating();
    }

    public void showLocating() {
        // Disabling the icon blocks repeat taps while a location request is in flight;
        // hideLocating re-enables it.
        locationIcon.setEnabled(false);
        locationText.setText("正在定位...");

        if (rotateAnim == null) {
            rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            rotateAnim.setInterpolator(new LinearInterpolator());
        }
        locationIcon.startAnimation(rotateAnim);
    }

    public void hideLocating() {
        locationIcon.setEnabled(true);
        locationIcon.clearAnimation();
    }

    private void loadCityList() {
        // Tagged with this activity so OkGo can cancel the request by tag.
        OkGo.post(ApiConfig.cityListUrl())
                .tag(this)
                .execute(new ApiCallback<BaseResponse<List<CityListEntity>>>() {
                    @Override
                    public void onAfter(
                            BaseResponse<List<CityListEntity>> resp,
                            Exception e) {
                        super.onAfter(resp, e);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The full-screen loading state appears only when cityAdapter.getData() is
                        // empty, so a reload keeps existing rows visible.
                        if (cityAdapter.getData().isEmpty()) {
                            progressActivity.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(
                            final BaseResponse<List<CityListEntity>> resp,
                            Call call, Response response) {
                        // Only a non-empty list is cached under indexCityListKey as JSON and
                        // shown. A null or empty list shows the empty state instead.
                        if (resp.data != null && resp.data.size() > 0) {
                            progressActivity.showContent();
                            cityStore.put(CacheKeys.indexCityListKey, JsonUtils.toJson(resp.data));
                            cityAdapter.setNewData(resp.data);
                        } else {
                            progressActivity.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The error view's retry runs the same request again.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadCityList();
                            }
                        });
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Releases the shared LocationHelper singleton, which holds a callback referencing this
        // activity's views.
        LocationHelper.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the closing activity slides out at the bottom.
        overridePendingTransition(R.anim.anim_no, R.anim.activity_push_bottom_out);
    }
}
