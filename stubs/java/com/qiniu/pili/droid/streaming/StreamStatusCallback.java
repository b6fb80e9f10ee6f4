// Stand-in for Qiniu PLDroidMediaStreaming 2.x (not served): stream status callback.
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus status);
}
