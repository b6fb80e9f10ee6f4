/*
 * Shows the user's collected villages in a paged list and lets the user open, unfollow or inspect
 * each one. A pull-to-refresh calls loadFavorites with "0", which replaces the adapter data.
 * Load-more passes the last row's collect id, and that page is appended. A long press asks for
 * confirmation, then loadPage posts a cancel and removes the row. Price trend lists arrive
 * separately over RxBus and are cached by house id, so a price tap can hand them to
 * HousePriceFragment. resetState has to run before any load, because it creates the adapter that
 * every other method uses.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseTypePicActivity;
import com.evnorex.firsthouse.activity.VillageDetailActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResult;
import com.evnorex.firsthouse.entity.NewsData;
import com.evnorex.firsthouse.entity.PriceEvent;
import com.evnorex.firsthouse.entity.PriceTrendData;
import com.evnorex.firsthouse.entity.VillageCollectData;
import com.evnorex.firsthouse.entity.VillageCollectEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.RequestUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rx.Subscription;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VillageCollectFragment extends CollectFragment {

    private VillageCollectAdapter adapter;
    /**
     * Set by initViews and held only so that onDestroyView can release the RxBus subscription.
     */
    private Subscription priceSubscription;
    /**
     * Trend lists keyed by house id, filled from PriceEvent posts. It stays null until the first
     * event arrives, so readers go through getPriceTrends.
     */
    private ArrayMap<String, List<PriceTrendData>> priceTrends;

    @Override
    public void resetState() {
        // Starts caching PriceEvent data. The subscription is kept in priceSubscription for
        // onDestroyView to release.
        initViews();
        //新建adapter
        adapter = new VillageCollectAdapter();
        // The fragment itself handles whole-row taps and long presses, in onItemClick and
        // onItemLongClick.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        // Binding load-more to recyclerView makes the adapter call onLoadMoreRequested when the
        // list end is reached.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        recyclerView.setAdapter(adapter);

        // This listener is separate from onItemClick. It handles taps on news entries inside a row
        // and dispatches on the entry's type string. Any type not listed does nothing.
        adapter.itemClickListener = new VillageCollectAdapter.ItemClickListener() {
            @Override
            public void onClick(int position, String houseId, NewsData data) {
                switch (data.getType()) {
                    case "1"://楼盘详情
                        // Types "1" and "4" both open NewHouseDetailActivity with only the house
                        // id.
                        Bundle bundle_1 = new Bundle();
                        bundle_1.putString("houseId", houseId);
                        startActivity2(NewHouseDetailActivity.class, bundle_1);
                        break;

                    case "2"://户型图
                        Bundle bundle_2 = new Bundle();
                        // For a floor-plan entry, the entry's url is sent as the image id,
                        // together with imgType "hxt".
                        bundle_2.putString("imgId", data.getUrl());
                        bundle_2.putString("houseId", houseId);
                        bundle_2.putString("imgType", "hxt");
                        startActivity2(HouseTypePicActivity.class, bundle_2);
                        break;

                    case "3":
                        // Passes whatever trend list is cached for this house. It is null if no
                        // PriceEvent for that house has arrived yet.
                        HousePriceFragment.newInstance(houseId, getPriceTrends(houseId))
                                .show(getChildFragmentManager(), "HousePriceFragment");
                        break;

                    case "4":
                        Bundle bundle = new Bundle();
                        bundle.putString("houseId", houseId);
                        startActivity2(NewHouseDetailActivity.class, bundle);
                        break;
                }
            }
        };
    }

    private void initViews() {
        // Runs for each PriceEvent posted on the RxBus while the subscription is active.
        priceSubscription = RxBus.getInstance().subscribe(PriceEvent.class, new rx.functions.Action1<PriceEvent>() {
            @Override
            public void call(PriceEvent priceEvent) {
                // The map is created lazily on the first event. A later event for the same house
                // id overwrites the earlier list.
                if (priceTrends == null) {
                    priceTrends = new ArrayMap<>();
                }
                priceTrends.put(priceEvent.getHouseID(), priceEvent.getData());
            }
        });

    }

    /**
     * Fetches one page of collected villages after lastId. "0" is the refresh marker and replaces
     * the list; any other id appends to it. For example, a refresh that returns 10 items with
     * pageMore 1 leaves 10 rows and keeps load-more enabled.
     */
    public void loadFavorites(final String lastId) {
        OkGo.post(ApiConfig.myCollectVillageUrl())
                .tag(this).params("lastid", lastId)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data, Call call, Response response) {
                        handleSuccess((BaseResponse) data, call, response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Shows the content view rather than a loading view, so existing rows stay
                        // visible while the refresh indicator runs.
                        progressActivity.showContent();
                    }

                    public void handleSuccess(BaseResponse<VillageCollectEntity> response,
                                              Call call, Response rawResponse) {
                        // lastId has to be non-null here. Only onRefresh passes "0".
                        if (lastId.equals("0")) {
                            adapter.setNewData(response.data.getPageList());
                        } else {
                            adapter.addData(response.data.getPageList());
                        }
                        // A pageMore of 0 marks the end, so load-more stops firing. Any other
                        // value lets load-more fire again.
                        if (response.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        // Checked after the merge, so an empty first page shows the empty
                        // placeholder.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_fav),
                                    "您还没有收藏任何内容");
                        }

                        // Called on every success, whether the page came from a refresh or from
                        // load-more.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Passing false marks the refresh as failed.
                        refreshLayout.finishRefresh(false);
                        // If no rows are listed, a full-screen error is shown whose retry starts a
                        // refresh. If rows are listed, they are kept and the load-more footer
                        // shows a failed state.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refreshLayout.autoRefresh(0);
                                }
                            });
                        } else {
                            progressActivity.showContent();
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Cancels the collect for the row at position. "newhouse" sends type "3" and every other type
     * sends "1". On success that row's item is removed wherever it now is, if still listed.
     */
    @Override
    protected void loadPage(final int position) {
        //取消房子收藏
        final VillageCollectData item = adapter.getItem(position);
        RequestUtil.postCollect(item.getType().equals("newhouse") ? "3" : "1",
                item.getHouseId(), "cancel",
                new rx.functions.Action1<CollectResult>() {
                    @Override
                    public void call(CollectResult result) {
                        if (result.isSuccess()) {
                            // The row is looked up again with indexOf because rows may have
                            // changed between the long press and the reply. An index of -1 means
                            // the row is gone, so nothing is removed.
                            int index = adapter.getData().indexOf(item);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                            // Once the last collect is cancelled, the empty placeholder replaces
                            // the list.
                            if (adapter.getData().isEmpty()) {
                                progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(),
                                                R.mipmap.empty_fav),
                                        "您还没有收藏任何内容");
                            }
                        } else {
                            // On failure the row stays and the server's message is shown.
                            showToast(result.getResultMsg());
                        }

                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Scrolls to the top first, so the replaced first page shows from its start.
        recyclerView.scrollToPosition(0);
        progressActivity.showContent();
        loadFavorites("0");
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the last loaded row's collect id as the cursor. If that id is "40", the request
        // sends lastid=40 and the reply is appended.
        loadFavorites(adapter.getItem(adapter.getData().size() - 1).getCollectId());
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Only "esf" and "newhouse" rows navigate; any other type ignores the tap. The request
        // code 1006 brings the result back to onActivityResult.
        if (this.adapter.getItem(position).getType().equals("esf")) {
            bundle.putString("villageid", this.adapter.getItem(position).getHouseId());
            startActivityForResult2(VillageDetailActivity.class, 1006, bundle);
        } else if (this.adapter.getItem(position).getType().equals("newhouse")) {
            bundle.putString("houseId", this.adapter.getItem(position).getHouseId());
            startActivityForResult2(NewHouseDetailActivity.class, 1006, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, final int position) {
        // which == 1 is taken as confirmation and cancels the collect at the pressed position. Any
        // other button only dismisses the dialog.
        loadingDialog.show(activity2, null, "取消该关注？", true, false,
                new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        loadingDialog.dismissDialog();
                        if (which == 1) {
                            loadPage(position);
                        }
                    }
                });
        // Returning true consumes the long press, so a normal click does not follow it.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that finishes with RESULT_OK reloads from the first page, whatever the
        // request code was.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before the view is torn down, so later PriceEvents no longer write into
        // this fragment.
        if (priceSubscription != null && !priceSubscription.isUnsubscribed()) {
            priceSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private List<PriceTrendData> getPriceTrends(String houseId) {
        // Returns null when no event has arrived yet, or when none has arrived for this house id.
        return priceTrends == null ? null : priceTrends.get(houseId);
    }
}
