// Stand-in for OkServer 1.x (not served): state and progress of one upload task.
package com.lzy.okserver.upload;

public class UploadInfo {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int UPLOADING = 2;
    public static final int FINISH = 3;
    public static final int ERROR = 4;

    volatile int state = NONE;
    volatile float progress;
    volatile long uploadLength;
    volatile long totalLength;
    volatile long networkSpeed;

    public int getState() {
        return state;
    }

    public float getProgress() {
        return progress;
    }

    public long getUploadLength() {
        return uploadLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getNetworkSpeed() {
        return networkSpeed;
    }
}
