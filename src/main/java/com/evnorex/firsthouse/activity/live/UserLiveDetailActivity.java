/*
 * Plays a room either as a live stream or as a recorded video, chosen by the room's status, and
 * shows an end panel with a blurred cover once the stream finishes. LiveBaseActivity drives the
 * flow through hooks: onPreInit shows loading, onInitLive reads the room, sets up the player and
 * starts it, onLiveLoaded and onLoadFailed switch the progress view, and onLiveFinished swaps the
 * player for the end panel. The chat message listener is added on resume and removed on stop, and
 * the chat room is left on destroy.
 */
package com.evnorex.firsthouse.activity.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.VideoWidgets.UserLiveVideoPlayer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class UserLiveDetailActivity extends LiveBaseActivity {

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.video_player)
    UserLiveVideoPlayer videoPlayer;

    @BindView(R.id.fl_endPanel)
    FrameLayout flEndPanel;
    @BindView(R.id.iv_endImg)
    ImageView ivEndImg;
    @BindView(R.id.iv_endAvatar)
    ImageView ivEndAvatar;
    @BindView(R.id.tv_endName)
    TextView tvEndName;

    /**
     * True only when the room status equals "1"; it decides the stream URL, chat and floating
     * avatars.
     */
    private boolean isLive;
    /**
     * Either the live pull URL or the recorded video URL, picked in updateViews.
     */
    private String playUrl;
    private String coverImg;

    /**
     * Tag that groups this player's instance inside the video library.
     */
    private static final String PLAY_TAG = "WatchLiveOrVideoActivity_PlayTag";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_live_detail;
    }

    @Override
    protected void onInitLive(@Nullable Bundle savedInstanceState) {
        // updateViews must run first, because applyLiveState and startPlayback read the fields it
        // fills.
        updateViews();
        applyLiveState();
        startPlayback();
        // Floating avatars for the chat room are scheduled only while live; a recorded video gets
        // none.
        if (isLive) {
            flutteringLayout.scheduleAvatar(chatRoomId);
        }
    }

    private void updateViews() {
        isLive = liveRoom.getStatus().equals("1");
        // For example, status "1" plays getLivePullUrl(), while any other status plays
        // getVideoUrl().
        playUrl = liveRoom.getStatus().equals("1") ? liveRoom.getLivePullUrl() : liveRoom.getVideoUrl();
        coverImg = liveRoom.getLiveImg();
    }

    private void applyLiveState() {
        // The live-time label is not used on the viewer side, so it is hidden for both modes.
        tvLiveTime.setVisibility(View.GONE);
        // The player gets the mode and cover here, before setUp, so it starts in the matching
        // mode.
        videoPlayer.setLiveState(isLive, coverImg);
        // Chat input is enabled only for a live room.
        messageView.setChatEnable(isLive);
    }

    private void startPlayback() {
        videoPlayer.setPlayTag(PLAY_TAG);
        videoPlayer.setUp(playUrl,false,"");
        // Needs setUp first, since it plays the URL given there.
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onLiveFinished() {
        // The player is released before the panel appears, so playback stops and the panel is not
        // drawn over a running stream.
        videoPlayer.release();
        flEndPanel.setVisibility(View.VISIBLE);
        ImageLoader.loadBlurredDefault(ivEndImg, coverImg);
        ImageLoader.loadHead(ivEndAvatar, liveRoom.getUserHead());
        // Copies the name already shown in the header instead of reading it from the room again.
        tvEndName.setText(tvName.getText());
    }

    // -----------------------------------------------------------------------------------------------------------------
    // 视图切换

    @Override
    protected void onPreInit() {
        progressActivity.showLoading();
    }

    @Override
    protected void onLiveLoaded() {
        progressActivity.showContent();
    }

    @Override
    protected void onLoadFailed() {
        progressActivity.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry calls the base loader with a null bundle, which restarts the loading cycle
                // from onPreInit.
                loadLiveRoom(null);
            }
        });
    }

    // -----------------------------------------------------------------------------------------------------------------
    // 视图事件

    @OnClick({R.id.ib_close, R.id.stv_confirmEnd, R.id.btn_praise})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.ib_close:
            case R.id.stv_confirmEnd:
                // Both the close button and the end panel's confirm button leave the activity.
                finish();
                break;
            case R.id.btn_praise:
                LoginEntity user = userManager.getLoginEntity();
                // Uses the user's head image when logged in with a non-empty one; otherwise a
                // generic icon floats.
                if(user != null && !TextUtils.isEmpty(user.getUser_head())) {
                    flutteringLayout.addFloatingAvatar(user.getUser_head());
                } else {
                    flutteringLayout.addFloatingIcon();
                }
                // The praise is sent to the chat room in both cases, after the local animation.
                flutteringLayout.sendPraiseCommand(chatRoomId);
                break;
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // 生命周期管理

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the listener added in onResume, so chat messages stop arriving once the
        // activity is no longer visible.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EaseUI.getInstance().popActivity(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseUI.getInstance().pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // A live stream is restarted with retryPlay, while a recorded video resumes from where
        // onPause paused it.
        if (videoPlayer.isLiveMode()) {
            videoPlayer.retryPlay();
        } else {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        // All players are released before super.onDestroy.
        GSYVideoPlayer.releaseAllVideos();
        // The room is left only if joining got far enough to set messageListReady.
        if(messageListReady) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
        }
        super.onDestroy();
    }
}
