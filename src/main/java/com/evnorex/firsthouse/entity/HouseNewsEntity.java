/*
 * Describes one news feed entry: text fields for title, source, times and links, an image list,
 * optional nested ad, video and cooperation objects, and client-side state such as a read flag, a
 * comment-click flag and a playback position. getItemType turns the newsShowType text into the
 * integer the adapter library's MultiItemEntity contract uses to pick a layout, so that field
 * decides which view an entry gets. Two getters swap in defaults for null or empty values. All the
 * other getters return whatever was set, null included.
 */
package com.evnorex.firsthouse.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * News list entry. getItemType overrides the MultiItemEntity method and maps newsShowType to a view type.
 */
public class HouseNewsEntity implements MultiItemEntity {

    private NewsListAdEntity adInfo;//广告实体
    private VideoEntity videoInfo; // 视频实体
    /**
     * The same HouseNumberEntity type that HouseNumberListEntity pages through; null unless set.
     */
    private HouseNumberEntity cooperationInfo;//合作号信息

    /**
     * A long that defaults to 0; this class only stores it and returns it.
     */
    private long playSeek;//播放进度
    /**
     * The read flag and the comment-click flag start false and change only through their setters;
     * no other field affects them.
     */
    private boolean isRead = false;
    private boolean isClickComment = false;

    public HouseNumberEntity getCooperationInfo() {
        return cooperationInfo;
    }

    public void setCooperationInfo(HouseNumberEntity cooperationInfo) {
        this.cooperationInfo = cooperationInfo;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    private String topicId;//专题id

    public boolean isClickComment() {
        return isClickComment;
    }

    public void setClickComment(boolean clickComment) {
        isClickComment = clickComment;
    }

    public void setTurnType(String turnType) {
        this.turnType = turnType;
    }

    public NewsListAdEntity getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(NewsListAdEntity adInfo) {
        this.adInfo = adInfo;
    }

    public VideoEntity getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoEntity videoInfo) {
        this.videoInfo = videoInfo;
    }

    public long getPlaySeek() {
        return playSeek;
    }

    public void setPlaySeek(long playSeek) {
        this.playSeek = playSeek;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    private String collectId;

    private String newsId;//id

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    private String newsTitle;//标题

    public String getNewsTags() {
        return newsTags;
    }

    public void setNewsTags(String newsTags) {
        this.newsTags = newsTags;
    }

    private String newsTags;

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    private String newsTime;//时间

    /**
     * Returns an empty string when the source is null or empty, so callers can show it without a
     * null check; the stored field itself is left as it is.
     */
    public String getNewsSource() {
        return TextUtils.isEmpty(newsSource) ? "" : newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    private String newsSource;//来源

    public String getNewstopText() {
        return newstopText;
    }

    public void setNewstopText(String newstopText) {
        this.newstopText = newstopText;
    }

    private String newstopText;//标记，判断是否是置顶

    public String getNewsNational() {
        return newsNational;
    }

    public void setNewsNational(String newsNational) {
        this.newsNational = newsNational;
    }

    private String newsNational;//标记，判断是否是直播实体类

    public String getImgCount() {
        return imgCount;
    }

    public void setImgCount(String imgCount) {
        this.imgCount = imgCount;
    }

    private String imgCount;//图片数

    public String getTurnUrl() {
        return turnUrl;
    }

    public void setTurnUrl(String turnUrl) {
        this.turnUrl = turnUrl;
    }

    private String turnUrl;//外链

    /**
     * Returns "0" when liveTime is null or empty, so a caller that parses it as a number gets zero
     * instead of failing on null; any other stored text comes back unchanged.
     */
    public String getLiveTime() {
        return TextUtils.isEmpty(liveTime) ? "0" : liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    private String liveTime;

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    private String newsType;

    public String getExhibitionType() {
        return exhibitionType;
    }

    public void setExhibitionType(String exhibitionType) {
        this.exhibitionType = exhibitionType;
    }

    private String exhibitionType;

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    private String liveType;//判断该直播是回放还是正在直播

    public String getLiveStyle() {
        return liveStyle;
    }

    public void setLiveStyle(String liveStyle) {
        this.liveStyle = liveStyle;
    }

    private String liveStyle;//判断直播样式

    public String getTurnType() {
        return turnType;
    }

    private String turnType;

    public String getNewsShowType() {
        return newsShowType;
    }

    public void setNewsShowType(String newsShowType) {
        this.newsShowType = newsShowType;
    }

    private String newsShowType;//列表展示样式

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * Stored and returned by reference; imgCount is a separate String and is not computed from
     * this list.
     */
    private List<String> imgList;//图片集合


    @Override
    public int getItemType() {
        // For example, null or "" gives 1, "10" gives 1, and "3" gives 3 through Integer.parseInt.
        // Any other text that is not a plain base-10 integer, such as " 3" or "abc", makes
        // parseInt throw NumberFormatException, and that exception reaches the caller. The isEmpty
        // check runs first, so parseInt never receives null, and TextUtils.equals compares without
        // a null risk.
        return !TextUtils.isEmpty(getNewsShowType()) && !TextUtils.equals(getNewsShowType(), "10") ? Integer.parseInt(getNewsShowType()) : 1;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    private String newsDescription;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    private String shareUrl;

    public String getNewsCategoryName() {
        return newsCategoryName;
    }

    public void setNewsCategoryName(String newsCategoryName) {
        this.newsCategoryName = newsCategoryName;
    }

    private String newsCategoryName;

    @Override
    public String toString() {
        // Builds a debug string from isRead and the text and list fields; adInfo, videoInfo,
        // cooperationInfo, playSeek, isClickComment and topicId are left out, and null fields
        // print as the text null.
        return "HouseNewsEntity{" +
                "isRead=" + isRead +
                ", collectId='" + collectId + '\'' +
                ", newsId='" + newsId + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsTags='" + newsTags + '\'' +
                ", newsTime='" + newsTime + '\'' +
                ", newsSource='" + newsSource + '\'' +
                ", newstopText='" + newstopText + '\'' +
                ", newsNational='" + newsNational + '\'' +
                ", imgCount='" + imgCount + '\'' +
                ", turnUrl='" + turnUrl + '\'' +
                ", liveTime='" + liveTime + '\'' +
                ", newsType='" + newsType + '\'' +
                ", exhibitionType='" + exhibitionType + '\'' +
                ", liveType='" + liveType + '\'' +
                ", liveStyle='" + liveStyle + '\'' +
                ", turnType=" + turnType +
                ", newsShowType='" + newsShowType + '\'' +
                ", imgList=" + imgList +
                ", newsDescription='" + newsDescription + '\'' +
                ", createTime='" + createTime + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", newsCategoryName='" + newsCategoryName + '\'' +
                '}';
    }
}
