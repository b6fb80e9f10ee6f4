/*
 * Fills two lists on one screen. The followed list is fetched a page at a time, and each later
 * request sends the id of the last loaded item as a cursor, with "0" marking the first page. The
 * recommended list is fetched once. onCreate builds both adapters before sending the two requests,
 * because the callbacks read both adapters. The two requests run at the same time, and each
 * success handler re-checks both lists to choose between the empty view and the content. So the
 * later response sets the final screen state. Footer panels switch between a load-more button and
 * a status line that is disabled while a page is loading or once all pages are loaded.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.housenumber.HouseNumberListActivity;
import com.evnorex.firsthouse.adapter.HouseNumberAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.HouseNumberEntity;
import com.evnorex.firsthouse.entity.HouseNumberListEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.FullyLinearLayoutManager;
import com.evnorex.firsthouse.util.animator.CustomItemAnimator;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows the accounts the user follows, loaded page by page, above a recommended list. Item clicks
 * from both adapters arrive in onItemClick(BaseQuickAdapter, View, int), because this activity is registered on each in
 * initRecyclerViews.
 */
public class MyFollowHouseNumberActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.rv_myFollow)
    RecyclerView rvMyFollow;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_loadStatePanel)
    LinearLayout llLoadStatePanel;
    @BindView(R.id.tv_loadState)
    TextView tvLoadState;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_loadMorePanel)
    LinearLayout llLoadMorePanel;
    @BindView(R.id.ll_followMorePanel)
    LinearLayout llFollowMorePanel;

    private HouseNumberAdapter followAdapter;
    private HouseNumberAdapter recommendAdapter;

    @Override protected int getLayoutId() {
        return R.layout.activity_my_follow_house_number;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the loads below, because their callbacks dereference followAdapter and
        // recommendAdapter.
        initRecyclerViews();
        progressActivity.showLoading();
        // "0" requests the first page: success replaces the adapter's data, and failure swaps the
        // whole screen for a retry view.
        loadFollowList("0");
        loadRecommendList();
    }

    private void initRecyclerViews() {
        setToolbarTitle("我的关注");

        rvMyFollow.setNestedScrollingEnabled(false);
        rvMyFollow.setLayoutManager(new FullyLinearLayoutManager(this));
        rvMyFollow.addItemDecoration(new DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.bg_f4f4f4))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin15, R.dimen.margin15)
                .build());
        followAdapter = new HouseNumberAdapter(1);
        rvMyFollow.setAdapter(followAdapter);

        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.setLayoutManager(new FullyLinearLayoutManager(this));
        rvRecommend.addItemDecoration(new DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.bg_f4f4f4))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin15, R.dimen.margin15)
                .build());
        recommendAdapter = new HouseNumberAdapter(0);
        rvRecommend.setAdapter(recommendAdapter);
        // Only the recommended list gets the custom item animator; the followed list uses the
        // default one.
        rvRecommend.setItemAnimator(new CustomItemAnimator());

        // One listener serves both lists; onItemClick reads the item from whichever adapter fired,
        // so positions never cross between the lists.
        followAdapter.setOnItemClickListener(this);
        recommendAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.stv_loadMore, R.id.stv_followMore, R.id.ll_loadStatePanel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.stv_loadMore:
            // Tapping the status panel after a failed page also lands here as a retry. Disabling
            // it until the response arrives stops repeated taps from sending duplicate requests.
            case R.id.ll_loadStatePanel:
                llLoadMorePanel.setVisibility(View.GONE);
                llLoadStatePanel.setVisibility(View.VISIBLE);
                tvLoadState.setText("正在加载中...");
                llLoadStatePanel.setEnabled(false);
                List<HouseNumberEntity> followList = followAdapter.getData();
                // The cursor is the fansId of the last loaded item; with 20 items loaded, the
                // twentieth item's fansId is sent as lastId.
                loadFollowList(followList.get(followList.size() - 1).getFansId());
                break;
            case R.id.stv_followMore:
                openActivity(HouseNumberListActivity.class);
                break;
        }
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HouseNumberEntity item = ((HouseNumberAdapter) adapter).getData().get(position);
        Bundle bundle = new Bundle();
        // Only cooperationId is passed to the profile screen.
        bundle.putString("cooperationId", item.getCooperationId());
        openActivity(HouseNumberProfileActivity.class, bundle);
    }

    /**
     * 加载关注列表
     */
    private void loadFollowList(final String lastId) {
        OkGo.post(ApiConfig.myFocusCooperationUrl())
                .tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<HouseNumberListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<HouseNumberListEntity> response, Call call, Response rawResponse) {
                        // Paging controls appear only when data is present and getPageAll() is
                        // above 20; for example, 15 leaves hasMore false and the load-more panel
                        // is hidden.
                        boolean hasMore = response.data != null && response.data.getPageAll() > 20;
                        // The first page goes to setNewData() and later pages go to addData().
                        if (response.data != null && "0".equals(lastId)) {
                            followAdapter.setNewData(response.data.getPageList());
                        } else if (response.data != null) {
                            followAdapter.addData(response.data.getPageList());
                        }
                        if (hasMore) {
                            // A positive getPageMore() shows the load-more button again. Otherwise
                            // the status line reports that all items are loaded and stays
                            // disabled, so tapping it sends nothing.
                            if (response.data.getPageMore() > 0) {
                                llLoadMorePanel.setVisibility(View.VISIBLE);
                                llLoadStatePanel.setVisibility(View.GONE);
                                llLoadStatePanel.setEnabled(true);
                                progressBar.setVisibility(View.VISIBLE);
                            } else {
                                llLoadMorePanel.setVisibility(View.GONE);
                                llLoadStatePanel.setVisibility(View.VISIBLE);
                                llLoadStatePanel.setEnabled(false);
                                tvLoadState.setText("已全部加载完成");
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            llLoadMorePanel.setVisibility(View.GONE);
                        }
                        // Both lists are checked, so the empty view appears only when neither
                        // request has produced items.
                        if (followAdapter.getData().isEmpty() && recommendAdapter.getData().isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A first-page failure replaces the screen with a retry view that reloads
                        // only the followed list. A later-page failure keeps the loaded items and
                        // re-enables the load-more controls.
                        if ("0".equals(lastId)) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    loadFollowList("0");
                                }
                            });
                        } else {
                            llLoadMorePanel.setVisibility(View.VISIBLE);
                            llLoadStatePanel.setVisibility(View.GONE);
                            llLoadStatePanel.setEnabled(true);
                            tvLoadState.setText("加载失败，点击重试！");
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 加载推荐列表
     */
    private void loadRecommendList() {
        OkGo.post(ApiConfig.hotCooperationUrl())
                .tag(this)
                .params("type", 2)
                .execute(new ApiCallback<BaseResponse<List<HouseNumberEntity>>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        tvRecommend.setVisibility(View.GONE);
                        rvRecommend.setVisibility(View.GONE);
                        llFollowMorePanel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<HouseNumberEntity>> response, Call call, Response rawResponse) {
                        if (response.data != null) {
                            tvRecommend.setVisibility(View.VISIBLE);
                            rvRecommend.setVisibility(View.VISIBLE);
                            llFollowMorePanel.setVisibility(View.VISIBLE);
                            recommendAdapter.setNewData(response.data);
                        }
                        if (followAdapter.getData().isEmpty() && recommendAdapter.getData().isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                    }
                });
    }

}
