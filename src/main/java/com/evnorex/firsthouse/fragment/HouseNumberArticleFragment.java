/*
 * Shows a paged article list for one cooperation id. onCreateView hides the app bar and turns off
 * over-scroll bounce; onActivityCreated reads cooperationId, sets up the list, the "+1" popup and
 * the click handlers, then loads page "0". Reaching the list end passes the last item's newsId to
 * loadArticles as the next lastId. A like click raises the item's count locally, pauses video and
 * calls likeNews, while row and comment clicks go through openArticle to the detail screen.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.HouseNewsAdapter2;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.HouseNewsList;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.VideoEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.style.PlusOneView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;


import okhttp3.Call;
import okhttp3.Response;

/**
 * 合作方文章列表
 */
public class HouseNumberArticleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.app_bar)
    AppBarLayout appbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    /**
     * Created in onActivityCreated and shown over the like button on each like click.
     */
    private PlusOneView likePopup;
    private String cooperationId;
    private HouseNewsAdapter2 adapter;

    /**
     * The only argument is cooperationId, which loadArticles sends with every page request.
     */
    public static HouseNumberArticleFragment newInstance(String cooperationId) {
        Bundle bundle = new Bundle();
        bundle.putString("cooperationId", cooperationId);
        HouseNumberArticleFragment fragment = new HouseNumberArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_common_list, container, false);
        ButterKnife.bind(this, view);
        // 隐藏AppBar
        appbar.setVisibility(View.GONE);
        // Turns off the refresh layout's over-scroll bounce.
        refreshLayout.setEnableOverScrollBounce(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        assert activity != null;
        // The popup text is "+1" in color text_333333.
        likePopup = new PlusOneView(activity);
        likePopup.setText("+1");
        likePopup.setTextColor(ContextCompat.getColor(activity, R.color.text_333333));

        Bundle arguments = getArguments();
        assert arguments != null;
        cooperationId = arguments.getString("cooperationId");

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(
                new DividerItemDecoration.Builder(getActivity())
                        .color(ContextCompat.getColor(activity, R.color.div_f4f4f4))
                        .marginResId(R.dimen.margin15, R.dimen.margin15)
                        .sizeResId(R.dimen.divider_width)
                        .build());
        // The adapter uses fixed type 20 and an empty keyword.
        adapter = new HouseNewsAdapter2(20, "");
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Turns off the adapter's up-fetch, so the list pages only through load-more at the
        // bottom.
        adapter.setUpFetchEnable(false);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openArticle(position, false);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // videoInfo is read before the switch and dereferenced in the like branch.
                VideoEntity videoInfo = adapter.getData().get(position).getVideoInfo();
                switch (view.getId()) {
                    case R.id.tv_likeCount:
                        likePopup.show(view);
                        // The like count is stored as a string: empty becomes "1", and "7" becomes
                        // "8" through Integer.parseInt.
                        if (TextUtils.isEmpty(videoInfo.getVideoZan())) {
                            videoInfo.setVideoZan("1");
                        } else {
                            videoInfo.setVideoZan(Integer.parseInt(videoInfo.getVideoZan()) + 1 + "");
                        }
                        videoInfo.setClickZan(true);
                        // Redraws the row at the data position plus the header count.
                        adapter.notifyItemChanged(position +adapter.getHeaderLayoutCount());
                        // Pauses video playback before the like request is sent.
                        GSYVideoManager.onPause();
                        likeNews(adapter.getData().get(position).getNewsId());
                        break;
                    case R.id.tv_comment:
                        openArticle(position, true);
                        break;
                }
            }
        });
        // Loads the first page once the list and handlers are in place.
        loadArticles("0");
    }

    /**
     * lastId "0" requests the first page; any other value is the newsId of the last loaded item.
     */
    private void loadArticles(final String lastId) {
        OkGo.post(ApiConfig.cooperationNewsListUrl()).tag(this)
                .params("cooperationId", cooperationId)
                .params("lastId", lastId).execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handlePageResponse((BaseResponse<HouseNewsList>) o, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed first page shows a full-screen retry that reloads from "0". A failed
                // later page only calls adapter.loadMoreFail().
                if ("0".equals(lastId)) {
                    progressActivity.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadArticles("0");
                        }
                    });
                } else {
                    adapter.loadMoreFail();
                }
            }

            // Shows the content first, then replaces the data for page "0" or appends it
            // otherwise; pageMore 0 ends paging, and an empty list switches to the empty view.
            public void handlePageResponse(BaseResponse<HouseNewsList> response, Call call, Response rawResponse) {
                progressActivity.showContent();
                if ("0".equals(lastId)) {
                    adapter.setNewData(response.data.getPageList());
                } else {
                    adapter.addData(response.data.getPageList());
                }
                if (response.data.getPageMore() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                if (adapter.getData().isEmpty()) {
                    progressActivity.showEmpty();
                }
            }
        });
    }

    /**
     * +1 点赞
     */
    private void likeNews(final String newsId) {
        // Sends the like for newsId; the response handler is empty, so the count raised locally
        // stays as set either way.
        OkGo.post(ApiConfig.addNewsAgreeUrl()).tag(this)
                .params("newsId", newsId).execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {

                handleLikeResponse((BaseResponse<ResultEntity>) o, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                super.onError(call, response, e);
            }

            public void handleLikeResponse(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {

            }
        });
    }

    /**
     * Flags whether the comment was clicked; a video item stores the player's current position as
     * playSeek when a player exists and raises its view count by one, e.g. 9 becomes 10.
     */
    private void openArticle(int position, boolean isClickComment) {
        HouseNewsEntity entity = adapter.getData().get(position);
        entity.setClickComment(isClickComment);
        VideoEntity videoInfo = entity.getVideoInfo();
        if (videoInfo != null) {
            if (GSYVideoManager.instance().getMediaPlayer() != null) {
                entity.setPlaySeek(GSYVideoManager.instance().getMediaPlayer().getCurrentPosition());
            }
            videoInfo.setVideoViews(1 + videoInfo.getVideoViews());
        }
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        AppNavigationUtils.openNewsDetail(getActivity(), entity);
    }

    /**
     * The last item's newsId becomes lastId for the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        loadArticles(adapter.getData().get(adapter.getData().size() - 1).getNewsId());
    }

    /**
     * Returns no title for this page.
     */
    @Override
    public String getPageTitle2() {
        return null;
    }
}
