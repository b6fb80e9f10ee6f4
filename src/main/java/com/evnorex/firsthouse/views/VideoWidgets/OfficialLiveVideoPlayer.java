/*
 * Specialises the standard GSY video player for official streams that can switch into a live mode,
 * in which time labels, the progress bar, gestures, double-taps and clicks are turned off. init
 * must run before anything else, because it looks up the suspend overlay, loading background and
 * label that setLiveState and resolveUIState use. Each resolveUIState call first cancels any
 * pending retry. In live mode it then shows or hides the suspend overlay and changes the loading
 * label, and for state 7 it queues a delayed retry message. uiHandler turns that message into
 * prepareVideo plus a restart of the control-hide timer, and retryPlay sends the same message at
 * once.
 */
package com.evnorex.firsthouse.views.VideoWidgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.util.ImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OfficialLiveVideoPlayer extends StandardGSYVideoPlayer {

    private static final String LOADING_TEXT = "正在加载中...";
    private static final String ANCHOR_RETURN_TEXT = "主播马上回来...";
    private FrameLayout suspendLayout;
    private ImageView loadingBackground;
    private TextView loadingLabel;

    /**
     * Read by the touch, click, toggle and UI-state overrides; it stays false until setLiveState
     * is called, so the player starts with the base behaviour.
     */
    private boolean liveMode = false;

    /**
     * Built with the looper of the thread that constructs the view. Message 0 re-prepares the
     * video and restarts the timer that hides the controls.
     */
    private final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                prepareVideo();
                startDismissControlViewTimer();
                return true;
            }
            return true;
        }
    });

    public boolean isLiveMode() {
        return liveMode;
    }

    public void setLiveState(boolean isLive, String coverUrl) {
        this.liveMode = isLive;
        // The blurred background is loaded even for an empty coverUrl, while the thumbnail is
        // loaded only for a non-empty one, so an earlier thumbnail stays in place.
        ImageLoader.loadBlurredDefault(loadingBackground, coverUrl);
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader.load((ImageView) getThumbImageView(), coverUrl);
        }

        mCurrentTimeTextView.setVisibility(isLive ? View.INVISIBLE : View.VISIBLE);
        mTotalTimeTextView.setVisibility(isLive ? View.INVISIBLE : View.VISIBLE);
        mProgressBar.setVisibility(isLive ? View.INVISIBLE : View.VISIBLE);
        // Gesture handling on the video surface is enabled only outside live mode.
        setIsTouchWiget(!isLive);
    }

    public OfficialLiveVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public OfficialLiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfficialLiveVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.official_live_video_layout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout's cover image becomes the thumb view, so the thumbnail load in setLiveState
        // targets it.
        setThumbImageView((ImageView) findViewById(R.id.iv_cover));
        suspendLayout = (FrameLayout) findViewById(R.id.suspend);
        loadingBackground = (ImageView) findViewById(R.id.iv_loading_bg);
        loadingLabel = (TextView) findViewById(R.id.tv_loading_label);
        // The label starts at LOADING_TEXT; states 2 and 7 in resolveUIState later switch it
        // between the two texts.
        if (loadingLabel != null) loadingLabel.setText(LOADING_TEXT);
    }

    @Override
    protected void updateStartImage() {
        ImageView startButton = (ImageView) mStartButton;
        // Icon by state: pause while playing, error icon on error, replay after auto-complete, and
        // play for every other state.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.mipmap.list_icon_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            startButton.setImageResource(R.mipmap.list_icon_error);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setImageResource(R.mipmap.list_icon_replay);
        } else {
            startButton.setImageResource(R.mipmap.list_icon_play);
        }
    }

    @Override
    protected void initCover() {
        // The base cover handling is intentionally skipped.
    }

    @Override
    protected void touchDoubleUp() {
        // In live mode the base double-tap handling never runs.
        if (!liveMode) {
            super.touchDoubleUp();
        }
    }

    @Override
    public void onClick(View v) {
        // In live mode every click routed through this listener is dropped, including clicks on
        // the start button.
        if (!liveMode) {
            super.onClick(v);
        }
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();

        // The base toggle may reveal the start button and loading spinner, so live mode hides them
        // again straight after.
        if (liveMode) {
            setViewShowState(mStartButton, View.GONE);
            setViewShowState(mLoadingProgressBar, View.GONE);
        }
    }

    @Override
    protected void resolveUIState(int state) {
        super.resolveUIState(state);

        // Cancels a retry still pending from an earlier state 7, so only the newest state decides
        // whether a retry is queued.
        uiHandler.removeMessages(0);
        // Saved so that state 0 can restore the overlay's previous visibility. In every other case
        // the overlay stays gone, unless state 1 or 3 shows it.
        int visibility = suspendLayout.getVisibility();
        suspendLayout.setVisibility(View.GONE);
        if (liveMode) {
            switch (state) {
                case 0:
                    suspendLayout.setVisibility(visibility);
                    break;
                case 1:
                case 3:
                    suspendLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // The overlay stays hidden here and only the label changes; the new text shows
                    // once a later state 0, 1 or 3 brings the overlay back.
                    loadingLabel.setText(ANCHOR_RETURN_TEXT);
                    break;
                // Every entry into state 7 resets the label and posts one retry, three seconds later.
                // Reaching state 7 again after that posts another.
                case 7:
                    com.evnorex.firsthouse.util.LogUtil.logInfo("播放失败，正在尝试重连：");
                    loadingLabel.setText(LOADING_TEXT);
                    uiHandler.sendEmptyMessageDelayed(0, 3000);
                    break;
            }
            // Whatever the state, live mode keeps the start button and spinner hidden.
            setViewShowState(mStartButton, View.GONE);
            setViewShowState(mLoadingProgressBar, View.GONE);
        }
    }

    public void retryPlay() {
        // Posts with no delay, so the re-prepare runs on the handler's next turn rather than
        // inside this call.
        uiHandler.sendEmptyMessage(0);
    }
}
