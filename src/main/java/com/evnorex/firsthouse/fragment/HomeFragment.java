/*
 * Home screen fragment: it shows the current city and a search hint in a title bar, hosts a news
 * list as a child fragment, and loads an index record that drives the search hint and red-packet
 * settings. When the view is created it first applies any index JSON cached in MainActivity's
 * shared DiskCache. It then starts a network fetch whose result is written back to that cache and
 * applied again. Tapping the title opens search or the city picker, and a picked city clears the
 * index and asks MainActivity to rebuild its fragments.
 */
package com.evnorex.firsthouse.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.CommonSearchActivity;
import com.evnorex.firsthouse.activity.MainActivity;
import com.evnorex.firsthouse.activity.SelectCityListActivity;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CityListEntity;
import com.evnorex.firsthouse.entity.IndexEntity;
import com.evnorex.firsthouse.entity.event.HouseNewsRefreshEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.RxBus;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tv_title_search)
    TextView tvTitleSearch;

    @BindView(R.id.tv_title_address)
    TextView tvTitleAddress;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Cast from getActivity() in initViews, so the host must be a MainActivity.
     */
    private MainActivity mainActivity;

    private HouseNewsMainFragment newsFragment;

    /**
     * Last applied index; set to null when a new city is picked.
     */
    private IndexEntity indexEntity;
    private DiskCache cacheStore;

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, parentView);
        StatusBarUtils.setDarkStatusBarText(getActivity());

        initViews();
        return parentView;
    }

    /**
     * The cached index is applied before loadData so the title bar shows saved values at once
     * instead of waiting for the network. With no cache entry this step is skipped and the hint
     * set from AppConfig just above stays.
     */
    private void initViews() {
        tvTitleSearch.setText(AppConfig.searchHintText);
        mainActivity = (MainActivity) getActivity();
        cacheStore = MainActivity.dataCache;
        String indexCache = cacheStore.get(CacheKeys.indexKey);
        if (indexCache != null) {
            indexEntity = JsonUtils.fromJson(indexCache, IndexEntity.class);
            applyIndex(indexEntity);
        }
        tvTitleAddress.setText(userManager.getCityName());
        loadData();
    }

    /**
     * 触发异步加载
     */
    public void loadData() {
        // Reuses the HouseNewsMainFragment already in the container, if any, instead of adding
        // another one.
        mainActivity.loadActivityEntry();
        addNewsFragment();
        fetchIndex();
    }

    /**
     * 新闻数据加载
     */
    public void addNewsFragment() {
        // Looks up by the class's simple name, the same tag used when adding. A fragment restored
        // by the child manager or added by an earlier loadData call is therefore reused, not
        // stacked on top.
        HouseNewsMainFragment existing = (HouseNewsMainFragment) getChildFragmentManager()
                .findFragmentByTag(HouseNewsMainFragment.class.getSimpleName());
        if (existing != null) {
            newsFragment = existing;
            return;
        }
        newsFragment = HouseNewsMainFragment.newInstance(false, "", "", 0);
        // commitAllowingStateLoss lets the add go through even if called after the host saved its
        // state; in that case the add is not kept in the saved state.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, newsFragment, HouseNewsMainFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Refreshes the news list directly when the child fragment is known. Before addNewsFragment
     * has run, it posts a HouseNewsRefreshEvent on RxBus instead.
     */
    public void refreshNews() {
        if (newsFragment != null) {
            newsFragment.refreshCurrentPage();
        } else {
            RxBus.getInstance().post(new HouseNewsRefreshEvent(-1, true));
        }
    }

    private void fetchIndex() {
        OkGo.<BaseResponse<IndexEntity>>post(ApiConfig.relationInfoUrl()).tag(this)
                .execute(new ApiCallback<BaseResponse<IndexEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<IndexEntity> response, Call call, Response rawResponse) {
                        // Stores the fresh data as JSON under the same key initViews reads, so the
                        // next start shows it before the network answers.
                        String json = JsonUtils.toJson(response.data);
                        cacheStore.put(CacheKeys.indexKey, json);
                        indexEntity = response.data;
                        applyIndex(response.data);
                    }
                });
    }

    /**
     * Null input, as from an empty response or a cache entry that did not parse, leaves the UI
     * untouched. The parameter shadows the field, hence the explicit this.
     */
    private void applyIndex(IndexEntity indexEntity) {
        if (indexEntity != null) {
            this.indexEntity = indexEntity;
            // The AppConfig hint fields are static and shared, so any screen reading them after
            // this point sees the new text.
            AppConfig.searchHintText = "搜你想搜";
            AppConfig.searchHintTextAlt = "搜你想搜";
            tvTitleAddress.setText(userManager.getCityName());
            tvTitleSearch.setText(AppConfig.searchHintText);
            userManager.setRedPacket(indexEntity.isHongbao());
            userManager.setRedPacketUrl(indexEntity.getHongbaoUrl());
            downloadRedPacket(indexEntity.getHongbaoImgUrl());
        }
    }

    private void downloadRedPacket(String envelopeUrl) {
        if (TextUtils.isEmpty(envelopeUrl)) {
            // With no image URL, any stored image is cleared so a stale one is not shown.
            userManager.setRedPacketImage(null);
        } else {
            // Prefixes the URL's last path segment, so a URL ending in /img/a.png saves as
            // redPacket-a.png. A URL with no slash gives -1 + 1 = 0, so the whole string is used.
            String fileName = "redPacket-" + envelopeUrl.substring(envelopeUrl.lastIndexOf("/") + 1);
            OkGo.<File>get(envelopeUrl).tag(this)
                    .execute(new FileCallback(AppConfig.imageDir, TextUtils.isEmpty(fileName) ? "redPacket.jpg" : fileName) {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            // The user manager gets the file only after a successful download into
                            // AppConfig.imageDir.
                            userManager.setRedPacketImage(file);
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tv_title_search, R.id.tv_title_address})
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Stops every video player before leaving the screen; any exception is ignored so
        // navigation still happens.
        try {
            GSYVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
        }
        switch (view.getId()) {
            case R.id.tv_title_search:
                bundle.putInt("type", 1);
                startActivity2(CommonSearchActivity.class, bundle);
                break;
            case R.id.tv_title_address:
                // Request code 1011 is matched in onActivityResult to receive the chosen city.
                startActivityForResult3(SelectCityListActivity.class, 1011);
                getActivity().overridePendingTransition(R.anim.push_top_in, R.anim.anim_no);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1011:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the chosen city as a parcelable extra under "city".
                    CityListEntity hitCity = data.getExtras().getParcelable("city");
                    // The index is dropped and MainActivity rebuilds its fragments so
                    // city-dependent content reloads; the title shows the new city name at once.
                    indexEntity = null;
                    tvTitleAddress.setText(hitCity.getCityname());
                    mainActivity.initFragments();
                }
                break;
        }
    }

}
