// Stand-in for Qiniu PLDroidMediaStreaming 2.x (not served): state listener.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
