/*
 * Describes one live stream as a flat set of values: ids, title, image, type and status strings, a
 * user name and head, a chat room id, audience and praise counts, screen and camera integers,
 * push, pull, video and share URLs, a news id and a push flag. Every field is a String, an int or
 * a boolean, which lets the whole object go through Java serialization as one unit. Nothing is
 * derived or checked; each getter returns exactly what its setter stored.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and previously serialized forms will then fail to read back.
 */
public class LiveRoom implements Serializable {
    private String liveId;
    private String liveTitle;
    private String liveImg;
    private String type;
    private String status;
    private String createTime;
    private String anchorId;
    private String userName;
    private String userHead;
    private String chatRoomId;
    /**
     * audienceNum is an int while praiseNum is a String, so the two counts need different
     * handling; praiseNum has to be parsed before any arithmetic and may be null.
     */
    private int audienceNum;
    private String praiseNum;
    /**
     * screen and cameraId default to 0 when unset; the class gives no meaning to particular
     * values.
     */
    private int screen;
    private int cameraId;
    private String livePushUrl;
    private String livePullUrl;
    private String videoUrl;
    private String shareUrl;
    private String newsId;
    /**
     * Defaults to false; as a boolean it is read through isPush() rather than a get accessor.
     */
    private boolean push;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public String getLivePushUrl() {
        return livePushUrl;
    }

    public void setLivePushUrl(String livePushUrl) {
        this.livePushUrl = livePushUrl;
    }

    public String getLivePullUrl() {
        return livePullUrl;
    }

    public void setLivePullUrl(String livePullUrl) {
        this.livePullUrl = livePullUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }
}
