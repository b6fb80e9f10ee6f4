// Stand-in for Qiniu PLDroidMediaStreaming 2.x (not served): no camera and no push; resume() reports READY, start/stop
// push nothing.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class MediaStreamingManager {
    private StreamingStateChangedListener stateListener;

    public MediaStreamingManager(Context context, GLSurfaceView view, AVCodecType type) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        return true;
    }

    public void setPictureStreamingResourceId(int resId) {
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
    }

    public void setNativeLoggingEnabled(boolean enabled) {
    }

    /**
     * Reports PREPARING then READY at once and opens no camera; nothing is captured or pushed
     * here, whereas the Qiniu SDK streams the camera.
     */
    public boolean resume() {
        if (stateListener != null) {
            stateListener.onStateChanged(StreamingState.PREPARING, null);
            stateListener.onStateChanged(StreamingState.READY, null);
        }
        return true;
    }

    public void pause() {
    }

    public void destroy() {
    }

    public void doSingleTapUp(int x, int y) {
    }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        return true;
    }

    public boolean startStreaming() {
        return true;
    }

    public boolean stopStreaming() {
        return true;
    }
}
