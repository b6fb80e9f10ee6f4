/*
 * Holds the details of one live session as plain fields with getters and setters. Only two getters
 * add logic. The status getter turns its stored text into 0, 1 or 2, and the recommended-house
 * getter replaces a missing list with an empty one, so neither returns null.
 */
package com.evnorex.firsthouse.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情
 */
public class LiveInfo {

    private String newsId;
    private String liveTitle;//直播标题
    private String liveAddress;//直播地点
    private String liveStartTime;//直播开始时间
    private String liveFlow;//直播流程
    private String liveVideoUrl;//直播视频地址
    private String liveParticipant;//参与人数
    private String isVideoLive;//是否开通视频直播
    /**
     * Kept as text so both setter overloads can fill it. Shown code reads it only through
     * getLiveStatus, which turns it into an int.
     */
    private String liveStatus;//直播状态 0：未开始 1：进行中 2:已结束
    private boolean collect;//是否收藏
    private List<HouseListItem> recommendHouse;
    private String signUpUrl;
    private String signUpImgUrl;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveFlow() {
        return liveFlow;
    }

    public void setLiveFlow(String liveFlow) {
        this.liveFlow = liveFlow;
    }

    public String getLiveVideoUrl() {
        return liveVideoUrl;
    }

    public void setLiveVideoUrl(String liveVideoUrl) {
        this.liveVideoUrl = liveVideoUrl;
    }

    public String getLiveParticipant() {
        return liveParticipant;
    }

    public void setLiveParticipant(String liveParticipant) {
        this.liveParticipant = liveParticipant;
    }

    public String getIsVideoLive() {
        return isVideoLive;
    }

    public void setIsVideoLive(String isVideoLive) {
        this.isVideoLive = isVideoLive;
    }

    /**
     * Any stored value other than exactly "1" or "2" maps to 0, so null, "0", "3" or " 1" all give
     * 0. Integer.parseInt therefore only sees "1" or "2" and cannot throw; for example "2" gives
     * 2.
     */
    public int getLiveStatus() {
        if (!"1".equals(liveStatus) && !"2".equals(liveStatus)) return 0;
        return Integer.parseInt(liveStatus);
    }

    /**
     * Stores the number as its decimal text, so setLiveStatus(5) stores "5", which the getter then
     * reports as 0.
     */
    public void setLiveStatus(int liveStatus) {
        this.liveStatus = String.valueOf(liveStatus);
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    /**
     * When the field is null, a new empty ArrayList is returned but not stored, so items added to
     * it are lost. A non-null list comes back as the same instance.
     */
    public List<HouseListItem> getRecommendHouse() {
        return recommendHouse == null ? new ArrayList<>() : recommendHouse;
    }

    public void setRecommendHouse(List<HouseListItem> recommendHouse) {
        this.recommendHouse = recommendHouse;
    }

    /**
     * Stores the raw text without any check; the value is only normalised when getLiveStatus reads
     * it.
     */
    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getSignUpUrl() {
        return signUpUrl;
    }

    public void setSignUpUrl(String signUpUrl) {
        this.signUpUrl = signUpUrl;
    }

    public String getSignUpImgUrl() {
        return signUpImgUrl;
    }

    public void setSignUpImgUrl(String signUpImgUrl) {
        this.signUpImgUrl = signUpImgUrl;
    }

}
