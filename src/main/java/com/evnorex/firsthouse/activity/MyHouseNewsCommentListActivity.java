/*
 * Shows the current user's news comments as a paged list, fetching each page by the id of the last
 * comment already held. onCreate sets up the list and requests the first page with lastId "0".
 * After that, the adapter's load-more callback asks for the page that follows the last row's
 * comment id. Each response either replaces the adapter data (first page) or appends to it. What
 * the adapter then holds decides whether the progress container shows the list, the empty view or
 * a retry error, and tapping a row opens a detail screen chosen by its news category type.
 */
package com.evnorex.firsthouse.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.live.OfficialLiveDetailActivity;
import com.evnorex.firsthouse.adapter.MyNewsCommentAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration2;
import com.evnorex.firsthouse.entity.MyNewsCommentListEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.animator.CustomItemAnimator;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;


import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的楼盘热点评论列表
 */
public class MyHouseNewsCommentListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Holds every loaded row. onLoadMoreRequested reads its last item as the paging cursor, and
     * both request callbacks check whether it is empty to choose what the progress container
     * shows.
     */
    private MyNewsCommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_news_comment_list;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before loadComments runs, because both callbacks use it.
        initRecyclerView();
        // The loading state stays until the first callback replaces it with content, the empty
        // view or the error view.
        progressActivity.showLoading();
        // "0" marks the first page: onSuccess compares lastId with "0" to replace the data instead
        // of appending it, and the error retry also restarts from "0".
        loadComments("0");
    }

    private void initRecyclerView() {
        setToolbarTitle("我的评论");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, 1));
        adapter = new MyNewsCommentAdapter();
        adapter.setLoadMoreView(new LoadMoreFooter());
        // Registers this activity as the load-more listener, so the adapter calls
        // onLoadMoreRequested to fetch the next page.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                MyNewsCommentListEntity.PageListEntity pageListEntity = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("newsId", pageListEntity.getNewsId());
                // Only newsId is put in the bundle for every target. A category code outside "1"
                // to "5" matches no case, and the tap does nothing.
                switch (pageListEntity.getNewsCategoryType()) {//1-楼盘热点，2-楼盘动态（图集），3-视频列表，4-官方直播列表，5-链接
                    case "1":
                        openActivity(HouseNewsNormalDetailActivity.class, bundle);
                        break;
                    case "2":
                        openActivity(HouseNewsImageDetailActivity.class, bundle);
                        break;
                    case "3":
                        openActivity(VideoDetailActivity.class, bundle);
                        break;
                    case "4":
                        openActivity(OfficialLiveDetailActivity.class, bundle);
                        break;
                    case "5":
                        openActivity(WebViewActivity.class, bundle);
                        break;
                }
            }
        });
        recyclerView.setItemAnimator(new CustomItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void loadComments(final String lastId) {
        // The request is tagged with this activity and posts only the paging cursor.
        OkGo.post(ApiConfig.myCommentListUrl())
                .tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<MyNewsCommentListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyNewsCommentListEntity> response, Call call, Response httpResponse) {
                        // A lastId of "0" replaces the list; any other cursor appends, so page two
                        // lands after the rows of page one.
                        if (lastId.equals("0")) {
                            adapter.setNewData(response.data.getPageList());
                        } else {
                            adapter.addData(response.data.getPageList());
                        }
                        // Ending load-more when pageMore is 0 stops further onLoadMoreRequested
                        // calls. loadMoreComplete instead lets the footer trigger the next page.
                        if (response.data.getPageMore() == 0) {//已全部加载
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Emptiness is checked after the merge, so an empty later page keeps the
                        // rows already shown rather than showing the empty view.
                        if (adapter.getData().isEmpty()){
                            Drawable drawable = ContextCompat.getDrawable(MyHouseNewsCommentListActivity.this, R.mipmap.empty_sofa);
                            progressActivity.showEmpty(drawable, "暂无评论，快去评论吧");
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // With no rows, a full-screen error offers a retry from the first page.
                        // With rows, the list stays and the footer is marked failed, so only the
                        // failed page is retried.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadComments("0");
                                }
                            });
                        } else {
                            progressActivity.showContent();
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is the comment id of the last loaded row. With 20 rows loaded, item 19's
        // newsCommentId is sent as lastId.
        loadComments(adapter.getItem(adapter.getData().size() - 1).getNewsCommentId());
    }
}
