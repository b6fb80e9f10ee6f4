/*
 * Shows one live broadcast's discussion inside OfficialLiveDetailActivity, in a mode picked by the
 * type argument. One mode is a server-backed comment list with pull-to-refresh, paging and a
 * 30-second poll for newer comments; the other is a chat-room message list fed by the Hyphenate
 * EMClient SDK. The host activity must implement LiveRoomCallback, because onAttach casts it; the
 * chat-room listener reports praise counts, live start and finish commands, and chat changes to
 * it. The flags hasNewComments and hasNewMessage record unseen content, are read back through
 * hasNewContent, and each change to them is followed by liveActivity.updateTabBadges().
 * onDestroyView stops the poll, removes the listener and leaves the room.
 */
package com.evnorex.firsthouse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.live.OfficialLiveDetailActivity;
import com.evnorex.firsthouse.adapter.LiveCommentAdapter;
import com.evnorex.firsthouse.adapter.LiveCommentRecyclerAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LiveCommentListEntity;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.animator.CustomItemAnimator;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The load-more and refresh listeners are wired only in the comment-list modes; live mode has no
 * load-more and keeps pull-to-refresh off.
 */
public class LiveCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.progress_activity) ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    /**
     * These values serve twice: as the page type passed to newInstance, and as the request type
     * sent to the comment API. As a request type, TYPE_LIVE loads a page after lastId, or the
     * first page when lastId is "0". TYPE_REFRESH prepends the returned items, with lastId taken
     * from the top item.
     */
    public static final int TYPE_REFRESH = 0;  //点击刷新
    public static final int TYPE_LIVE = 1;  //直播中
    public static final int TYPE_REPLAY = 2;  //直播结束

    /**
     * Limits parameters annotated with CommentType to the three constants above.
     */
    @IntDef({TYPE_REFRESH, TYPE_LIVE, TYPE_REPLAY})
    private @interface CommentType {
    }

    /**
     * liveActivity and callback both hold the attached context, cast two ways. commentAdapter is
     * created only when type is not TYPE_LIVE, and liveMessageAdapter only when it is.
     */
    private OfficialLiveDetailActivity liveActivity;
    private LiveRoomCallback callback;
    private LiveCommentAdapter commentAdapter;
    private LiveCommentRecyclerAdapter liveMessageAdapter;

    private int type;  //页面类型
    private boolean joinedChatRoom;  //是否已成功加入聊天室
    private String chatRoomId;  //聊天室ID
    private EMMessageListener messageListener;
    /**
     * Set on the first successful comment load and never reset.
     */
    private boolean loaded;


    public boolean isLoaded() {
        return loaded;
    }

    public boolean isJoinedChatRoom() {
        return joinedChatRoom;
    }

    /**
     * The arguments are read later by onCreateView, the request builders and getPageTitle2. An
     * empty or null chatRoomId makes joinChatRoom skip joining.
     */
    public static LiveCommentFragment newInstance(String newsId, String name, @CommentType int type, String chatRoomId) {
        Bundle args = new Bundle();
        args.putString("newsId", newsId);
        args.putString("name", name);
        args.putInt("type", type);
        args.putString("chatRoomId", chatRoomId);
        LiveCommentFragment commentFragment = new LiveCommentFragment();
        commentFragment.setArguments(args);
        return commentFragment;
    }

    @Override
    public String getPageTitle2() {
        // Bundle.getString with a default returns "评论" when the name argument is absent or null.
        return getArguments().getString("name", "评论");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements LiveRoomCallback and is an
        // OfficialLiveDetailActivity.
        callback = (LiveRoomCallback) context;
        liveActivity = (OfficialLiveDetailActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_content, container, false);
        ButterKnife.bind(this, view);
        // A missing type argument falls back to replay mode.
        type = getArguments().getInt("type", TYPE_REPLAY);
        chatRoomId = getArguments().getString("chatRoomId");
        recyclerView.setLayoutManager(new LinearLayoutManager(liveActivity));
        recyclerView.setItemAnimator(new CustomItemAnimator());
        if (type == TYPE_LIVE) {
            refreshLayout.setEnableRefresh(false);
            liveMessageAdapter = new LiveCommentRecyclerAdapter(liveActivity);
            recyclerView.setAdapter(liveMessageAdapter);
        } else {
            commentAdapter = new LiveCommentAdapter();
            commentAdapter.setLoadMoreView(new LoadMoreFooter());

            refreshLayout.setOnRefreshListener(this);
            commentAdapter.setOnLoadMoreListener(this, recyclerView);
            refreshLayout.setEnableRefresh(true);
            commentAdapter.setEnableLoadMore(true);
            recyclerView.setAdapter(commentAdapter);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final int topPadding = DensityUtil.dp2px(liveActivity, 100.0F);
        // The two conditions give three paths. TYPE_REFRESH both loads comments and joins the chat
        // room. TYPE_LIVE only joins and shows the empty view until chat history is loaded.
        // TYPE_REPLAY only loads comments.
        if (type != TYPE_LIVE) {
            progressActivity.showLoading(topPadding);
            loadComments("0", TYPE_LIVE);
        }
        if (type != TYPE_REPLAY) {
            joinChatRoom();
            if (type == TYPE_LIVE) {
                progressActivity.showEmpty(topPadding);
            }
        }
    }

    /**
     * 刷新评论列表
     *
     * @param lastId 起始评论的ID
     * @param type   刷新类型， {@link LiveCommentFragment#TYPE_LIVE} 下拉、加载更多  {@link LiveCommentFragment#TYPE_REFRESH} 获取新评论
     */
    private void loadComments(final String lastId, @CommentType final int type) {
        final int topPadding = DensityUtil.dp2px(liveActivity, 100.0F);
        // Requests are tagged with this fragment; newsId comes from the arguments, and the type
        // and lastId cursor come from the caller.
        PostRequest request = OkGo.post(ApiConfig.liveCommentUrl()).tag
                (this)
                .params("newsId", getArguments().getString("newsId"))
                .params("type", type).params("lastId", lastId);
        request.execute(new ApiCallback<BaseResponse<LiveCommentListEntity>>() {

            @Override
            public void onSuccess(BaseResponse<LiveCommentListEntity> response, Call call, Response okGoResponse) {
                loaded = true;
                // The content view is shown first; the empty check below may switch back to the
                // empty view.
                progressActivity.showContent();
                if (type == TYPE_LIVE) {
                    // "0" marks the first page, so the list is replaced; any other cursor appends.
                    // A pageMore of 0 ends load-more for good; any other value lets another page
                    // be requested.
                    if (lastId.equals("0")) {
                        commentAdapter.setNewData(response.data.getPageList());
                    } else {
                        commentAdapter.addData(response.data.getPageList());
                    }
                    if (response.data.getPageMore() == 0) {
                        commentAdapter.loadMoreEnd();
                    } else {
                        commentAdapter.loadMoreComplete();
                    }
                } else if (type == TYPE_REFRESH) {
                    // The new items go in at index 0. The toast count comes from pageAll, not the
                    // list size: a pageAll of 3 toasts "为您更新了3条新评论" and scrolls to the top.
                    commentAdapter.addData(0, response.data.getPageList());
                    int newComments = response.data.getPageAll();
                    if (newComments > 0) {
                        showToast("为您更新了" + newComments + "条新评论");
                        recyclerView.scrollToPosition(0);
                    }
                    // The fetched comments are now visible, so the unseen flag is cleared and the
                    // badges are redrawn.
                    if (hasNewComments) {
                        hasNewComments = false;
                        liveActivity.updateTabBadges();
                    }
                }
                if (commentAdapter.getData().isEmpty()) {
                    progressActivity.showEmpty(topPadding);
                }
                // Only the first success starts the poll, because timerStarted blocks restarts
                // until stopRefreshTimer resets it.
                startRefreshTimer();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failure with the "0" cursor replaces the list with an error view whose retry
                // reloads the first page. Failure with any other cursor, whether paging or
                // refresh, marks load-more as failed.
                if (lastId.equals("0")) {
                    progressActivity.showError(topPadding, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            progressActivity.showLoading(topPadding);
                            loadComments("0", TYPE_LIVE);
                        }
                    });
                } else {
                    commentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(BaseResponse<LiveCommentListEntity> response, Exception e) {
                super.onAfter(response, e);
                // onAfter follows both success and error, so the pull-to-refresh spinner stops
                // either way.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 清除新消息标记，或加载新评论
     */
    public void reloadComments() {
        // Live mode only clears the unseen-message flag. The other modes request comments using
        // the top item's id, or "0" when the list is empty.
        if (type == TYPE_LIVE) {
            hasNewMessage = false;
            liveActivity.updateTabBadges();
        } else {
            final List<LiveCommentListEntity.LiveComment> dataList = commentAdapter.getData();
            String lastId = dataList.isEmpty() ? "0" : dataList.get(0).getCommentId();
            loadComments(lastId, TYPE_REFRESH);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the first page and replaces the list.
        loadComments("0", TYPE_LIVE);
    }

    @Override
    public void onLoadMoreRequested() {
        List<LiveCommentListEntity.LiveComment> dataList = commentAdapter.getData();
        // The bottom item, the last one loaded, supplies the paging cursor.
        loadComments(dataList.get(dataList.size() - 1).getCommentId(), TYPE_LIVE);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        // Live mode keeps pull-to-refresh off whatever the argument.
        if (type == TYPE_LIVE) {
            refreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.setEnableRefresh(refreshEnabled);
        }
    }

    /**
     * Only updates the badge flag from the server's answer; no comments are loaded here. The poll
     * uses it when the user is not on page 1.
     */
    private void checkNewComments(String lastId) {
        PostRequest request = OkGo.post(ApiConfig.newCommentUrl()).tag(this)
                .params("newsId", getArguments().getString("newsId")).params("lastId", lastId);
        request.execute(new ApiCallback<BaseResponse<ResultEntity>>() {
            @Override
            public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response okGoResponse) {
                // The result overwrites the flag, true or false, and the badges are redrawn either
                // way.
                hasNewComments = response.data.isResult();
                liveActivity.updateTabBadges();
            }
        });
    }

    /**
     * 有新评论
     */
    private boolean hasNewComments = false;

    /**
     * Posts the text as a JSON body. On success, the returned comment is put at the top of the
     * adapter's own list, setNewData is called with that same list to redraw it, and the view
     * scrolls to the top. Needs commentAdapter, so it applies only outside live mode.
     */
    public void sendComment(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", getArguments().getString("newsId"));
        params.put("commentContent", content);
        PostRequest request = OkGo.post
                (ApiConfig.addLiveCommentUrl()).tag(this)
                .upJson(JsonUtils.toJson(params));
        request.execute(new LoadingCallback<BaseResponse<LiveCommentListEntity.LiveComment>>(liveActivity) {

            @Override
            public void onSuccess(BaseResponse<LiveCommentListEntity.LiveComment> response, Call call, Response okGoResponse) {
                progressActivity.showContent();
                LiveCommentListEntity.LiveComment liveComment = response.data;
                List<LiveCommentListEntity.LiveComment> dataList = commentAdapter.getData();
                dataList.add(0, liveComment);
                commentAdapter.setNewData(dataList);
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast("评论提交失败，请稍后重试！");
            }
        });
    }

    /**
     * 有新消息
     */
    private boolean hasNewMessage = false;
    /**
     * Makes onLiveStarted fire at most once per fragment instance, however many start commands
     * arrive.
     */
    private boolean liveStarted = false;

    /**
     * Sends a chat-room text message to chatRoomId carrying the sender's avatar and nickname as
     * attributes; only a successful send notifies the activity. The current user's getters are
     * called, so a login entity must exist.
     */
    public void sendChatMessage(String msg) {
        LoginEntity currentUser = userManager.getLoginEntity();
        EMMessage message = EMMessage.createTxtSendMessage(msg, chatRoomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("avatarUrl", currentUser.getUser_head());
        message.setAttribute("nickName", currentUser.getUser_name());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                callback.onChatChanged();
            }

            @Override
            public void onError(int error, String s) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void joinChatRoom() {
        // With no room id or no logged-in user there is nothing to join, so the content view is
        // shown and joinedChatRoom stays false.
        if (TextUtils.isEmpty(chatRoomId) || userManager.getLoginEntity() == null) {
            progressActivity.showContent();
            return;
        }
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                handleJoined(value);
            }

            // The message listener is registered only after a successful join.
            public void handleJoined(EMChatRoom chatRoom) {
                joinedChatRoom = true;
                registerMessageListener();
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Codes 603 and 703 toast a permission error and 704 a full room; each finishes
                // the activity before the retry below is scheduled.
                if (error == 603 || error == 703) {
                    showToast("你没有权限加入此房间");
                    finishActivity();
                } else if (error == 704) {
                    //成员已满
                    showToast("房间成员已满");
                    finishActivity();
                }
                // Every other error retries after three seconds while the activity is not
                // finishing; the codes handled above have finished it.
                progressActivity.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!liveActivity.isFinishing()) {
                            joinChatRoom();
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * Called from onDestroyView whether or not the join succeeded.
     */
    private void leaveChatRoom() {
        EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
    }

    private void registerMessageListener() {
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Only the last message of the batch is checked; it counts only if it is addressed
                // to this room as a chat-room message. In that case the unseen flag is set
                // whenever page 1 is not current and cleared when it is.
                if (liveActivity != null && !liveActivity.isFinishing() && type == TYPE_LIVE) {
                    EMMessage message = messages.get(messages.size() - 1);
                    if (chatRoomId.equals(message.getTo()) && message.getChatType() == EMMessage.ChatType.ChatRoom) {
                        hasNewMessage = liveActivity.getCurrentPage() != 1;
                        callback.onChatChanged();
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                if (liveActivity != null && !liveActivity.isFinishing()) {
                    // Every command of the batch is handled, in order.
                    for (EMMessage message : messages) {
                        LogUtil.logInfo("--cmd------messages----" + message.toString());
                        final String action = ((EMCmdMessageBody) message.getBody()).action();
                        if ("cmd_live_praise".equals(action)) {
                            // Missing attributes default to 0 people, 1 praise and 0 total. The
                            // values are passed in the interface's order: praise, total, people.
                            int personNumber = message.getIntAttribute("live_person_count", 0);
                            int praiseNumber = message.getIntAttribute("live_praise_count", 1);
                            int praiseNumberTotal = message.getIntAttribute("live_praise_total_count", 0);
                            callback.onPraiseUpdate(praiseNumber, praiseNumberTotal, personNumber);
                        } else if ("cmd_live_finish".equals(action)) {
                            // Finish is reported only in live mode; start only outside replay
                            // mode, and once per fragment instance.
                            if (type == TYPE_LIVE) {
                                //直播结束
                                callback.onLiveFinished();
                            }
                        } else if ("cmd_live_start".equals(action)) {
                            if (type != TYPE_REPLAY && !liveStarted) {
                                liveStarted = true;
                                callback.onLiveStarted();
                            }
                        }
                    }
                }
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                // Edits to existing messages are forwarded only in live mode.
                if (liveActivity != null && !liveActivity.isFinishing() && type == TYPE_LIVE) {
                    callback.onChatChanged();
                }
            }
        };
        // The listener is held by the EMClient singleton, so onDestroyView removes it again.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Works only in live mode, where liveMessageAdapter exists. The first call attaches the room's
     * conversation, with true asking the SDK to create it if absent; later calls just reload. The
     * view then shows empty, or scrolls to the last item.
     */
    public void loadChatHistory() {
        if (!liveMessageAdapter.isLoaded()) {
            EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(chatRoomId, EMConversation.EMConversationType
                    .ChatRoom, true);
            liveMessageAdapter.setConversation(emConversation);
        }
        liveMessageAdapter.reloadMessages();
        if (liveMessageAdapter.getItemCount() == 0) {
            progressActivity.showEmpty(DensityUtil.dp2px(liveActivity, 100.0F));
        } else {
            progressActivity.showContent();
            recyclerView.scrollToPosition(liveMessageAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped first so no poll fires during teardown; then the listener is
        // removed and the room is left, before super runs.
        stopRefreshTimer();
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        leaveChatRoom();
        super.onDestroyView();
    }

    /**
     * Poll state: the Timer and its task are recreated on each start, and timerStarted guards
     * against double starts.
     */
    private Timer timer;
    private RefreshTask refreshTask;
    private boolean timerStarted;

    private void startRefreshTimer() {
        if (!timerStarted) {
            stopRefreshTimer();
            timer = new Timer();
            refreshTask = new RefreshTask();
            // First run 30000 ms after the first successful load, then every 30000 ms.
            timer.schedule(refreshTask, 30 * 1000, 30 * 1000);
            timerStarted = true;
        }
    }

    private void stopRefreshTimer() {
        if (timer != null) {
            // Cancelling the timer drops its scheduled task and purge clears the queue; resetting
            // timerStarted lets startRefreshTimer schedule again.
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        timerStarted = false;
    }

    /**
     * Runs on the Timer's own thread. It exists only after a successful comment load, so only
     * outside live mode, where commentAdapter is set. On page 1 it prepends newer comments
     * directly; otherwise it only checks for them and updates the badge flag.
     */
    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            List<LiveCommentListEntity.LiveComment> dataList = commentAdapter.getData();
            String lastId = dataList.isEmpty() ? "0" : dataList.get(0).getCommentId();
            if (liveActivity.getCurrentPage() == 1) {
                loadComments(lastId, LiveCommentFragment.TYPE_REFRESH);
            } else {
                checkNewComments(lastId);
            }
        }
    }

    /**
     * Reports the unseen flag that belongs to the current mode: chat messages in live mode,
     * comments otherwise.
     */
    public boolean hasNewContent() {
        if (type == TYPE_LIVE) {
            return hasNewMessage;
        } else {
            return hasNewComments;
        }
    }

    /**
     * Implemented by the host activity; the chat-room listener and sendChatMessage call it.
     */
    public interface LiveRoomCallback {
        void onLiveStarted();

        void onLiveFinished();

        void onChatChanged();

        void onPraiseUpdate(int praise, int praiseTotal, int personNum);
    }
}
