/*
 * Lists houses under the "安居红包" title in a pull-to-refresh list that pages in more rows as the
 * user scrolls. Both refresh and load-more go through loadList, which posts a lastId cursor: "0"
 * for the first page, otherwise the house_id of the last loaded item. A successful reply replaces
 * or extends the adapter's items and sets the footer to its end or idle state from pageMore. A
 * failure shows an error view whose retry repeats a refresh or a load-more depending on whether
 * anything has loaded. Tapping a row opens the new-house detail screen for that row's house id.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.MainRelatedAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.base.BaseListViewActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseListEntity;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.loading.LoadingFooter;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class HouseRedPacketListActivity extends BaseListViewActivity implements AutoLoadListView.OnLoadMoreListener {

    /**
     * Assigned by HouseRedPacketListActivity_ViewBinding from the layout's view ids.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.common_swipe_refresh_list_view)
    AutoLoadListView commonSwipeRefreshListView;
    @BindView(R.id.common_swipe_refresh_layout)
    AutoSwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    private MainRelatedAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_red_packet_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("安居红包");

        adapter = new MainRelatedAdapter(this);
        commonSwipeRefreshListView.setAdapter(adapter);

        commonSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        // The refresh listener is registered before autoRefresh is called, so a refresh that
        // autoRefresh starts can reach onRefresh.
        commonSwipeRefreshLayout.setOnRefreshListener(this);
        commonSwipeRefreshLayout.autoRefresh();
        commonSwipeRefreshListView.setOnLoadMoreListener(this);
        commonSwipeRefreshListView.setOnItemClickListener(this);

    }

    private void loadList(final String lastId) {

        // The content view is shown at the start of every request so that an earlier empty or
        // error state does not cover the list while it loads.
        progressActivity.showContent();
        OkGo.<BaseResponse<HouseListEntity>>post(ApiConfig.hongbaoListUrl())
                .tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<HouseListEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<HouseListEntity> response, Call call, Response rawResponse) {
                        // Old rows are cleared only when a first-page reply arrives, so they stay
                        // visible during a pull-to-refresh and survive a failed one.
                        if (lastId.equals("0"))
                            adapter.clearItems();
                        commonSwipeRefreshLayout.setRefreshing(false);
                        adapter.appendItems(response.data.getPageList());
                        // A pageMore of 0 means there are no further pages, so the footer shows
                        // the end state; any other value leaves it idle for the next load-more.
                        if (response.data.getPageMore() == 0) {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.TheEnd);
                        } else {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        }
                        if (adapter.isEmpty())
                            progressActivity.showEmpty();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        commonSwipeRefreshLayout.setRefreshing(false);
                        commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty adapter means the first page never arrived, so retry
                                // restarts from page one with the spinner shown; otherwise only
                                // the failed next page is requested again.
                                if (adapter.isEmpty()) {
                                    onRefresh();
                                    commonSwipeRefreshLayout.setRefreshing(true);
                                } else {
                                    onLoadMore();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadList("0");
        // Scrolls back to the first row so the refreshed list is seen from its top.
        commonSwipeRefreshListView.setSelection(0);
    }

    @Override
    public void onLoadMore() {
        // The cursor is the last loaded row's house_id; if that id is "873", the next request
        // sends lastId "873".
        loadList(adapter.getItems().get(adapter.getCount() - 1).getHouse_id());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Taps on positions that have no matching item are ignored.
        if (position >= adapter.getItems().size()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("houseId", adapter.getItems().get(position).getHouse_id());
        openActivity(NewHouseDetailActivity.class, bundle);
    }
}
