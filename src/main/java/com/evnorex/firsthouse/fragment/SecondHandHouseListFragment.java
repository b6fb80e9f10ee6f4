/*
 * Shows a filterable, paged list of second-hand listings in a RecyclerView inside a
 * SmartRefreshLayout, using the filter bar and searchParams from SearchFilterFragment. Every load
 * goes through requestHouseList. A refresh sets lastid to "0", and a refresh starts on pull-down,
 * on autoRefresh, after a filter choice, after a subway search, or when the page becomes visible
 * with no rows. Load-more sets lastid to the esfid of the last row, so the server pages by cursor.
 * The first page replaces the rows, updates a count header and, for plain searches, writes a
 * per-city cache that initList shows before the first response.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseResourceDetailActivity;
import com.evnorex.firsthouse.activity.SecondHandHouseListActivity;
import com.evnorex.firsthouse.adapter.SecondHandHouseAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.LocationData;
import com.evnorex.firsthouse.entity.SecondHandHouseEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 二手房源列表
 */
public class SecondHandHouseListFragment extends SearchFilterFragment
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static final int PAGE_SIZE = 2;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    SecondHandHouseAdapter adapter;
    private TextView countText;

    /**
     * Read from the arguments in onCreateView and possibly overwritten in requestHouseList by the
     * host activity's keyword; initList reads it to decide whether cached rows are shown.
     */
    private String keyword;

    /**
     * The same Bundle as getArguments(), null until onCreateView. searchBySubway writes into it,
     * and resetState/getAreaKey read it back.
     */
    private Bundle arguments;

    public static SecondHandHouseListFragment newInstance(String keyword, boolean isShowFiltrate) {

        SecondHandHouseListFragment fragment = new SecondHandHouseListFragment();

        Bundle args = new Bundle();

        args.putBoolean("isShowFiltrate", isShowFiltrate);
        args.putString("keyword", keyword);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Once searchBySubway has stored a subway id, that id is returned instead of the superclass
     * value.
     */
    @Override
    public String resetState() {
        if (arguments != null && arguments.containsKey("subwayid")) {
            return arguments.getString("subwayid");
        }
        return super.resetState();
    }

    /**
     * Likewise, a stored station id wins over the superclass area key.
     */
    @Override
    public String getAreaKey() {
        if (arguments != null && arguments.containsKey("stationid")) {
            return arguments.getString("stationid");
        }
        return super.getAreaKey();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_hand_house_list, container, false);
        ButterKnife.bind(this, view);

        arguments = getArguments();

        searchType = 2;

        initViews(view);

        if (arguments != null && arguments.containsKey("isShowFiltrate")) {
            if (arguments.getBoolean("isShowFiltrate")) {
                radioGroup.setVisibility(View.VISIBLE);
            } else {
                radioGroup.setVisibility(View.GONE);
                // With the filter bar hidden, the XML layout params of the refresh layout are
                // replaced by match-parent size and zero margins.
                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                refreshLayout.setLayoutParams(layoutParams);
            }
        }

        if (arguments != null && arguments.containsKey("keyword")) {
            keyword = arguments.getString("keyword");
        }

        // Must come after the keyword is read, since cached rows are only shown when there is no
        // keyword.
        initList();

        return view;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // The list reloads only when it has no rows, so returning to the page keeps what is shown;
        // cached rows set in initList count as rows and suppress this reload.
        if (isVisibleToUser && adapter.getData().isEmpty()) {
            autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        autoRefresh();
    }

    protected void initList() {
        // Created once and added as a header on the first page only; later first pages just update
        // its text.
        countText = AppNavigationUtils.createStyledTextView(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.bg_f8f8f8))
                .sizeResId(R.dimen.divider_height).build());

        adapter = new SecondHandHouseAdapter();
        // The cache key adds the city code, so each city keeps its own cached first page; a failed
        // lookup or parse leaves cacheData null and the list starts empty.
        SecondHandHouseEntity cacheData = JsonUtils.fromJson(cache.get(CacheKeys.secondHouseListKey + userManager.getCityCode()), SecondHandHouseEntity.class);
        if (cacheData != null && TextUtils.isEmpty(keyword)) {
            adapter.setNewData(cacheData.getPageList());
        }
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Uses the fragment's adapter field, not the callback's parameter of the same
                // name.
                bundle.putString("esfid", SecondHandHouseListFragment.this.adapter.getItem(position).getEsfid());
                startActivity2(HouseResourceDetailActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(SecondHandHouseListFragment.this);
    }

    @Override
    public void onSelectionDone(int type) {
        // Any filter change restarts from the first page through autoRefresh(), which calls
        // onRefresh().
        autoRefresh();
    }

    public void requestHouseList() {

        // Final because the callback reads this request's own lastid, keyword and villageid, not
        // searchParams, which may change before the response arrives.
        final HashMap<String, String> params = new HashMap<>();
        params.put("lastid", searchParams.getLastid());
        // Missing selections are sent as empty strings rather than left out.
        params.put("areaid", searchParams.getAreaItem() == null ? "" : searchParams.getAreaItem().getId());
        params.put("tradingid", StringUtils2.joinItemIds(searchParams.getTradeList()));
        params.put("subwayid", searchParams.getSubwayItem() == null ? "" : searchParams.getSubwayItem().getId());
        params.put("stationid", StringUtils2.joinItemIds(searchParams.getStationList()));

        String nearbyId = searchParams.getNearbyItem() == null ? "" : searchParams.getNearbyItem().getId();
        LocationData locationData = userManager.getLocation();
        // The distance filter is sent only when a nearby option is chosen and a location is known;
        // if the location is null, distancekey, lat and lng are all left out.
        if (!TextUtils.isEmpty(nearbyId) && locationData != null) {
            params.put("distancekey", nearbyId);
            params.put("lat", String.valueOf(locationData.getLatitude()));
            params.put("lng", String.valueOf(locationData.getLongitude()));
        }

        params.put("pricekey", searchParams.getPricekey());
        params.put("hsizekey", searchParams.getHsizekey());
        params.put("featurekey", searchParams.getExtra_first());
        params.put("buildingareakey", searchParams.getExtra_second());
        params.put("facekey", searchParams.getExtra_third());
        params.put("floorkey", searchParams.getExtra_fourth());
        params.put("decoratekey", searchParams.getExtra_fifth());

        // Inside SecondHandHouseListActivity a village id takes precedence, and the activity's
        // keyword is used only when there is none; that keyword also overwrites the field. When
        // hosted elsewhere the field is always sent, even when null.
        if (getActivity() instanceof SecondHandHouseListActivity) {
            String villageId = ((SecondHandHouseListActivity) getActivity()).getVillageId();
            if (!TextUtils.isEmpty(villageId)) {
                params.put("villageid", villageId);
            } else {
                keyword = ((SecondHandHouseListActivity) getActivity()).getKeyword();
                if (!TextUtils.isEmpty(keyword)) {
                    params.put("keyword", keyword);
                }
            }
        } else {
            params.put("keyword", keyword);
        }

        // The adapter gets the keyword that was actually sent, which is null when none was put.
        adapter.setKeyword(params.get("keyword"));

        OkGo.post(ApiConfig.esfSearchUrl())
                .tag(this)
                .params(params)
                .execute(new ApiCallback<BaseResponse<SecondHandHouseEntity>>() {
                    @Override
                    public void onAfter(BaseResponse<SecondHandHouseEntity> response, Exception e) {
                        super.onAfter(response, e);
                        // onAfter runs for both success and failure, so the pull-down indicator
                        // always stops here.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(BaseResponse<SecondHandHouseEntity> response, Call call, Response rawResponse) {
                        // A lastid of "0" marks a first page. Only then are the count header, the
                        // cache and the first-page setNewData(...) call used.
                        if ("0".equals(params.get("lastid"))) {
                            countText.setText("共" + response.data.getPageAll() + "套房源");

                            // Guards against adding the header twice on repeated refreshes.
                            if (adapter.getHeaderLayoutCount() == 0) {
                                adapter.addHeaderView(countText);
                            }

                            // Keyword and village searches are never cached. This matches the read in
                            // initList().
                            if (TextUtils.isEmpty(params.get("keyword")) && TextUtils.isEmpty(params.get("villageid"))) {
                                cache.put(CacheKeys.secondHouseListKey + userManager.getCityCode(), JsonUtils.toJson(response.data));
                            }

                            adapter.setNewData(response.data.getPageList());
                        } else {
                            // Any other lastid appends the page to the rows already shown.
                            adapter.addData(response.data.getPageList());
                        }

                        // A pageMore of 0 ends load-more; otherwise the footer goes back to ready
                        // for the next page.
                        if (response.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        if (adapter.getData().isEmpty()) {
                            // The empty view depends on whether a keyword was sent: a plain empty
                            // view, or a search image with a prompt to search again.
                            if (TextUtils.isEmpty(params.get("keyword"))) {
                                progressActivity.showEmpty();
                            } else {
                                progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_search), "没找到，搜搜其他的吧！");
                            }
                        } else {
                            progressActivity.showContent();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The snackbar is shown only when the device is offline; other failures
                        // only reach the views below.
                        if (!AppConfig.networkConnected) {
                            SnackbarUtils.showNetworkErrorIfOffline(progressActivity);
                        }
                        // When adapter.getData() is empty, the whole page switches to a retry view.
                        // Otherwise the loaded rows stay on screen.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    autoRefresh();
                                }
                            });
                        } else {
                            progressActivity.showContent();
                            // loadMoreFail puts the footer in a failed state so the next page can
                            // be requested again.
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Searches by a subway line and station, which then take the place of the filter bar's.
     */
    public void searchBySubway(String subwayId, String stationId) {
        // Needs arguments, so it must be called after onCreateView. The ids stay in the Bundle and
        // keep applying to later refreshes.
        arguments.putString("subwayid", subwayId);
        arguments.putString("stationid", stationId);
        autoRefresh();
    }

    public void autoRefresh() {
        // A delay of 0 starts the refresh at once; SmartRefreshLayout then calls
        // onRefresh(RefreshLayout).
        refreshLayout.autoRefresh(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The esfid of the row at adapter.getData().size() - 1 becomes the cursor for the next page.
        searchParams.setLastid(adapter.getItem(adapter.getData().size() - 1).getEsfid());
        // searchParams keeps this cursor until the next refresh resets it to "0".
        requestHouseList();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Scrolls back to the top before the rows are replaced by the first page.
        recyclerView.scrollToPosition(0);
        searchParams.setLastid("0");
        requestHouseList();
    }
}
