/*
 * Implements the library's full playback callback only to record a coarse last-state value in the
 * shared GSYVideoManager instance. Start and resume clicks, in the window or in fullscreen, store
 * STATE_PLAYING, and stop clicks store STATE_PAUSED. Auto-completion and playback errors both
 * store STATE_COMPLETE. Every other callback is empty, so seeks, fullscreen and small-window
 * changes, and touch gestures leave the stored value as it was. Since the manager is one shared
 * instance, the value reflects whichever player reported one of these events last.
 */
package com.evnorex.firsthouse.views.VideoWidgets;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public class PlaybackStateCallback implements StandardVideoAllCallBack {
    /**
     * These three values are the only ones this class ever passes to setLastState.
     */
    public static final int STATE_COMPLETE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    /**
     * Finishing preparation does not change the stored value; only start, stop and resume clicks,
     * completion and errors do.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        GSYVideoManager.instance().setLastState(STATE_PLAYING);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        GSYVideoManager.instance().setLastState(STATE_PAUSED);
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        GSYVideoManager.instance().setLastState(STATE_PAUSED);
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        GSYVideoManager.instance().setLastState(STATE_PLAYING);
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        GSYVideoManager.instance().setLastState(STATE_PLAYING);
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        GSYVideoManager.instance().setLastState(STATE_COMPLETE);
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // An error is stored as STATE_COMPLETE, the same as a finished video, so the stored value
        // cannot tell the two apart.
        GSYVideoManager.instance().setLastState(STATE_COMPLETE);
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
    }
}
