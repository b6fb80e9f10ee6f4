/*
 * Lists new-house projects one page at a time, on top of SearchFilterFragment's filter state
 * (searchParams, presenter, cache, subscriptions). onCreateView reads the keyword, search and
 * filter-preset arguments, then initViews shows the city's cached first page unless searching and
 * wires clicks, paging and a city-switch subscription. Reloads go through autoRefresh on the
 * refresh layout, whose onRefresh calls loadHouseList("0"), while onLoadMoreRequested passes the
 * last item's house id as the cursor. loadHouseList turns searchParams into request parameters.
 * Its callback replaces or appends data, updates the count header and cache, and sets the paging
 * and empty, error or content state.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.NewHouseListActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.NewHouseListAdapter;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.CitySwitchEvent;
import com.evnorex.firsthouse.entity.HouseListEntity;
import com.evnorex.firsthouse.entity.LocationData;
import com.evnorex.firsthouse.entity.SearchConfigItem;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.InterstitialView;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新楼盘列表
 */
public class NewHouseListFragment extends SearchFilterFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Written to the inherited searchType in onCreateView.
     */
    public static final int INITIAL_PAGE = 1;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.progressActivity) ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_interstitial)
    InterstitialView ivInterstitial;

    private NewHouseListAdapter adapter;
    /**
     * Header that shows the total count; created once in initViews and added to the adapter on the
     * first page only.
     */
    private TextView countView;
    /**
     * Keyword from the arguments; it is sent unless the host activity is NewHouseListActivity,
     * which supplies its own.
     */
    private String keyword;
    /**
     * When true, both the cached list and the interstitial are skipped.
     */
    private boolean isSearch = false;
    /**
     * Kept from getArguments so that searchBySubway can later add subway and station ids, which
     * resetState and getAreaKey then return.
     */
    private Bundle arguments;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seek_house, container, false);
        ButterKnife.bind(this, view);
        arguments = getArguments();
        searchType = INITIAL_PAGE;
        initViews(view);

        // Arguments are read before initViews() below, because it needs isSearch to decide whether
        // to show the cached list.
        if (arguments != null) {
            if (arguments.containsKey("keyword")) {
                keyword = arguments.getString("keyword");
            }
            if (arguments.containsKey("isSearch")) {
                isSearch = arguments.getBoolean("isSearch");
            }

            if (arguments.containsKey("isShowFiltrate")) {
                radioGroup.setVisibility(arguments.getBoolean("isShowFiltrate") ? View.VISIBLE : View.GONE);
                if(arguments.getBoolean("isShowFiltrate")) {
                    radioGroup.setVisibility(View.VISIBLE);
                } else {
                    radioGroup.setVisibility(View.GONE);
                    // Without the filter bar, the refresh layout gets match-parent params with
                    // zero margins.
                    CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, // width
                            LinearLayout.LayoutParams.MATCH_PARENT); // height
                    layoutParams.setMargins(0, 0, 0, 0);
                    refreshLayout.setLayoutParams(layoutParams);
                }

            }

            if (arguments.containsKey("searchConfigPrice")) {
                // Each preset is a serialized SearchConfigItem; only its key is handed to the
                // inherited setter.
                setPriceValue(((SearchConfigItem) arguments.getSerializable("searchConfigPrice")).getKey());
            }

            if (arguments.containsKey("searchConfigHsize")) {
                setHouseSizeValue(((SearchConfigItem) arguments.getSerializable("searchConfigHsize")).getKey());
            }

            if (arguments.containsKey("searchConfigFeature")) {
                setExtraValue(((SearchConfigItem) arguments.getSerializable("searchConfigFeature")).getKey());
            }

        }

        initViews();

        if (!isSearch) {
            // Outside search mode, the interstitial image is loaded from presenter's red-packet
            // URL and shown only when presenter.isRedPacket() holds; otherwise it stays invisible.
            ImageLoader.load(ivInterstitial,presenter.getRedPacketUrl());
            if (presenter.isRedPacket()) {
                ivInterstitial.show();
            } else {
                ivInterstitial.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }

    /**
     * 新房列表
     */
    public static NewHouseListFragment newInstance(String keyword, boolean isShowFiltrate, boolean isSearch) {
        NewHouseListFragment fragment = new NewHouseListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowFiltrate", isShowFiltrate);
        bundle.putString("keyword", keyword);
        bundle.putBoolean("isSearch", isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String resetState() {
        // A subway id added by searchBySubway takes precedence over the superclass value.
        if (arguments != null && arguments.containsKey("subwayid")) {
            return arguments.getString("subwayid");
        }
        return super.resetState();
    }

    @Override
    public String getAreaKey() {
        if (arguments != null && arguments.containsKey("stationid")) {
            return arguments.getString("stationid");
        }
        return super.getAreaKey();
    }

    @Override
    public void onSelectionDone(int position) {
        // Any completed filter selection reloads from the first page.
        autoRefresh();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // Reloads on becoming visible only while adapter.getData() is empty, so returning to a filled
        // tab keeps its list.
        if (isVisibleToUser && adapter.getData().isEmpty()) {
            autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        // The inherited loadData hook goes through autoRefresh, so it shares the same path as the
        // pull gesture.
        autoRefresh();
    }

    public void initViews() {
        countView = AppNavigationUtils.createStyledTextView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.bg_f8f8f8))
                .sizeResId(R.dimen.divider_height)
                .build());

        adapter = new NewHouseListAdapter();

        // The key joins newHouseListKey with the current city code, the same key onSuccess writes,
        // so each city keeps its own last first page.
        HouseListEntity houseListEntity = JsonUtils.fromJson(cache.get(CacheKeys.newHouseListKey+presenter.getCityCode()),
                HouseListEntity.class);

        if (!isSearch) {
            if (houseListEntity != null) {
                adapter.setNewData(houseListEntity.getPageList());
            }
        }

        // Ties load-more to the recycler view; the adapter calls onLoadMoreRequested when the user
        // scrolls to the end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle newHouseBundle = new Bundle();
                newHouseBundle.putString("houseId", adapter.getItem(position).getHouse_id());
                // The current house-size filter is passed to the detail page along with the house
                // id.
                newHouseBundle.putString("hsizeids", searchParams.getHsizekey());
                startActivity2(NewHouseDetailActivity.class, newHouseBundle);
            }
        });

        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);

        subscriptions.add(RxBus.getInstance().subscribe(CitySwitchEvent.class, new rx.functions.Action1<CitySwitchEvent>() {
            @Override
            public void call(CitySwitchEvent event) {
                // Only events of type 2 are handled: the interstitial's visibility is refreshed
                // from presenter and the list is reloaded.
                if (event.getType() == 2) {
                    if (presenter.isRedPacket()) {
                        ivInterstitial.setVisibility(View.VISIBLE);
                    } else {
                        ivInterstitial.setVisibility(View.INVISIBLE);
                    }
                    autoRefresh();
                }
            }
        }));

    }




    /**
     * 加载新房列表数据
     *
     * @param lastId 上一页最后一个楼盘的 id，"0" 表示第一页
     */

    public void loadHouseList(final String lastId) {
        // Filter type is set in the order area, subway, nearby, so the last non-null item wins.
        // With both a subway and a nearby item selected it ends as "nearby"; with none it stays
        // "area".
        adapter.setFilterType("area");
        if (searchParams.getAreaItem() != null)
            adapter.setFilterType("area");
        if (searchParams.getSubwayItem() != null)
            adapter.setFilterType("subway");
        if (searchParams.getNearbyItem() != null) {
            adapter.setFilterType("nearby");
        }

        final Map<String, String> params = new HashMap<>();
        params.put("lastId", lastId);
        params.put("areaIds", searchParams.getAreaItem() == null ? "" : searchParams.getAreaItem().getId());
        // Trade and station lists are joined into id strings by StringUtils2.
        params.put("tradingIds", StringUtils2.joinItemIds(searchParams.getTradeList()));
        params.put("metroIds", searchParams.getSubwayItem() == null ? "" : searchParams.getSubwayItem().getId());
        params.put("metroStationIds", StringUtils2.joinItemIds(searchParams.getStationList()));
        String nearbyId = searchParams.getNearbyItem() == null ? "" : searchParams.getNearbyItem().getId();
        LocationData locationData = presenter.getLocation();
        // Distance and coordinates are sent only when a nearby item is chosen and a location is
        // known; otherwise the request carries no position.
        if (!TextUtils.isEmpty(nearbyId) && locationData != null) {
            params.put("distancekey", nearbyId);
            params.put("lat", String.valueOf(locationData.getLatitude()));
            params.put("lng", String.valueOf(locationData.getLongitude()));
        }
        params.put("hsizeId", searchParams.getHsizekey());
        params.put("featureIds", searchParams.getExtra_first());
        params.put("buildingareakey", searchParams.getExtra_second());
        params.put("propertyIds", searchParams.getExtra_fifth());
        params.put("fangSellType", searchParams.getExtra_sixth());
        // Inside NewHouseListActivity the activity's keyword replaces this fragment's and is left
        // out when empty, so params.get("keyword") can be null. Elsewhere the argument keyword is
        // sent as it is.
        if (getActivity() instanceof NewHouseListActivity) {
            String kw = ((NewHouseListActivity) getActivity()).getKeyword();
            if (!TextUtils.isEmpty(kw))
                params.put("keyword", kw);
        } else {
            params.put("keyword", keyword);
        }
        adapter.setKeyword(params.get("keyword"));
        // A price key such as "1000,2000" splits into startPrice 1000 and endPrice 2000; a key
        // that does not split into exactly two parts sends no price bounds.
        final String[] priceSplitter = searchParams.getPricekey().split(",");
        if (priceSplitter.length == 2) {
            params.put("startPrice", priceSplitter[0]);
            params.put("endPrice", priceSplitter[1]);
        }

        // Label type is 1 when a house-size filter is set and 0 otherwise.
        if(TextUtils.isEmpty(searchParams.getHsizekey())) {
            adapter.setLabelType(0);
        } else {
            adapter.setLabelType(1);
        }
        OkGo.post(ApiConfig.searchListUrl())
                .tag(this)
                .params(params)
                .execute(new ApiCallback<BaseResponse<HouseListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<HouseListEntity> response, Call call,
                                          Response rawResponse) {
                        // lastId "0" marks the first page, as sent by onRefresh.
                        if (lastId.equals("0")) {
                            // 加载第一页数据
                            countView.setText("共" + response.data.getPageAll() + "个楼盘");

                            // countView is one instance reused on every first page. It is passed
                            // to adapter.addHeaderView only while adapter.getHeaderLayoutCount() is 0.
                            if (adapter.getHeaderLayoutCount() == 0) {
                                adapter.addHeaderView(countView);
                            }

                            // Only results fetched without a keyword are cached, so the per-city
                            // entry read by initViews never holds a keyword search.
                            if (TextUtils.isEmpty(params.get("keyword")))
                                cache.put(CacheKeys.newHouseListKey+ presenter.getCityCode(), JsonUtils.toJson(response.data));
                            adapter.setNewData(response.data.getPageList());
                        } else {
                            // 加载更多数据
                            adapter.addData(response.data.getPageList());
                        }

                        // A pageMore of 0 means there is no further page, so load-more is ended;
                        // otherwise the footer is reset for the next request.
                        if (response.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        // A keyword search with no results gets the search empty image and prompt;
                        // without a keyword the default empty page is shown.
                        if (adapter.getData().isEmpty()) {
                            if (TextUtils.isEmpty(params.get("keyword"))) {
                                progressActivity.showEmpty();
                            } else {
                                progressActivity.showEmpty(ContextCompat.getDrawable(NewHouseListFragment.this.getActivity(), R.mipmap.empty_search),
                                        "没找到，搜搜其他的吧！");
                            }
                        } else {
                            progressActivity.showContent();
                        }

                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        // The offline snackbar is suppressed while AppConfig.networkConnected
                        // is set.
                        if(!AppConfig.networkConnected) {
                            SnackbarUtils.showNetworkErrorIfOffline(progressActivity);
                        }

                        // With nothing listed, the error page offers a retry through autoRefresh.
                        // With items already shown, they stay visible and only the load-more
                        // footer reports the failure.
                        if (adapter.getData().isEmpty()) {
                            // 空视图，刷新
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    autoRefresh();
                                }
                            });
                        } else {
                            progressActivity.showContent();
                            adapter.loadMoreFail();

                        }

                        // Passing false ends the refresh animation and marks the refresh as
                        // failed.
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * Searches by a subway line and station, which then take the place of the filter bar's.
     */
    public void searchBySubway(String subwayId, String stationId) {
        // Stored in arguments, where resetState and getAreaKey return them from now on, so they
        // stay in effect until replaced.
        arguments.putString("subwayid", subwayId);
        arguments.putString("stationid", stationId);
        autoRefresh();
    }

    public void autoRefresh() {
        // Zero delay, so the refresh starts at once.
        refreshLayout.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Scrolls to the top first, so the replaced first page is seen from its start.
        recyclerView.scrollToPosition(0);
        loadHouseList("0");
    }

    @Override
    public void onLoadMoreRequested() {
        // The last item's house id is the cursor for the next page; onSuccess appends that page
        // because lastId is not "0".
        loadHouseList(adapter.getItem(adapter.getData().size() - 1).getHouse_id());
    }
}
