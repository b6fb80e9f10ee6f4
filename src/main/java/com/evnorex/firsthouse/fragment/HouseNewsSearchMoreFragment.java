/*
 * Shows the combined search results for a keyword, with a header line giving the total hit count.
 * Loading is lazy: loadData, or becoming visible with an empty list, calls scrollToTop, which
 * starts the pull-to-refresh. The refresh listener runs requestSearch, whose callbacks fill the
 * header, mark items already read and fill the adapter. On success or failure the request then
 * ends the refresh. A tap on an item either opens a detail screen or asks the parent
 * HouseNewsMainFragment to switch to the tab for a menu id.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.myqa.QuestionDetailActivity;
import com.evnorex.firsthouse.adapter.HouseNewsAdapter3;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseLazyFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.AnswerCenterList;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.HouseNewsSearchMoreList;
import com.evnorex.firsthouse.entity.HouseNewsSearchNumberList;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HouseNewsSearchMoreFragment extends BaseLazyFragment implements OnRefreshListener {

    private String keyword;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HouseNewsAdapter3 adapter;
    private TextView headerView;
    private String keyType;

    public static HouseNewsSearchMoreFragment newInstance(String keyword, String keyType) {
        HouseNewsSearchMoreFragment f = new HouseNewsSearchMoreFragment();
        Bundle data = new Bundle();
        data.putString("keyword", keyword);
        data.putString("keyType", keyType);
        f.setArguments(data);
        return f;
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_house_news, container, false);
        ButterKnife.bind(this, layout);
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            keyType = getArguments().getString("keyType");
        }
        setupViews();
        return layout;
    }

    /**
     * Becoming visible reloads only when nothing is listed yet, so results already shown are kept.
     * Becoming hidden pauses any playing video.
     */
    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // 可见且列表为空时
            if (adapter.getData().isEmpty()) {
                scrollToTop();
            }
        } else {
            GSYVideoManager.onPause();
        }
    }

    @Override
    protected void loadData() {
        scrollToTop();
    }

    private void setupViews() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases every video player before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        GSYVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * The header view is inflated with the application context and no parent, so it needs explicit
     * RecyclerView layout params: full width and 32dp high. Paging is turned off because one
     * request returns the whole result.
     */
    private void setupAdapter() {
        adapter = new HouseNewsAdapter3(keyword);
        headerView = (TextView) LayoutInflater.from(SeeHouseApplication.appContext).inflate(R.layout.layout_house_search_header_view, null);
        headerView.setLayoutParams(
                new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(SeeHouseApplication.appContext, 32)));
        adapter.addHeaderView(headerView);
        adapter.setEnableLoadMore(false);
        adapter.setListener(new HouseNewsAdapter3.NewsItemListener() {
            @Override
            public void onClick(int type, int extra, HouseNewsEntity entity, AnswerCenterList ask) {
                // type 1 opens a detail screen, and extra 19 sends it to the question screen using
                // the ask's id. Any other type treats extra as a menu id and switches the parent's
                // tab. That only works while this fragment is a child of HouseNewsMainFragment.
                if (type == 1) {
                    // 打开详情
                    if (extra == 19) {
                        // 问答
                        addReadId(ask.getAskId());
                        Bundle bundle = new Bundle();
                        bundle.putString("askId", ask.getAskId());
                        startActivity2(QuestionDetailActivity.class, bundle);
                    } else {
                        addReadId(entity.getNewsId());

                        AppNavigationUtils.openNewsDetail(getActivity(), entity);
                    }
                } else {
                    // 打开对应的分类
                    HouseNewsMainFragment parentFragment = (HouseNewsMainFragment) getParentFragment();
                    if (parentFragment != null) {
                        parentFragment.selectMenuById(extra);
                    }
                }

            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Marks news and questions whose ids are in the read set before handing the groups to the
     * adapter. A null list leaves the earlier adapter data in place. The empty check then looks at
     * whatever the adapter holds.
     */
    private void showSearchResults(List<HouseNewsSearchMoreList> data) {
        if (data != null) {
            for (HouseNewsSearchMoreList entity : data) {
                if (entity.getNewsList() != null) {
                    for (HouseNewsEntity e : entity.getNewsList()) {
                        if (getReadIds().contains(e.getNewsId())) {
                            e.setRead(true);
                        }
                    }
                }
                if (entity.getAskList() != null) {
                    for (AnswerCenterList q : entity.getAskList()) {
                        if (getReadIds().contains(q.getAskId())) {
                            q.setRead(true);
                        }
                    }
                }
            }
            adapter.setNewData(data);
        }
        if (adapter.getData().isEmpty()) {
            progressActivity.showEmpty(
                    ContextCompat.getDrawable(getActivity(), R.mipmap.empty_search), "没找到，搜搜其他的吧！");
        } else {
            progressActivity.showContent();
        }
    }

    /**
     * Posts keyword and keyType to the search endpoint. Each response replaces the header text and
     * the list, and every outcome ends the refresh through onAfter.
     */
    public void requestSearch() {
        PostRequest request = OkGo.<BaseResponse<HouseNewsSearchNumberList>>post(ApiConfig.keySearchListUrl())
                .tag(this)
                .params("keyword", keyword)
                .params("keyType", keyType)
                ;

        request
                .execute(new ApiCallback<BaseResponse<HouseNewsSearchNumberList>>() {
                    @Override
                    public void onAfter(@Nullable BaseResponse<HouseNewsSearchNumberList> listBaseResponse, @Nullable Exception e) {
                        handleAfter(listBaseResponse, e);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HouseNewsSearchNumberList> listBaseResponse, Call call, Response response) {
                        handleSearchResponse(listBaseResponse, call, response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);

                    }

                    public void handleSearchResponse(BaseResponse<HouseNewsSearchNumberList> listBaseResponse, Call call, Response response) {
                        // Example: a total of 12 gives "共为您找到12条相关数据", and the text "12" is passed
                        // to highlightMatches along with the color.
                        String title = "共为您找到" + listBaseResponse.data.getPageTotleCount() + "条相关数据";
                        headerView.setText(StringUtils2.highlightMatches(
                                ContextCompat.getColor(SeeHouseApplication.appContext, R.color.text_333333),
                                title, listBaseResponse.data.getPageTotleCount() + ""));
                        showSearchResults(listBaseResponse.data.getPageList());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The offline snackbar is skipped while networkConnected is set. The
                        // error view's retry goes through scrollToTop.
                        if (!AppConfig.networkConnected) {
                            SnackbarUtils.showNetworkErrorIfOffline(progressActivity);
                        }
                        // The retry restarts through scrollToTop, which scrolls up and shows the
                        // refresh indicator rather than calling requestSearch directly.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                scrollToTop();
                            }
                        });

                    }

                    public void handleAfter(@Nullable BaseResponse<HouseNewsSearchNumberList> listBaseResponse, @Nullable Exception e) {
                        super.onAfter(listBaseResponse, e);
                        // Stops the pull-to-refresh animation whether the request succeeded or
                        // failed.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Scrolls to the first row, then starts the refresh with no delay. That triggers onRefresh and
     * a new request.
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestSearch();

    }
}
