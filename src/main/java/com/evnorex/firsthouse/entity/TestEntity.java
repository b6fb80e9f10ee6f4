/*
 * Holds one news-style item as text fields, two Object-typed fields and a list of image strings,
 * each reached through a plain getter and setter with no logic or defaults.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class TestEntity {

    /**
     * All fields start null, and only the implicit no-argument constructor exists, so values
     * arrive solely through the setters.
     */
    private String newsTitle;
    private String newsTags;
    private String newsTime;
    private String newsSource;
    private String newsId;
    private String newstopText;
    private String newsNational;
    /**
     * Declared Object rather than int or String, so callers must check its runtime type before
     * use, and a value of any type comes back unchanged.
     */
    private Object imgCount;
    private String liveUrl;
    private String newsType;
    private String exhibitionType;
    /**
     * liveType, liveStyle, newsType, newsShowType, exhibitionType and turnType are all free text,
     * and no allowed set of values is enforced here.
     */
    private String liveType;
    private String liveStyle;
    private String newsShowType;
    private String turnType;
    /**
     * liveTime and newsTime are plain strings with no format checked, so any comparison or date
     * parsing is up to the caller.
     */
    private String liveTime;
    /**
     * Also typed Object, so using it as a String needs an instanceof check, or a cast that throws
     * ClassCastException when another type is stored.
     */
    private Object newsUrl;
    /**
     * Null until setImgList is called, and getImgList returns the stored list itself, so edits
     * made through it change this object.
     */
    private List<String> imgList;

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

    public String getNewsTags() {
        return newsTags;
    }

    public void setNewsTags(String newsTags) {
        this.newsTags = newsTags;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public String getNewstopText() {
        return newstopText;
    }

    public void setNewstopText(String newstopText) {
        this.newstopText = newstopText;
    }

    public String getNewsNational() {
        return newsNational;
    }

    public void setNewsNational(String newsNational) {
        this.newsNational = newsNational;
    }

    public Object getImgCount() {
        return imgCount;
    }

    public void setImgCount(Object imgCount) {
        this.imgCount = imgCount;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getExhibitionType() {
        return exhibitionType;
    }

    public void setExhibitionType(String exhibitionType) {
        this.exhibitionType = exhibitionType;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getLiveStyle() {
        return liveStyle;
    }

    public void setLiveStyle(String liveStyle) {
        this.liveStyle = liveStyle;
    }

    public String getNewsShowType() {
        return newsShowType;
    }

    public void setNewsShowType(String newsShowType) {
        this.newsShowType = newsShowType;
    }

    public String getTurnType() {
        return turnType;
    }

    public void setTurnType(String turnType) {
        this.turnType = turnType;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public Object getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(Object newsUrl) {
        this.newsUrl = newsUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
