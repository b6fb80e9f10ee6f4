/*
 * Holds a video's address, counters, uploader details, flags and an optional cooperation record.
 * Several getters substitute defaults instead of returning empty values. The text counters are
 * stored as strings, and the views getter converts to int while its setter converts back, so the
 * field holds text either way.
 */
package com.evnorex.firsthouse.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class VideoEntity implements Serializable {
    private String videoUrl = "http://";// 视频地址
    private String videoTime;// 视频时长
    private String videoHits;// 视频点击量
    private String videoImg;
    private String videoViews;
    private String videoZan;// 视频点赞
    private String videoUserName;// 视频用户名
    private String videoUserHead;// 视频头像
    private String newsId;
    private String newsTitle;
    private String newsComment;
    private boolean isClickZan = false;//是否已点赞
    private boolean collect;    //收藏
    private HouseNumberEntity cooperationInfo;//合作身份信息



    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public boolean isClickZan() {
        return isClickZan;
    }

    public void setClickZan(boolean clickZan) {
        isClickZan = clickZan;
    }

    public String getNewsComment() {
        return newsComment;
    }

    public void setNewsComment(String newsComment) {
        this.newsComment = newsComment;
    }

    public String getVideoUrl() {
        return (videoUrl == null) ? "" : videoUrl;

    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTime() {
        // A null or empty time is reported as "0", so callers always get a non-null string.
        return TextUtils.isEmpty(videoTime) ? "0" : videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getVideoViews() {
        // Null or empty reads as 0; anything else goes to Integer.parseInt, which throws
        // NumberFormatException for text such as "1.2k" or for a value above 2147483647.
        return TextUtils.isEmpty(videoViews) ? 0 : Integer.parseInt(videoViews);
    }

    /**
     * Takes an int although the field is a String, so 42 is stored as "42" and read back as 42.
     */
    public void setVideoViews(int videoViews) {
        this.videoViews = String.valueOf(videoViews);
    }

    public String getVideoHits() {
        return videoHits;
    }

    public void setVideoHits(String videoHits) {
        this.videoHits = videoHits;
    }

    public String getVideoZan() {
        return TextUtils.isEmpty(videoZan) ? "0" : videoZan;
    }

    public void setVideoZan(String videoZan) {
        this.videoZan = videoZan;
    }

    public String getVideoUserName() {
        return videoUserName;
    }

    public void setVideoUserName(String videoUserName) {
        this.videoUserName = videoUserName;
    }

    public String getVideoUserHead() {
        return videoUserHead;
    }

    public void setVideoUserHead(String videoUserHead) {
        this.videoUserHead = videoUserHead;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public HouseNumberEntity getCooperationInfo() {
        // Returns null both when no record is set and when its cooperation id is null or empty, so
        // a single null check tells callers whether a usable record exists.
        return (cooperationInfo == null || TextUtils.isEmpty(cooperationInfo.getCooperationId())) ? null : cooperationInfo;
    }

    public void setCooperationInfo(HouseNumberEntity cooperationInfo) {
        this.cooperationInfo = cooperationInfo;
    }
}
