/*
 * Holds identifiers, a publish address and a share string alongside two int settings; it is
 * Serializable, so it can be written whole by Java serialization.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;

public class LiveCreateEntity implements Serializable{

    /**
     * The string fields stay null until set.
     */
    private String hxGroupId;
    /**
     * Both int settings start at 1 on construction, not 0; the setters accept any int without
     * range checks, so an unexpected value is passed on unchanged.
     */
    private int cameraId = 1;
    private int screenOrientation = 1;
    private String liveId;
    private String RTMPPublishURL;
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRTMPPublishURL() {
        return RTMPPublishURL;
    }

    public void setRTMPPublishURL(String RTMPPublishURL) {
        this.RTMPPublishURL = RTMPPublishURL;
    }

    public String getHxGroupId() {
        return hxGroupId;
    }

    public void setHxGroupId(String hxGroupId) {
        this.hxGroupId = hxGroupId;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

}
