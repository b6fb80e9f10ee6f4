/*
 * Loads live rooms page by page into a two-column grid and keeps the rows in step with live status
 * events. onCreateView binds the views, and then initView subscribes to the events, sets up the
 * grid, the adapter, the tap handler and the spacing, and starts an automatic refresh. A refresh
 * calls loadNormalLiveList with "0" to replace the rows, and load-more sends the last row's live
 * id to append the next page. The adapter's data list is the one store that the event handler, the
 * tap handler and the load-more cursor read.
 */
package com.evnorex.firsthouse.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginUtil;
import com.evnorex.firsthouse.activity.live.LiveCreateActivity;
import com.evnorex.firsthouse.activity.live.UserLiveDetailActivity;
import com.evnorex.firsthouse.adapter.NormalLiveAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LiveNormalListEntity;
import com.evnorex.firsthouse.entity.LiveRoom;
import com.evnorex.firsthouse.entity.event.LiveStatusEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.Call;
import okhttp3.Response;
import rx.functions.Action1;

/**
 * Two-column grid of live rooms from ApiConfig.liveListUrl(), with pull-to-refresh and load-more.
 * Tapping a row always opens the personal live detail screen.
 */
public class LiveNormalListFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.btn_create_live)
    FloatingActionButton btnCreateLive;

    /**
     * Holds every loaded room; positions and the load-more cursor come from its data list.
     */
    private NormalLiveAdapter adapter;


    public static LiveNormalListFragment newInstance() {
        return new LiveNormalListFragment();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    public LiveNormalListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_noraml_list,
                container, false);
        // Binding must come before initView, which uses every bound view.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public String getPageTitle2() {
        return null;
    }


    private void initView() {
        // Each status event updates every row whose live id equals the event id and redraws only
        // that row; an event with an empty id is ignored.
        subscriptions.add(
                RxBus.getInstance().subscribe(LiveStatusEvent.class,
                        new Action1<LiveStatusEvent>() {
                            @Override
                            public void call(LiveStatusEvent event) {
                                if (!TextUtils.isEmpty(event.getId())) {
                                    for (int i = 0; i < adapter.getData().size(); i++) {
                                        LiveRoom room = adapter.getItem(i);
                                        if (TextUtils.equals(room.getLiveId(),
                                                event.getId())) {
                                            room.setStatus(
                                                    event.getLiveStatus());
                                            adapter.notifyItemChanged(i);
                                        }
                                    }
                                }
                            }
                        })
        );
        btnCreateLive.setOnClickListener(this);
        // The create button shows only when userInfo.isLiveOpen() is true, and its clicks reach
        // onClick.
        btnCreateLive.setVisibility(userInfo.isLiveOpen() ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(
                new GridLayoutManager(getActivity(), 2));
        adapter = new NormalLiveAdapter();
        // Passing recyclerView with the listener makes the adapter call onLoadMoreRequested as the
        // grid reaches its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view,int position) {
                Bundle bundle = new Bundle();
                LiveRoom room = adapter.getData().get(position);
                bundle.putString("liveId", room.getLiveId());
                bundle.putInt("screen", room.getScreen());
                // Starts the detail screen with request code 1011, passing the room's liveId and
                // screen.
                startActivityForResult2(UserLiveDetailActivity.class, 1011, bundle);

            }
        });

        // Sets spacing of 5 dp, converted to pixels, for a span count of 2 to match the grid
        // manager above.
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(2, ScreenUtils.dip2px(getActivity(), 5), false));
        recyclerView.setAdapter(adapter);

        // The listener is set before autoRefresh so the first automatic refresh reaches onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();

    }

    /**
     * Requests one page: lastId "0" replaces the rows with the reply and ends the refresh header,
     * and any other id appends. A pageMore of 0 ends load-more, and any other value re-arms it.
     * Example: a first page with pageMore 1 fills the grid, and the next request then sends the
     * last row's id and appends the reply.
     */
    public void loadNormalLiveList(final String lastId) {
        OkGo.post(ApiConfig.liveListUrl()).tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<LiveNormalListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<LiveNormalListEntity> response, Call call,
                                          Response rawResponse) {
                        onLoadSuccess(response, call, rawResponse);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Shows the grid before each request so that an earlier empty or error
                        // page does not cover the rows.
                        progressActivity.showContent();
                    }

                    public void onLoadSuccess(BaseResponse<LiveNormalListEntity> response,
                                              Call call, Response rawResponse) {
                        if (lastId.equals("0")) {
                            adapter.setNewData(
                                    response.data.getPageList());
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(
                                    response.data.getPageList());
                        }
                        if (response.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Only the empty or content state changes here; the create button keeps
                        // the visibility set in initView.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showEmpty("暂无直播视频");
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // With no rows, the whole view becomes an error page whose retry reruns
                        // the first-page load; with rows, the footer is marked failed so the next
                        // page can be retried.
                        if (adapter.getData().isEmpty()) {
                            progressActivity
                                    .showError(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onRefresh(refreshLayout);
                                        }
                                    });
                        } else {
                            progressActivity.showContent();
                            adapter.loadMoreFail();
                        }
                        // Stops the refresh header on every failure, including a failed next page.
                        refreshLayout.finishRefresh(false);
                    }
                });
    }


    /**
     * Unbinding sets the bound views to null, and a second unbind on the same binding throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Every refresh restarts from "0", whatever layout triggered it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        String url = ApiConfig.hotCooperationUrl();
        loadNormalLiveList("0");
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is the live id of the last row the adapter holds now.
        loadNormalLiveList(adapter.getItem(adapter.getData().size() - 1).getLiveId());

    }


    /**
     * The create button opens LiveCreateActivity only through onLoggedIn of
     * LoginUtil.requireLogin; onLoginRequired does nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_create_live:
                LoginUtil.requireLogin(getActivity(),
                        new LoginUtil.LoginCallback() {
                            @Override
                            public void onLoggedIn() {
                                startActivity3(LiveCreateActivity.class);
                            }

                            @Override
                            public void onLoginRequired() {

                            }
                        });

                break;
        }
    }

}
