/*
 * Shows a paged, newest-first list of live-broadcast entries for one newsId and keeps it current
 * through pull-to-refresh, load-more and a 30-second polling timer. It also pauses or resumes the
 * shared video player as the playing row scrolls out of or into view. loadContent is the single
 * request path: type 1 with lastId "0" replaces the list, type 1 with another lastId appends the
 * next page, and type 0 prepends entries newer than lastId. The first successful response starts
 * polling; each tick either loads new entries or only asks checkUpdate whether any exist, and
 * hasUpdate carries that answer to the host activity's tab badges. The fragment must be attached
 * to an OfficialLiveDetailActivity, because onAttach casts its context to that type.
 */
package com.evnorex.firsthouse.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.live.OfficialLiveDetailActivity;
import com.evnorex.firsthouse.adapter.LiveContentAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.LiveContentListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class LiveContentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {


    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LiveContentAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Host activity, set in onAttach before onCreateView runs; it supplies the view context, the
     * current tab page and updateTabBadges.
     */
    private OfficialLiveDetailActivity liveActivity;

    /**
     * Becomes true after the first successful loadContent of any type and is never reset.
     */
    public boolean isLoaded() {
        return loaded;
    }

    private boolean loaded;

    /**
     * Set from the server's answer in checkUpdate; cleared after the next successful type-0 load,
     * which then asks the activity to redraw its badges.
     */
    private boolean hasUpdate = false;

    public boolean hasUpdate() {
        return hasUpdate;
    }

    /**
     * newsId is sent with every request this fragment makes; name is returned by getPageTitle2 as
     * the tab title.
     */
    public static LiveContentFragment newInstance(String newsId, String name) {
        Bundle args = new Bundle();
        args.putString("newsId", newsId);
        args.putString("name", name);
        LiveContentFragment fragment = new LiveContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageTitle2() {
        // The default title is used only when "name" is absent or null; newInstance always stores
        // the key.
        return getArguments().getString("name", "直播");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        liveActivity = (OfficialLiveDetailActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_content, container, false);
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(liveActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new DividerItemDecoration.Builder(liveActivity)
                        .color(Color.parseColor("#E5E5E5"))
                        .sizeResId(R.dimen.divider_height)
                        .marginResId(R.dimen.margin15, R.dimen.margin15)
                        .build()
        );
        adapter = new LiveContentAdapter();

        adapter.hasStableIds();
        adapter.setLoadMoreView(new LoadMoreFooter());
        recyclerView.setAdapter(adapter);


        // Acts only when the player's tag equals LiveContentAdapter.PLAY_TAG. Example: with rows 3
        // to 7 visible, a player at position 9 is paused, and a player at position 5 resumes only
        // if its last state is 1.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstItemIndex = layoutManager.findFirstVisibleItemPosition();
                int lastItemIndex = layoutManager.findLastVisibleItemPosition();
                int playIndex = GSYVideoManager.instance().getPlayPosition();
                if (LiveContentAdapter.PLAY_TAG.equals(GSYVideoManager.instance().getPlayTag())) {
                    // A negative play position gives no row to compare against the visible range,
                    // so nothing is changed.
                    if (playIndex < 0) {
                        return;
                    }
                    if (playIndex < firstItemIndex || playIndex > lastItemIndex) {
                        GSYVideoManager.onPause();

                    } else {
                        if (GSYVideoManager.instance().getLastState() == 1) {
                            GSYVideoManager.onResume(); //恢复播放
                        }
                    }

                }
            }
        });

        refreshLayout.setOnRefreshListener(this);
        // Passing recyclerView lets the adapter call onLoadMoreRequested as the list nears its
        // end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load uses lastId "0" and type 1, so its result replaces the adapter data.
        progressActivity.showLoading(DensityUtil.dipToPx(liveActivity, 100.0F));
        loadContent("0", 1);
    }

    /**
     * Requests are tagged with this fragment, so they can be cancelled through OkGo by that tag.
     * lastId is the cursor entry id ("0" for a fresh start), and type selects between paging (1)
     * and fetching newer entries (0).
     */
    private void loadContent(final String lastId, final int type) {

        final int placeholderSize = DensityUtil.dipToPx(liveActivity, 100.0F);

        OkGo.post(ApiConfig.liveBroadcastUrl())
                .tag(this)
                .params("newsId", getArguments().getString("newsId"))
                .params("type", type)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<LiveContentListEntity>>() {

            @Override
            public void onAfter(BaseResponse<LiveContentListEntity> data, Exception e) {
                super.onAfter(data, e);
                // Ends the pull-to-refresh animation after this request completes, whichever call
                // started it.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(BaseResponse<LiveContentListEntity> response, Call call, Response rawResponse) {
                loaded = true;
                progressActivity.showContent();
                if (type == 1) {
                    if (lastId.equals("0")) {
                        adapter.setNewData(response.data.getPageList());//首次加载或刷新
                    } else {
                        adapter.addData(response.data.getPageList());
                    }
                    // A pageMore of 0 makes the footer show the end and stop asking for pages; any
                    // other value re-arms load-more.
                    if (response.data.getPageMore() == 0) {//没有更多
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else if (type == 0) {
                    // Newer entries go in at index 0, so getData().get(0) stays the newest id used
                    // as the polling cursor. Example: a pageAll of 3 shows a toast with 3 and
                    // scrolls to the top; a pageAll of 0 does neither.
                    adapter.addData(0, response.data.getPageList());
                    int count = response.data.getPageAll();
                    if (count > 0) {
                        showToast("为您更新了" + count + "条新内容");
                        recyclerView.scrollToPosition(0);
                    }
                    if (hasUpdate) {
                        hasUpdate = false;
                        liveActivity.updateTabBadges();
                    }
                }
                // Checked after both types, so an empty result for a fresh load switches to the
                // empty placeholder.
                if (adapter.getData().isEmpty()) {
                    progressActivity.showEmpty(placeholderSize);
                }

                // Called on every success; the timerStarted flag inside startPolling keeps
                // repeated calls from scheduling a second timer.
                startPolling();
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed fresh load (lastId "0") shows a full error view whose button retries
                // from the start. Any other lastId, whether from paging or polling, marks the
                // load-more footer as failed instead.
                if (lastId.equals("0")) {
                    progressActivity.showError(placeholderSize, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            progressActivity.showLoading(placeholderSize);
                            loadContent("0", 1);
                        }
                    });
                } else {
                    adapter.loadMoreFail();
                }
            }
        });

    }

    /**
     * Asks only whether entries newer than lastId exist and leaves the list unchanged; the answer
     * goes into hasUpdate, then the activity redraws its badges.
     */
    private void checkUpdate(String lastId) {
        OkGo.post(ApiConfig.newLiveContentUrl())
                .tag(this)
                .params("newsId", getArguments().getString("newsId"))
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
            @Override
            public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                hasUpdate = response.data.isResult();
                liveActivity.updateTabBadges();
            }
        });
    }

    /**
     * Fetches entries newer than the current first item, or does a type-0 load with lastId "0"
     * when the list is empty.
     */
    public void loadNewContent() {
        List<LiveContentListEntity.LiveContent> contents = adapter.getData();
        loadContent(contents.isEmpty() ? "0" : contents.get(0).getLiveContentId(), 0);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from lastId "0", so the list is replaced rather than extended.
        loadContent("0", 1);
    }

    @Override
    public void onLoadMoreRequested() {
        List<LiveContentListEntity.LiveContent> contents = adapter.getData();
        // The last loaded item's id is the paging cursor, so the next page continues after it.
        loadContent(contents.get(contents.size() - 1).getLiveContentId(), 1);
    }


    public void pauseVideo() {
        GSYVideoManager.onPause();
    }

    /**
     * Unlike the scroll listener, this checks only the last state and the visible range, not the
     * play tag.
     */
    public void resumeVideoIfVisible() {

        if (GSYVideoManager.instance().getLastState() == 1) {
            int firstItemIndex = layoutManager.findFirstVisibleItemPosition();
            int lastItemIndex = layoutManager.findLastVisibleItemPosition();
            int playIndex = GSYVideoManager.instance().getPlayPosition();
            if (playIndex < firstItemIndex || playIndex > lastItemIndex) return;
            GSYVideoManager.onResume(); //恢复播放
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    private Timer timer;
    private RefreshTask pollTask;
    /**
     * Guards startPolling; stopPolling resets it to false so polling can be started again.
     */
    private boolean timerStarted;

    /**
     * Runs on the Timer's own thread every 30 seconds and reads the newest id from the adapter
     * each time.
     */
    private class RefreshTask extends TimerTask {

        @Override
        public void run() {
            List<LiveContentListEntity.LiveContent> contents = adapter.getData();
            String lastId = contents.isEmpty() ? "0" : contents.get(0).getLiveContentId();
            // Page 0 gets new entries loaded straight into the list; on any other page the tick
            // only checks, so the tab badge can signal new content.
            if (liveActivity.getCurrentPage() == 0)// 当前在内容页时直接刷新，否则只检查更新
                loadContent(lastId, 0);
            else
                checkUpdate(lastId);
        }
    }

    /**
     * The first tick fires 30 seconds after scheduling and then repeats every 30 seconds (30 *
     * 1000 ms). stopPolling is called first to clear any leftover timer or task.
     */
    private void startPolling() {
        if (!timerStarted) {
            stopPolling();
            timer = new Timer();
            pollTask = new RefreshTask();
            timer.schedule(pollTask, 30 * 1000, 30 * 1000);
            timerStarted = true;
        }
    }

    /**
     * Cancels the timer and the task, drops both references and clears the flag, so the next
     * startPolling builds a fresh Timer.
     */
    private void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        timerStarted = false;
    }

    @Override
    public void onDestroy() {
        // Releases every video player and stops the timer before the fragment is destroyed, so
        // polling ticks no longer start requests.
        GSYVideoPlayer.releaseAllVideos();
        stopPolling();
        super.onDestroy();
    }

}
