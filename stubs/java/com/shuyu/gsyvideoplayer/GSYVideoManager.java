// Stand-in for GSYVideoPlayer 2.x (not served; it needs ijkplayer native code): the shared player state (current
// player, tag, position, mute, last state); there is no media player.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager videoManager = new GSYVideoManager();

    private GSYVideoPlayer listener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;
    private int lastState;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return videoManager;
    }

    public static void onPause() {
        if (videoManager.listener != null) {
            videoManager.listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (videoManager.listener != null) {
            videoManager.listener.onVideoResume();
        }
    }

    /**
     * Empty here, while the real method deletes the cached video files.
     */
    public static void clearAllDefaultCache(Context context) {
    }

    public GSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYVideoPlayer listener) {
        this.listener = listener;
    }

    /**
     * Always null in this stub, which holds no media player at all.
     */
    public IMediaPlayer getMediaPlayer() {
        return null;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }


    /**
     * Stored but never read, so nothing is muted, unlike the real manager.
     */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public int getLastState() {
        return lastState;
    }

    public void setLastState(int lastState) {
        this.lastState = lastState;
    }
}
