/*
 * Sets up a live-streaming screen: it loads a live-room record, shows it in the header views and
 * the praise layout, and joins the matching chat room. A room passed in the intent marks the
 * pushing side; that side starts right away and then refreshes the views from the server copy.
 * Without one, the viewer side fetches the room by id first and starts after the reply. A missing
 * chat room id is polled from the server on a background thread until one arrives. Joining the
 * room builds the message list, and the shared message listener filters by chatRoomId to update
 * counts or end the live. Subclasses hook in through onInitLive, onPreInit, onLiveLoaded,
 * onLoadFailed and onLiveFinished.
 */
package com.evnorex.firsthouse.activity.live;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LiveCreateEntity;
import com.evnorex.firsthouse.entity.LiveRoom;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.entity.event.LiveStatusEvent;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.views.RoomMessagesView;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.evnorex.firsthouse.views.fluttering.FlutteringLayout;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;

import rx.functions.Action1;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播活动基类
 */
public abstract class LiveBaseActivity extends BaseActivity {
    protected static final String TAG = "LiveActivity";

    /**
     * LiveBaseActivity_ViewBinding assigns these views from the layout and sets them to null on
     * unbind, so they are only usable between those two points.
     */
    @BindView(R.id.message_view) public RoomMessagesView messageView;
    @BindView(R.id.iv_avatar) public ImageView ivAvatar;
    @BindView(R.id.tv_name) public TextView tvName;
    @BindView(R.id.tv_live_number) public TextView tvLiveNumber;
    @BindView(R.id.ry_person_view) public RelativeLayout ryPersonView;
    @BindView(R.id.tv_likeCount) public TextView tvLikeCount;
    @BindView(R.id.tv_live_time) public TextView tvLiveTime;
    @BindView(R.id.fluttering_layout) public FlutteringLayout flutteringLayout;
    @BindView(R.id.ib_share) public ImageButton ibShare; // 分享
    @BindView(R.id.ly_comment_click) public RelativeLayout lyCommentClick;
    @BindView(R.id.btn_praise) public Button btnPraise;

    /** 环信群组id */
    protected String chatRoomId = "";

    /** 直播id */
    protected String liveId = "";

    /** true：房主或推流端， false：看直播的人 */
    protected boolean isPush = false;

    /** 主播id */
    protected String anchorId;

    /**
     * Refreshed when a LoginEvent reports success; joinChatRoom2 does nothing while this is null.
     */
    private LoginEntity loginUser; // 登录用户信息
    /**
     * Cleared after the first start command, so joining the room again does not send a second one.
     */
    private boolean startSent = true; // 为true时尚未发送开始直播消息
    protected LiveRoom liveRoom; // 直播间信息
    /**
     * Reset from the room in updateViews and changed by the praise callback; audienceNum below is
     * only copied once in initLive.
     */
    protected int audienceCount; // 当前直播人数
    protected int audienceNum;
    protected EMChatRoom chatRoom; // 直播间的聊天室
    /**
     * Set on the UI thread in initMessageList; onMessageChanged ignores every change until then.
     */
    protected boolean messageListReady; // 消息列表已就绪
    protected Handler handler = new Handler();
    private TimerTask heartbeatTask;
    private Timer heartbeatTimer;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before loadLiveRoom, because initLive may call joinChatRoom2, which returns early
        // without a user.
        loginUser = userManager.getLoginEntity();
        loadLiveRoom(savedInstanceState);

        // 订阅登录成功后通知活动
        subscriptions.add(RxBus.getInstance().subscribe(LoginEvent.class, new Action1<LoginEvent>() {

            // A join skipped earlier for lack of a user is retried here once login succeeds.
            @Override public void call(LoginEvent event) {
                if (event.isLoginSucess()) {
                    loginUser = userManager.getLoginEntity();
                    joinChatRoom2();
                }
            }
        }));
    }

    /** 初始化直播 */
    private void initLive(@Nullable Bundle savedInstanceState) {
        // Needs liveRoom to be set; both callers set it first.
        liveId = liveRoom.getLiveId();
        chatRoomId = liveRoom.getChatRoomId();
        isPush = liveRoom.isPush();
        anchorId = liveRoom.getAnchorId();
        audienceNum = liveRoom.getAudienceNum();

        // The subclass hook runs before the join and before updateViews uses the bound views.
        onInitLive(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.clearDarkStatusBarText(this);

        // 加入聊天室
        if (liveRoom.getStatus().equals("1") && !liveRoom.isPush()) {
            if (TextUtils.isEmpty(chatRoomId)) startRoomIdPolling();
            else joinChatRoom2();
        }

        updateViews();
    }

    /** 更新ui */
    private void updateViews() {
        // 将点赞布局置于顶层
        flutteringLayout.bringToFront();
        // The message list is hidden for status "2", the same status posted when a finish command
        // arrives.
        messageView.setScreen(liveRoom.getScreen());
        messageView.setPush(liveRoom.isPush());
        if (liveRoom.getStatus().equals("2"))messageView.setVisibility(View.GONE);

        tvName.setText(liveRoom.getUserName());
        audienceCount = liveRoom.getAudienceNum();
        tvLiveNumber.setText(String.format("%s", audienceCount));
        tvLikeCount.setText(liveRoom.getPraiseNum());
        ImageLoader.loadCircle(ivAvatar, liveRoom.getUserHead(), R.mipmap.live_icon_good_head);

        flutteringLayout.setAudienceCount(audienceCount);
        // The praise count is held as a string, and the layout needs it parsed to an int.
        flutteringLayout.setPraiseCount(Integer.valueOf(liveRoom.getPraiseNum()));
        flutteringLayout.setPraiseCallback(new FlutteringLayout.PraiseCallback() {

            // The layout reports its counts as strings; the audience count is parsed back into the
            // field before it is shown.
            @Override public void onPraiseUpdated(String count, String praise) {
                audienceCount = Integer.valueOf(count);
                tvLiveNumber.setText(String.format("%s", audienceCount));
                tvLikeCount.setText(String.valueOf(praise));
            }
        });

        // Only viewers send heartbeats. startHeartbeat ignores repeat calls, so calling
        // updateViews again does not schedule a second task.
        if (!isPush) startHeartbeat();
    }

    protected abstract void onInitLive(@Nullable Bundle savedInstanceState);

    /** 初始化消息列表 */
    protected void initMessageList() {
        // Posted to the UI thread because this is called from the chat SDK's join callback.
        runOnUiThread(new Runnable() {

            @Override public void run() {
                messageView.loadConversation(chatRoomId);
                messageView.setMessageViewListener(new RoomMessagesView.MessageViewListener() {

                    @Override public void onTextSent(String text) {
                        EMMessage message = EMMessage.createTxtSendMessage(text, chatRoomId);
                        message.setChatType(EMMessage.ChatType.ChatRoom);
                        // The sender's name and avatar travel as message attributes, because
                        // receivers have only the message to show them.
                        message.setAttribute("nickName", loginUser.getUser_name());
                        message.setAttribute("avatarUrl", loginUser.getUser_head());
                        // 发送消息
                        EMClient.getInstance().chatManager().sendMessage(message);
                        message.setMessageStatusCallback(new EMCallBack() {

                            @Override public void onSuccess() {
                                // 跳到最底部
                                runOnUiThread(new Runnable() {

                                    @Override public void run() {
                                        messageView.scrollToBottom();
                                    }
                                });
                            }

                            @Override public void onError(int code, String errMsg) {
                                showToast("\u6d88\u606f\u53d1\u9001\u5931\u8d25\uff01");
                            }

                            @Override public void onProgress(int progress, String status) {}
                        });
                    }

                    @Override public void onMessageClick(EMMessage emMessage) {}

                    @Override public void onCommentDialogDismissed() {}
                });
                // Set only after the view has its conversation and listener, so onMessageChanged
                // never refreshes a list that is half built.
                messageListReady = true;
                LogUtil.logInfo("----onMessageListInit--");
            }
        });
    }

    /** 构建分享数据 */
    protected ShareData buildShareData() {
        // Returns null until a room is loaded; onClick then shows no dialog.
        if (liveRoom == null) return null;

        ShareData shareData = new ShareData();
        shareData.setTitle(liveRoom.getLiveTitle());
        shareData.setContent("\u8fd9\u91cc\u662f " + liveRoom.getUserName()
                + " Ta\u7684\u76f4\u64ad\uff0c\u5feb\u6765\u770b\u770b\u5427\uff01");
        shareData.setImgPath(liveRoom.getLiveImg());
        shareData.setUrl(liveRoom.getShareUrl());
        return shareData;
    }

    /**
     * Built on the first share click and then reused; its listeners keep the ShareData captured on
     * that first click.
     */
    private ShareDialog shareDialog;

    @Override public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ib_share:
                final ShareData shareData = buildShareData();
                if (shareData != null) {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(this, new ShareDialog.ShareListenerAdapter() {

                            @Override public void onQqShare() {
                                ShareHelper.shareToQq(shareData, LiveBaseActivity.this);
                            }

                            @Override public void onQzoneShare() {
                                ShareHelper.shareToQzone(shareData, LiveBaseActivity.this);
                            }

                            @Override public void onWechatShare() {
                                // 分享微信
                                ShareHelper.shareToWeixin(shareData, LiveBaseActivity.this);
                            }

                            @Override public void onWechatCircleShare() {
                                ShareHelper.shareToWeixinCircle(shareData, LiveBaseActivity.this);
                            }
                        });
                    }
                    shareDialog.show();
                }
                break;
        }
    }

    /**
     * Every handler looks only at the last message of each batch and drops anything not sent to
     * the current chatRoomId.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override public void onMessageReceived(List<EMMessage> messages) {
            EMMessage msg = messages.get(messages.size() - 1);
            LogUtil.logInfo("--msg------messages----" + msg.toString());
            // 判断类型为聊天室类型, 的群消息
            if (msg.getChatType() == EMMessage.ChatType.ChatRoom && msg.getTo()
                    .equals(chatRoomId)) {
                runOnUiThread(new Runnable() {

                    @Override public void run() {
                        messageView.scrollToBottom();
                    }
                });
            }
        }

        @Override public void onCmdMessageReceived(List<EMMessage> messages) {
            EMMessage cmdMsg = messages.get(messages.size() - 1);
            LogUtil.logInfo("--cmd------messages----" + cmdMsg.toString());
            String action = ((EMCmdMessageBody) cmdMsg.getBody()).action();
            // 判断类型为聊天室类型, 的群消息
            if (cmdMsg.getChatType() != EMMessage.ChatType.ChatRoom || !cmdMsg.getTo()
                    .equals(chatRoomId)) return;

            if ("cmd_live_praise".equals(action)) { // 点赞
                // Defaults when an attribute is missing: 0 people, 1 praise to animate, 0 total.
                final int personCount = cmdMsg.getIntAttribute("live_person_count", 0);
                final int praiseCount = cmdMsg.getIntAttribute("live_praise_count", 1);
                final int praiseTotal = cmdMsg.getIntAttribute("live_praise_total_count", 0);

                runOnUiThread(new Runnable() {

                    @Override public void run() {
                        flutteringLayout.startCountdown(praiseCount);
                        // A label is only rewritten when the incoming count is not below the count
                        // the layout holds when this runnable runs.
                        if (personCount >= flutteringLayout.getAudienceCount()) {
                            tvLiveNumber.setText(String.valueOf(personCount));
                        }
                        if (praiseTotal >= flutteringLayout.getPraiseCount()) {
                            tvLikeCount.setText(String.valueOf(praiseTotal));
                        }
                    }
                });

                // The counts are stored on the layout from the callback thread, outside the posted
                // runnable.
                flutteringLayout.setAudienceCount(personCount);
                flutteringLayout.setPraiseCount(praiseTotal);
            } else if ("cmd_live_finish".equals(action)) { // 结束
                runOnUiThread(new Runnable() {

                    @Override public void run() {
                        // Only viewers react to the finish command. The posted status "2" matches
                        // the status that hides the message list.
                        if (!isPush) {
                            RxBus.getInstance().post(new LiveStatusEvent(liveId, "2"));
                            onLiveFinished();
                        }
                    }
                });
            }
        }

        @Override public void onMessageRead(List<EMMessage> messages) {}

        @Override public void onMessageDelivered(List<EMMessage> messages) {}

        @Override public void onMessageRecalled(List<EMMessage> messages) {}

        @Override public void onMessageChanged(EMMessage emMessage, Object change) {
            // 刷新消息
            if (!messageListReady) return;
            // The change must belong to the current chat room before the list is redrawn.
            if (emMessage.getChatType() == EMMessage.ChatType.ChatRoom && emMessage.getTo()
                    .equals(chatRoomId) && messageListReady) messageView.refreshMessages();
        }
    };

    /**
     * Empty by default; subclasses override it to react when a viewer sees the live end.
     */
    protected void onLiveFinished() {}

    /** 请求群组id */
    private void requestChatRoomId() {
        // Sends the live id. On success the returned group id is stored in both liveRoom and
        // chatRoomId, which ends the polling loop, and then the join is tried.
        OkGo.post(ApiConfig.createChatRoomUrl()).tag(this)
                .params("liveId", liveId).execute(new ApiCallback() {

            @Override public void onSuccess(Object o, Call call, Response response) {
                onResponse((BaseResponse) o, call, response);
            }

            public void onResponse(BaseResponse<LiveCreateEntity> response,
                                   Call call, Response rawResponse) {
                liveRoom.setChatRoomId(response.data.getHxGroupId());
                chatRoomId = liveRoom.getChatRoomId();
                joinChatRoom2();
            }

            @Override public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /** 加入聊天室 */
    protected void joinChatRoom2() {
        // Needs both a room id and a logged-in user. Otherwise it returns quietly, and polling or
        // the login subscription calls it again later.
        if (TextUtils.isEmpty(chatRoomId) || (loginUser == null)) return;

        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack() {

            @Override public void onSuccess(Object value) {
                onJoined((EMChatRoom) value);
            }

            public void onJoined(EMChatRoom chatRoom) {
                LiveBaseActivity.this.chatRoom = chatRoom;
                initMessageList();
                // The start command goes out once, and only from the pushing side.
                if (isPush && startSent) {
                    // 发送开始直播命令消息
                    EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    cmdMsg.setTo(chatRoomId);
                    cmdMsg.addBody(new EMCmdMessageBody("cmd_live_start"));
                    cmdMsg.setChatType(EMMessage.ChatType.ChatRoom);
                    EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                    startSent = false;
                }
            }

            @Override public void onError(final int error, String errorMsg) {
                // Codes 603 and 703 share one toast-and-finish branch, and 704 has its own. Every
                // error, including these, then reaches the status check below.
                switch (error) {
                    case 603:
                    case 703:
                        showToast("\u4f60\u6ca1\u6709\u6743\u9650\u52a0\u5165\u6b64\u623f\u95f4");
                        finish();
                        break;
                    case 704: // 房间成员已满
                        showToast("\u623f\u95f4\u6210\u5458\u5df2\u6ee1");
                        finish();
                        break;
                }
                LogUtil.logInfo("--\u52a0\u5165\u804a\u5929\u5ba4\u5931\u8d25----" + errorMsg);
                if (liveRoom.getStatus().equals("1")) {
                    // 加入聊天室失败，轮询聊天室id，尝试加入
                    chatRoomId = "";
                    liveRoom.setChatRoomId("");
                    startRoomIdPolling();
                }
            }
        });
    }

    protected void onPreInit() {}

    protected void onLiveLoaded() {}

    protected void onLoadFailed() {}

    Thread roomIdThread;

    /** 开始轮询环信群组id */
    protected void startRoomIdPolling() {
        // Starts nothing while an earlier poller thread is still alive, so repeated failures never
        // run two loops.
        if (TextUtils.isEmpty(chatRoomId) && (roomIdThread == null || !roomIdThread.isAlive())) {
            roomIdThread = new Thread() {

                @Override public void run() {
                    // The loop stops when the activity is finishing or when a response on the UI
                    // thread has filled chatRoomId.
                    while (!isFinishing() && TextUtils.isEmpty(chatRoomId)) {
                        runOnUiThread(new Runnable() {

                            @Override public void run() {
                                // The id is checked again on the UI thread, since an earlier
                                // response may have filled it after the loop's check.
                                if (TextUtils.isEmpty(chatRoomId)) requestChatRoomId();
                            }
                        });
                        try {
                            // Waits 3000 to 5999 ms between requests: nextInt(3000) gives 0 to
                            // 2999, and 3000 is added.
                            Thread.sleep(new Random().nextInt(3000) + 3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // A daemon thread, so it does not keep the process alive.
            roomIdThread.setDaemon(true);
            roomIdThread.start();
        }
    }

    /** 加载直播室 */
    protected final void loadLiveRoom(@Nullable Bundle savedInstanceState) {
        onPreInit();

        // Keeps liveRoom if it is already set; otherwise it reads the serializable "liveroom"
        // extra.
        if (liveRoom == null) liveRoom = (LiveRoom) getIntent().getSerializableExtra("liveroom");

        if (liveRoom != null) {
            onLiveLoaded();
            // A room handed in by the intent marks the pushing side, so both the field and the
            // room get isPush true.
            liveRoom.setPush(isPush = true);
            // Screen 0 means portrait and any other value means landscape; the viewer path reads
            // the same rule from the "screen" extra.
            setRequestedOrientation(liveRoom.getScreen() == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The pushing side starts at once, and the fetch that follows passes false, so its
            // reply only refreshes the views.
            initLive(savedInstanceState);
            fetchLiveRoom(liveRoom.getLiveId(), false, savedInstanceState);
        } else {
            String extraLiveId = getIntent().getStringExtra("liveId");
            isPush = false;
            setRequestedOrientation(getIntent().getIntExtra("screen", 0) == 0 ?
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The viewer has only an id, so initLive waits for the server reply.
            fetchLiveRoom(extraLiveId, true, savedInstanceState);
        }
    }

    /** 通过id请求直播室 */
    private void fetchLiveRoom(String liveId, final boolean initAfterLoad,
                               @Nullable final Bundle savedInstanceState) {
        // type is 1 for the pushing side and 0 for a viewer.
        OkGo.post(ApiConfig.openLiveUrl()).tag(this).params("liveId", liveId)
                .params("type", isPush ? 1 : 0).execute(new ApiCallback() {

            @Override public void onSuccess(Object o, Call call, Response response) {
                onResponse((BaseResponse) o, call, response);
            }

            public void onResponse(BaseResponse<LiveRoom> response, Call call,
                                   Response rawResponse) {
                onLiveLoaded();

                // The server copy replaces the local room, so the local isPush flag is set on it
                // again.
                liveRoom = response.data;
                liveRoom.setPush(isPush);

                if (initAfterLoad) initLive(savedInstanceState);
                else updateViews();
            }

            @Override public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                // A failed fetch calls the onLoadFailed hook for subclasses.
                onLoadFailed();
            }
        });
    }

    private boolean heartbeatRunning = false;

    // 开始心跳
    private void startHeartbeat() {
        if (!heartbeatRunning) {
            heartbeatRunning = true;
            if (heartbeatTimer == null) heartbeatTimer = new Timer();
            if (heartbeatTask == null) {
                heartbeatTask = new TimerTask() {

                    @Override public void run() {
                        // Runs on the Timer thread every 30 s, after a first delay of 30 s.
                        flutteringLayout.praiseLive(liveId);
                    }
                };
            }
            heartbeatTimer.schedule(heartbeatTask, 30000, 30000);
        }
    }

    // 结束心跳
    private void stopHeartbeat() {
        if (heartbeatTimer != null) heartbeatTimer.cancel();
        if (heartbeatTask != null) heartbeatTask.cancel();

        // Cleared so that startHeartbeat's guard no longer treats the heartbeat as running.
        heartbeatRunning = false;
    }

    @Override protected void onDestroy() {
        // Sends one last praiseLive before the heartbeat stops.
        flutteringLayout.praiseLive(liveId);
        stopHeartbeat();
        if (liveRoom != null) {
            // Asks the chat client to delete this room's conversation and its messages.
            EMClient.getInstance().chatManager().deleteConversation(liveRoom.getChatRoomId(), true);
        }
        super.onDestroy();
    }
}
