/*
 * Loads live rooms page by page into a vertical list and keeps the rows in step with server
 * actions and app events. onCreateView binds the views, and then initView wires the status-event
 * subscription, the adapter, its tap and long-press handlers and the refresh listener before it
 * starts an automatic refresh. A refresh calls loadMyLiveList with "0" to replace the data, and
 * load-more sends the live id of the last row to append the next page. The adapter's data list is
 * the one store every handler reads: taps route on a row's status and type, and a confirmed delete
 * removes the row only after the server reports success.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.evnorex.firsthouse.activity.live.OfficialLiveDetailActivity;
import com.evnorex.firsthouse.activity.live.SWCameraStreamingActivity;
import com.evnorex.firsthouse.activity.live.UserLiveDetailActivity;
import com.evnorex.firsthouse.adapter.MyLiveAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.LiveNormalListEntity;
import com.evnorex.firsthouse.entity.LiveRoom;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.event.LiveStatusEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;


import okhttp3.Call;
import okhttp3.Response;
import rx.functions.Action1;

/**
 * Pull-to-refresh and load-more list of live rooms from ApiConfig.myLiveListUrl(). Long-pressing a
 * row offers to delete that room on the server.
 */
public class LiveMyListFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;

    @BindView(R.id.btn_create_live)
    FloatingActionButton btnCreateLive;

    /**
     * Holds every loaded room; the event handler, the tap and long-press handlers, deleteLive and
     * the load-more cursor all read positions and ids from its data list.
     */
    private MyLiveAdapter adapter;


    /**
     * Creates the fragment with no arguments Bundle.
     */
    public static LiveMyListFragment newInstance() {
        return new LiveMyListFragment();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    public LiveMyListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    /**
     * Binding must happen before initView, because initView dereferences the bound button, list,
     * progress view and refresh layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_noraml_list,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public String getPageTitle2() {
        return null;
    }


    private void initView() {
        // Applies each status event to the list: every row whose live id equals the event id takes
        // the new status, and only that row is redrawn. An event with an empty id is ignored, and
        // an id not on the list changes nothing.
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
        // Clicks on the create button go to this fragment's onClick, and the button shows only
        // when userInfo.isLiveOpen() is true.
        btnCreateLive.setOnClickListener(this);
        btnCreateLive.setVisibility(userInfo.isLiveOpen() ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration.Builder(getActivity())
                        .color(ContextCompat.getColor(getActivity(),
                                R.color.div_f4f4f4))
                        .sizeResId(R.dimen.divider_height).build());
        adapter = new MyLiveAdapter();
        // Passing recyclerView with the listener makes the adapter call onLoadMoreRequested as the
        // list reaches its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        // Routes a tapped row by its strings. Status "1" opens the streaming screen with the whole
        // room serialized, and any other status opens a detail screen with liveId and screen.
        // Among those, type "0" opens the personal detail screen and any other type the official
        // one, which also gets newsId. Example: status "2" and type "1" start
        // OfficialLiveDetailActivity with liveId, screen and newsId.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view,int position) {
                LiveRoom room = adapter.getData().get(position);
                Bundle bundle = new Bundle();
                if (room.getStatus().equals("1")) {
                    // The push flag is set on the adapter's own item, so it stays set on that row
                    // after the streaming screen returns.
                    room.setPush(true);
                    bundle.putSerializable("liveroom", room);
                    startActivity2(SWCameraStreamingActivity.class, bundle);
                } else {
                    bundle.putString("liveId", room.getLiveId());
                    bundle.putInt("screen", room.getScreen());
                    if (room.getType().equals("0")) {
                        //个人直播
                        startActivity2(UserLiveDetailActivity.class, bundle);
                    } else {
                        bundle.putString("newsId", room.getNewsId());
                        //官方直播
                        startActivity2(OfficialLiveDetailActivity.class, bundle);
                    }

                }

            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter,
                                           View view,
                                           final int position) {
                final LiveRoom pressedRoom = adapter.getItem(position);
                // The dialog closes for any button; only which == 1 starts the delete, and any
                // other button leaves the list as it is.
                loadingDialog.show(getActivity(), null, "删除该条直播？",
                        true, false, new MyDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(View v, int which) {
                                loadingDialog.dismissDialog();
                                if (which == 1) {
                                    // The room is the one captured at the long press. The removal
                                    // after the server reply looks that room up again by live id.
                                    deleteLive(pressedRoom.getLiveId());
                                }

                            }
                        });

                // Returning true marks the long press as handled.
                return true;
            }
        });

        recyclerView.setAdapter(adapter);

        // The listener is set before autoRefresh so the automatic refresh reaches onRefresh and
        // loads the first page.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    /**
     * Posts the live id to the delete endpoint with a loading callback bound to the activity, and
     * tags the request with this fragment. On success the matching row is removed; on error a
     * toast shows the exception message and the list is left unchanged.
     */
    private void deleteLive(final String liveId) {
        OkGo.post(ApiConfig.delLiveUrl()).tag(this)
                .params("liveId", liveId).execute(new LoadingCallback<BaseResponse<ResultEntity>>(getActivity()) {
            @Override
            public void onSuccess(BaseResponse<ResultEntity> response, Call call,
                                  Response rawResponse) {
                onDeleteSuccess(response, call, rawResponse);
            }

            public void onDeleteSuccess(BaseResponse<ResultEntity> response,
                                        Call call,
                                        Response rawResponse) {
                // The search goes by id and not by the long-pressed position, because a refresh or
                // load-more may shift rows while the request runs. It stops at the first match and
                // removes nothing if a refresh has already dropped the room.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (TextUtils.equals(adapter.getItem(i).getLiveId(), liveId)) {
                        adapter.remove(i);
                        break;
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());

            }
        });

    }


    /**
     * Requests one page: lastId "0" asks for the first page, and any other value continues after
     * that live id. Example: a refresh sends "0" and replaces the rows, and then reaching the end
     * with a last row id of "57" sends "57" and appends the reply.
     */
    public void loadMyLiveList(final String lastId) {
        OkGo.post(ApiConfig.myLiveListUrl()).tag(this)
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
                        // Shows the list before each request so that an earlier empty or error
                        // page does not cover the rows while loading.
                        progressActivity.showContent();
                    }

                    public void onLoadSuccess(BaseResponse<LiveNormalListEntity> response,
                                              Call call, Response rawResponse) {
                        if (lastId.equals("0")) {
                            adapter.setNewData(
                                    response.data.getPageList());
                            // Only the first-page path ends the pull-to-refresh header as
                            // successful; an appended page leaves it alone.
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(
                                    response.data.getPageList());
                        }
                        // A pageMore of 0 ends load-more, so no further page is requested; any
                        // other value re-arms it for the next scroll to the end.
                        if (response.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Emptiness is checked after the merge, so an empty appended page after
                        // earlier rows still shows the list.
                        if (adapter.getData().isEmpty()) {
                            // The create button stays shown for users who can create a live room,
                            // so a first room can still be created from an empty list.
                            btnCreateLive.setVisibility(userInfo.isLiveOpen() ? View.VISIBLE : View.GONE);
                            progressActivity.showEmpty("暂无直播视频");
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // With no rows, the whole view becomes an error page whose retry reruns
                        // the first-page load; with rows kept, the footer is marked failed so
                        // load-more can be retried.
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
                        // Stops the refresh header on every failure, including a failed load-more
                        // page.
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
     * Every refresh restarts from "0", whatever layout triggered it, so the reply replaces all
     * loaded rows.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        String url = ApiConfig.hotCooperationUrl();
        loadMyLiveList("0");
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is the live id of the last row the adapter holds now, so a row removed by
        // deleteLive changes which id is sent.
        loadMyLiveList(adapter.getItem(adapter.getData().size() - 1).getLiveId());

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
