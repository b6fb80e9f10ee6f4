/*
 * Lets the user edit and submit a housing subscription made of a type, areas or trading zones, a
 * house size, a purpose and a news flag. On create, the three option grids are filled from a
 * config cached on disk, or fetched from the server and cached first. The selected trades are kept
 * in selectedTrades, a list shared by several paths. The cached config, the area-choosing screen
 * (through an RxBus ChooseAreaEvent) and tag taps all change this list. Each of these then redraws
 * the tag row. On submit, the choices become POST parameters; a successful submit drops the cached
 * config and finishes with RESULT_OK.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.ConfigChooseAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.SearchAreaItem;
import com.evnorex.firsthouse.entity.SearchTradeItem;
import com.evnorex.firsthouse.entity.SubscriptionConfigEntity;
import com.evnorex.firsthouse.entity.SubscriptionEvent;
import com.evnorex.firsthouse.entity.event.ChooseAreaEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.views.GridViewToScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.Subscription;
import rx.functions.Action1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MySubscriptionActivity extends BaseActivity {
    @BindView(R.id.grid_type)
    GridViewToScrollView gridType;
    @BindView(R.id.text_area)
    TextView textArea;
    @BindView(R.id.tag_area)
    TagFlowLayout tagArea;
    @BindView(R.id.grid_house_type)
    GridViewToScrollView gridHouseType;
    @BindView(R.id.grid_purpose)
    GridViewToScrollView gridPurpose;
    @BindView(R.id.check_news)
    CheckBox checkNews;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private ConfigChooseAdapter typeAdapter;
    private ConfigChooseAdapter houseTypeAdapter;
    private ConfigChooseAdapter purposeAdapter;

    private DiskCache diskCache;
    private Subscription eventSubscription;

    /**
     * Flat list of chosen trades. An entry with an empty trading id stands for a whole area, and
     * buildAreaIds and onClick both split on that rule.
     */
    private List<SearchTradeItem> selectedTrades = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_subscription;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.my_custome_made));
        initViews();
    }

    private void initViews() {
        typeAdapter = new ConfigChooseAdapter(this, 10);
        houseTypeAdapter = new ConfigChooseAdapter(this, 10);
        purposeAdapter = new ConfigChooseAdapter(this, 10);
        gridType.setAdapter(typeAdapter);
        gridType.setOnItemClickListener(itemClickListener);
        gridHouseType.setAdapter(houseTypeAdapter);
        gridHouseType.setOnItemClickListener(itemClickListener);
        gridPurpose.setAdapter(purposeAdapter);
        gridPurpose.setOnItemClickListener(itemClickListener);
        // The cache must exist before loadConfig below reads from it.
        try {
            diskCache = new DiskCache(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadConfig();
        // Each ChooseAreaEvent replaces the whole selection rather than merging into it.
        eventSubscription = RxBus.getInstance().subscribe(ChooseAreaEvent.class, new Action1<ChooseAreaEvent>() {
            @Override
            public void call(ChooseAreaEvent entity) {
                selectedTrades.clear();
                selectedTrades.addAll(entity.getSelectList());
                refreshTagArea();
            }
        });
        tagArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap removes the tapped tag by its position in selectedTrades, which matches
                // the adapter's order because the adapter is built from that list.
                selectedTrades.remove(position);
                refreshTagArea();
                return false;
            }
        });
    }

    /**
     * With nothing cached, requestConfig fetches the config, stores it and calls back here, so the
     * second pass takes the else branch. This pass restores the grids, the news checkbox and the
     * previously selected areas.
     */
    private void loadConfig() {
        String jsonStr = diskCache.get(CacheKeys.subscriptionConfigKey);
        if (TextUtils.isEmpty(jsonStr)) {
            requestConfig();
        } else {
            Gson gson = new Gson();
            SubscriptionConfigEntity result = gson.fromJson(jsonStr, SubscriptionConfigEntity.class);
            typeAdapter.replaceItems(result.getConfigsourcelist());
            houseTypeAdapter.replaceItems(result.getConfighsizelist());
            purposeAdapter.replaceItems(result.getConfigpurposelist());
            checkNews.setChecked(result.isSubscribehouseselect());

            List<SearchAreaItem> configarealist = result.getConfigarealist();
            List<SearchAreaItem> areaList = new ArrayList<>();
            for (int i = 0; i < configarealist.size(); i++) {
                // Each area is copied with an empty child list so that only selected children
                // survive into areaList.
                SearchAreaItem parentItem = new SearchAreaItem(configarealist.get(i).getAreaid(),configarealist.get(i).getAreaname(), false);
                parentItem.setSonlist(new ArrayList<SearchTradeItem>());
                // A selected area gets a child with an empty trading id, which later code reads as
                // "the whole area" and sends as an areaid.
                if (configarealist.get(i).isSelect()) {
                    parentItem.getSonlist().add(new SearchTradeItem("", "不限", true));
                }
                for (int j = 0; j < configarealist.get(i).getSonlist().size(); j++) {
                    if (configarealist.get(i).getSonlist().get(j).isSelect()) {
                        parentItem.getSonlist().add(configarealist.get(i).getSonlist().get(j));
                    }
                }
                areaList.add(parentItem);
            }
            // ChooseAreaEvent, the type the RxBus subscription receives, supplies the flat list,
            // so cached and freshly chosen selections reach selectedTrades in the same form.
            selectedTrades.addAll(new ChooseAreaEvent(areaList).getSelectList());
            refreshTagArea();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((ConfigChooseAdapter)parent.getAdapter()).toggleSelect(position);
        }
    };

    /**
     * The adapter is rebuilt on every change, and the tag row is hidden when nothing is selected.
     */
    private void refreshTagArea() {
        if (selectedTrades.size() > 0) {
            tagArea.setVisibility(View.VISIBLE);
            tagArea.setAdapter(new TagAdapter<SearchTradeItem>(selectedTrades) {

                @Override
                public View getView(FlowLayout parent, int position, SearchTradeItem item) {
                    TextView view = (TextView) getLayoutInflater()
                            .inflate(R.layout.tag_subscription_item, tagArea, false);
                    view.setText(item.getParentName() + "-" + item.getTradingname());
                    return view;
                }
            });
        } else {
            tagArea.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when nothing is selected. Otherwise, slot 0 holds the parent ids of whole-area
     * entries and slot 1 holds the trading ids, each followed by a comma. For example, entries
     * (whole area A, trade t1, trade t2) give "A," and "t1,t2,".
     */
    private StringBuilder[] buildAreaIds() {
        StringBuilder[] result = null;
        if (selectedTrades.size() > 0) {
            result = new StringBuilder[]{new StringBuilder(), new StringBuilder()};
            for (int i = 0; i < selectedTrades.size(); i++) {
                // 有tradingid
                if (!TextUtils.isEmpty(selectedTrades.get(i).getTradingid())) {
                    result[1].append(selectedTrades.get(i).getTradingid());
                    result[1].append(",");
                } else {
                    result[0].append(selectedTrades.get(i).getParentId());
                    result[0].append(",");
                }
            }
        }
        return result;

    }

    @OnClick({R.id.text_area, R.id.btn_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_area:
                // With no selection, the chooser opens without extras. Otherwise it receives the
                // current area and trading ids, split by the same empty-trading-id rule as
                // buildAreaIds.
                if (selectedTrades == null || selectedTrades.size() <= 0) {
                    openActivity(SubscriptionChooseAreaActivity.class);
                } else {
                    ArrayList<String> areaIds = new ArrayList<>();
                    ArrayList<String> tradingIds = new ArrayList<>();
                    for (int i = 0; i < selectedTrades.size(); i++) {
                        if (TextUtils.isEmpty(selectedTrades.get(i).getTradingid())) {
                            areaIds.add(selectedTrades.get(i).getParentId());
                        } else {
                            tradingIds.add(selectedTrades.get(i).getTradingid());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("areaIds", areaIds);
                    bundle.putStringArrayList("tradingIds", tradingIds);
                    openActivity(SubscriptionChooseAreaActivity.class, bundle);
                }


                break;
            case R.id.btn_submit:
                submitSubscription();
                break;
            default:
                break;
        }
    }

    private void requestConfig() {
        PostRequest request = OkGo.post(ApiConfig.subscribeConfigUrl()).tag(this);
        request.execute(new ApiCallback<BaseResponse<SubscriptionConfigEntity>>() {


            @Override
            public void onSuccess(BaseResponse<SubscriptionConfigEntity> subscriptionConfigEntityBaseResponse, Call call, Response response) {
                // The response data is cached as JSON so that loadConfig can parse it on its
                // second pass.
                diskCache.put(CacheKeys.subscriptionConfigKey, JsonUtils.toJson(subscriptionConfigEntityBaseResponse.data));
                loadConfig();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }


        });
    }

    /**
     * A type is the only required choice. hsizeid and purposeid are always sent, even when empty,
     * and fangnews is "1" when checked and "2" otherwise.
     */
    private void submitSubscription() {
        String sourceid = typeAdapter.getSelectedKeys();
        if (TextUtils.isEmpty(sourceid)) {
            showToast("请选择类型！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sourceid", sourceid);
        StringBuilder[] areaIdsStr = buildAreaIds();
        // Empty builders are skipped, so substring never runs on an empty string. Otherwise
        // substring strips the trailing comma: "t1,t2," becomes "t1,t2".
        if (areaIdsStr != null) {
            if (areaIdsStr[0].length()!=0){
                params.put("areaid", areaIdsStr[0].toString().substring(0,areaIdsStr[0].length()-1));
            }
            if (areaIdsStr[1].length()!=0){
                params.put("tradingid", areaIdsStr[1].toString().substring(0,areaIdsStr[1].length()-1));
            }

        }
        params.put("hsizeid",houseTypeAdapter.getSelectedKeys());
        params.put("purposeid",purposeAdapter.getSelectedKeys());
        params.put("fangnews",checkNews.isChecked()?"1":"2");
        PostRequest request = OkGo.post(ApiConfig.subscribeSubmitUrl()).tag(this).params(params);
        request.execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {


            @Override
            public void onSuccess(BaseResponse<BaseNoDataResponse> baseNoDataResponseBaseResponse, Call call, Response response) {
                MySubscriptionActivity.this.showToast(getString(R.string.submit_success));
                // Removing the cached config forces the next visit to fetch it again from the
                // server.
                diskCache.remove(CacheKeys.subscriptionConfigKey);
                // The new subscribe state is stored and broadcast so that other screens can react.
                userManager.setSubscribed("2");
                RxBus.getInstance().post(new SubscriptionEvent("2"));
                MySubscriptionActivity.this.finishWithResult(RESULT_OK);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }


        });
    }

    @Override
    protected void onDestroy() {
        try {
            diskCache.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Unsubscribing stops ChooseAreaEvents from reaching this destroyed activity and touching
        // its views.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
