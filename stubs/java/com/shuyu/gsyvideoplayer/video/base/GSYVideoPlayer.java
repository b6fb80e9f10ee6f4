// Stand-in for GSYVideoPlayer 2.x (not served; it needs ijkplayer native code): player view that inflates the
// subclass's layout and binds the library's view ids when the layout has them (start, layout_bottom, progress, current,
// total, loading, fullscreen, back, title, thumb), else plain unattached views (the thumb view then stays where the
// layout put it). Nothing is decoded: start goes to "preparing" and stays there; pause/resume/release only change the
// state. States: 0 normal, 1 preparing, 2 playing, 3 buffering, 5 pause, 6 complete, 7 error.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected VideoAllCallBack mVideoAllCallBack;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected long mSeekOnStart = -1;
    protected boolean mIsTouchWiget = true;

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = find("start", View.class, new ImageView(context));
        mLoadingProgressBar = find("loading", View.class, new ProgressBar(context));
        mBottomContainer = find("layout_bottom", ViewGroup.class, new LinearLayout(context));
        mProgressBar = find("progress", SeekBar.class, new SeekBar(context));
        mCurrentTimeTextView = find("current", TextView.class, new TextView(context));
        mTotalTimeTextView = find("total", TextView.class, new TextView(context));
        mFullscreenButton = find("fullscreen", ImageView.class, new ImageView(context));
        mBackButton = find("back", ImageView.class, new ImageView(context));
        mTitleTextView = find("title", TextView.class, new TextView(context));
        mThumbImageViewLayout = find("thumb", RelativeLayout.class, new RelativeLayout(context));
        mStartButton.setOnClickListener(this);
        mThumbImageViewLayout.setOnClickListener(this);
        initCover();
    }

    private <T extends View> T find(String idName, Class<T> type, T fallback) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        return type.isInstance(view) ? type.cast(view) : fallback;
    }

    protected void initCover() {
    }

    public static void releaseAllVideos() {
        GSYVideoPlayer current = GSYVideoManager.instance().listener();
        if (current != null) {
            current.release();
        }
    }

    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = getContentView(context);
        View full = content == null ? null : content.findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        content.removeView(full);
        GSYVideoPlayer player = full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
        if (player != null && player.mVideoAllCallBack != null) {
            player.mVideoAllCallBack.onQuitFullscreen(player.mUrl, player.mTitle, player);
        }
        return true;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = super.startWindowFullscreen(context, actionBar, statusBar);
        if (full instanceof GSYVideoPlayer) {
            GSYVideoPlayer player = (GSYVideoPlayer) full;
            player.mPlayTag = mPlayTag;
            player.mPlayPosition = mPlayPosition;
            player.mVideoAllCallBack = mVideoAllCallBack;
            player.setUp(mUrl, mCache, mTitle);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, player);
            }
        }
        return full;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().release();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /**
     * Empty here, while the real player hides the control views after a delay.
     */
    protected void startDismissControlViewTimer() {
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
            GSYVideoManager.instance().setPlayTag("");
            GSYVideoManager.instance().setPlayPosition(-22);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        resolveUIState(state);
    }

    protected void resolveUIState(int state) {
        boolean loading = state == CURRENT_STATE_PREPAREING || state == 3;
        setViewShowState(mLoadingProgressBar, loading ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(mStartButton, loading ? View.INVISIBLE : View.VISIBLE);
        updateStartImage();
    }

    /**
     * Empty here, so the start button never changes its icon between play and pause as it does in
     * the real player.
     */
    protected void updateStartImage() {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void onClickUiToggle() {
        setViewShowState(mBottomContainer, mBottomContainer.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    protected void touchDoubleUp() {
        clickStartIcon();
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            onClickUiToggle();
        }
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1 || mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                if (mCurrentState == CURRENT_STATE_ERROR) {
                    mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
            }
            prepareVideo();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
            }
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Always 0 here, where the real player reports the media length in milliseconds.
     */
    public int getDuration() {
        return 0;
    }

    /**
     * Stored but never read in this stub; the real player seeks to this position once the media is
     * prepared.
     */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /**
     * Stored but never read, so no touch gestures for seeking, volume or brightness are handled as
     * in the real player.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }
}
