/*
 * Holds the main page data for one live session, plus a nested type for the entries of its
 * recommended list. Several getters turn raw text into safer values: the participant count falls
 * back to "0", the video flag and the status are read as boolean and int, and the recommended list
 * is never null. The setters for the flag and the status write the same text forms that the
 * getters parse, so those values round-trip.
 */
package com.evnorex.firsthouse.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveMain {

    private String newsId;
    private String liveTitle;//直播标题
    private List<String> liveNextTitle;//直播议程主题
    private String liveStartTime;//开始时间
    private String liveVideoUrl;//直播视频地址
    private String trailerUrl;//预告片地址
    private String newsThumb;//新闻封面图
    private String liveParticipant;//参与人数
    /**
     * Stored as text. Only "1" counts as true in isVideoLive, and setIsVideoLive writes "1" or
     * "0".
     */
    private String isVideoLive;//是否开通视频直播
    private boolean collect;//是否收藏
    private String liveStatus;//直播状态 0：未开始 1：进行中 2:已结束
    private List<LiveRoomEntity> likeLiveList;//推荐直播
    private String hxGroupId;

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

    /**
     * Unlike the recommended list, this returns the field as it is, so it may be null.
     */
    public List<String> getLiveNextTitle() {
        return liveNextTitle;
    }

    public void setLiveNextTitle(List<String> liveNextTitle) {
        this.liveNextTitle = liveNextTitle;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveVideoUrl() {
        return liveVideoUrl;
    }

    public void setLiveVideoUrl(String liveVideoUrl) {
        this.liveVideoUrl = liveVideoUrl;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public String getNewsThumb() {
        return newsThumb;
    }

    public void setNewsThumb(String newsThumb) {
        this.newsThumb = newsThumb;
    }

    public String getLiveParticipant() {
        // Empty or null text becomes "0", so callers showing the count always get a value.
        return TextUtils.isEmpty(liveParticipant) ? "0" : liveParticipant;
    }

    public void setLiveParticipant(String liveParticipant) {
        this.liveParticipant = liveParticipant;
    }

    public boolean isVideoLive() {
        return "1".equals(isVideoLive);
    }

    public void setIsVideoLive(boolean videoLive) {
        isVideoLive = videoLive ? "1" : "0";
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    /**
     * Only "1" and "2" are parsed; every other value, null included, yields 0, so parseInt cannot
     * throw. For example, "1" gives 1 and "abc" gives 0.
     */
    public int getLiveStatus() {
        return !"2".equals(liveStatus) && !"1".equals(liveStatus)
                ? 0 : Integer.parseInt(liveStatus);
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = String.valueOf(liveStatus);
    }

    /**
     * A null field yields a fresh empty ArrayList that is not kept, so adding to it does not
     * change this object.
     */
    public List<LiveRoomEntity> getLikeLiveList() {
        return likeLiveList == null ? new ArrayList<>() : likeLiveList;
    }

    public void setLikeLiveList(List<LiveRoomEntity> likeLiveList) {
        this.likeLiveList = likeLiveList;
    }

    public String getHxGroupId() {
        return hxGroupId;
    }

    public void setHxGroupId(String hxGroupId) {
        this.hxGroupId = hxGroupId;
    }

    public static class LiveRoomEntity {

        private String newsId;//直播ID
        private String newsTitle;//直播标题

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getNewsTitle() {
            // Null or empty text is replaced by an empty string, so this getter never returns
            // null.
            return TextUtils.isEmpty(newsTitle) ? "" : newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }
    }

}
