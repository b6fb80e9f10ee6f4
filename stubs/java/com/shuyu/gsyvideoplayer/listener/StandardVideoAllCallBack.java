// Stand-in for GSYVideoPlayer 2.x (not served; it needs ijkplayer native code): callback of the standard player (thumb
// and blank clicks).
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack extends VideoAllCallBack {
    void onClickStartThumb(String url, Object... objects);

    void onClickBlank(String url, Object... objects);

    void onClickBlankFullscreen(String url, Object... objects);
}
