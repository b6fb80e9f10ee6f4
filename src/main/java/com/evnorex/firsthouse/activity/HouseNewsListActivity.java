/*
 * Shows one house's news as a paged list that loads more as the user scrolls. onCreate reads the
 * house id, attaches the adapter and load-more listener, then calls refresh. Both refresh and
 * onLoadMore go through loadList, which posts the house id and a cursor id and hands the reply to
 * the adapter. The cursor "0" means the first page: it shows the loading view first and replaces
 * the list on success, while any other cursor appends. After each reply, the footer state and the
 * progress view's content, empty or error state are updated.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.HouseNewsListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseNewsListEntity;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.loading.LoadingFooter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 楼盘的新闻列表页
 */

public class HouseNewsListActivity extends BaseActivity implements AutoLoadListView.OnLoadMoreListener{
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.common_swipe_refresh_list_view)
    AutoLoadListView commonSwipeRefreshListView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds every loaded item; its last item's news id is the cursor for the next page.
     */
    private HouseNewsListAdapter adapter;
    private String houseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_news_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("楼盘动态");
        // Requires the launching intent to carry extras with a houseId string.
        houseId = getIntent().getExtras().getString("houseId");
        adapter = new HouseNewsListAdapter(this);
        commonSwipeRefreshListView.setAdapter(adapter);
        commonSwipeRefreshListView.setOnLoadMoreListener(this);
        refresh();
    }

    /**
     * lastId is final because the callback below reads it after the request returns.
     */
    public void loadList(final String lastId) {
        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("lastId", lastId);

        // Tagging with the activity lets pending requests be found by this tag.
        OkGo.post(ApiConfig.fangNewsUrl())
                .tag(this)
                .params(params)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        // The reply arrives as Object and is cast unchecked to a news-list
                        // response.
                        handleResponse((BaseResponse) o, call, response);
                    }

                    public void handleResponse(BaseResponse<HouseNewsListEntity> response, Call call, Response rawResponse) {
                        // A first-page reply replaces the old rows only at this point, so a failed
                        // refresh leaves the previous list on screen.
                        if (lastId.equals("0")) {
                            adapter.clearData();
                        }
                        adapter.addData(response.data.getPageList());
                        // A pageMore of 0 marks the last page, so the footer stops asking for
                        // more; any other value re-arms load-more.
                        if (response.data.getPageMore() == 0) {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.TheEnd);
                        } else {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        }
                        if (adapter.isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Only a first-page load covers the list with the loading view; later
                        // pages rely on the footer.
                        if (lastId.equals("0"))
                            progressActivity.showLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Returning the footer to Idle lets a later scroll request the same page
                        // again.
                        commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry repeats the first page when nothing has loaded, and
                                // otherwise requests the page after the current last item.
                                if (adapter.isEmpty())
                                    refresh();
                                else
                                    onLoadMore();
                            }
                        });
                    }
                });
    }

    public void refresh() {
        loadList("0");
        // Scrolls to the top as the request is sent, not when it returns.
        commonSwipeRefreshListView.setSelection(0);
    }

    @Override
    public void onLoadMore() {
        // Example: with three rows whose last news id is "57", this requests lastId "57". It reads
        // the last row, so the adapter must hold at least one item.
        loadList(adapter.getDataList().get(adapter.getCount() - 1).getNewsid());
    }
}
