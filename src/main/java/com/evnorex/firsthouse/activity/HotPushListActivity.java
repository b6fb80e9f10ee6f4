/*
 * Shows push messages in a pull-to-refresh list that pages with a cursor. A refresh loads the
 * first page by sending lastId "0". Load-more sends the news id of the last loaded item. On the
 * first page the activity stores the first item's message id in preferences. The response's
 * pageMore flag decides whether load-more continues, and the progress view switches between
 * content, empty and error states depending on how many items are loaded.
 */
package com.evnorex.firsthouse.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.HotPushAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HotPushListEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity itself is the listener for both pull-to-refresh and the adapter's load-more, so
 * every load goes through loadData.
 */
public class HotPushListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds every loaded page in its data list, which supplies the next cursor and decides whether
     * the empty or error state is shown.
     */
    private HotPushAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setListeners();

        // The first load runs through the refresh listener, so setListeners must run before this
        // call or nothing would handle the refresh.
        refreshLayout.autoRefresh();
    }

    private void initViews() {
        setToolbarTitle("热门推送");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotPushAdapter();
        // Shown at the list's bottom while a next page is loading, or when loading ends or fails.
        adapter.setLoadMoreView(new LoadMoreFooter());

        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        // Passing recyclerView ties load-more requests to scrolling of this list.
        adapter.setOnLoadMoreListener(this, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data directly, and the item is turned into a
                // house news entity for the detail screen.
                HotPushListEntity.HotPushEntity entity = (HotPushListEntity.HotPushEntity) adapter.getData().get(position);
                AppNavigationUtils.openNewsDetail(HotPushListActivity.this, entity.generateHouseNewsEntity());
            }
        });
    }

    /**
     * lastId "0" requests the first page, and any other value is the news id of the last item
     * already shown. Tagging with this activity groups the request under it.
     */
    private void loadData(@NonNull final String lastId) {
        OkGo.<BaseResponse<HotPushListEntity>>post(ApiConfig.pushNewsListUrl())
                .tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<HotPushListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<HotPushListEntity> data, Call call, Response response) {
                        // The first page replaces the whole list, and the first item's message id
                        // is saved as the last push message id.
                        if (lastId.equals("0")) {
                            adapter.setNewData(data.data.getPageList());
                            if (!adapter.getData().isEmpty()) {
                                preferences.setLastPushMsgId(adapter.getItem(0).getMsgId());
                            }
                        } else {
                            // Later pages are appended after the items already loaded.
                            adapter.addData(data.data.getPageList());
                        }

                        // A pageMore of 0 means there are no further pages, so loadMoreEnd stops
                        // requests, while loadMoreComplete lets the next scroll request another
                        // page.
                        if (data.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        // The empty state appears only when no item has been loaded at all, not
                        // merely when this page is empty.
                        if (adapter.getData().isEmpty()) {
                            Drawable drawable = ContextCompat.getDrawable(HotPushListActivity.this, R.mipmap.empty_msg);
                            progressActivity.showEmpty(drawable, "您还没有收到消息哟！");
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        // With nothing loaded, a full-screen error offers a retry of the first
                        // page. Otherwise the existing list stays and only the footer is marked as
                        // failed.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData("0");
                                }
                            });
                        } else {
                            progressActivity.showContent();
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onAfter(BaseResponse<HotPushListEntity> data, Exception e) {
                        super.onAfter(data, e);
                        // Placed in onAfter so the refresh spinner stops whether the request
                        // succeeded or failed.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData("0");
    }

    @Override
    public void onLoadMoreRequested() {
        List<HotPushListEntity.HotPushEntity> list = adapter.getData();
        // The cursor is the last item's news id, not its message id. For example, if the loaded
        // items have news ids 5, 9 and 12, the next request is loadData("12").
        String lastId = list.get(list.size() - 1).getNewsId();
        loadData(lastId);
    }
}
