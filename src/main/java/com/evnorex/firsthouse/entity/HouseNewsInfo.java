/*
 * Gathers one news item's content and URL, the newsZan string, tags, an int comment count, a
 * collected flag, a HouseNumberEntity under cooperationInfo, a NewsListAdEntity under adInfo and a
 * list of captioned images. The nested NewsImgEntity pairs each image URL with its description.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HouseNewsInfo {
    private String newsContent;
    private String newsUrl;
    /**
     * newsZan is a String, while commentCount is an int that defaults to 0.
     */
    private String newsZan;
    private List<String> newsTags;
    private int commentCount;
    /**
     * collected starts false until setCollected is called.
     */
    private boolean collected;
    /**
     * cooperationInfo and adInfo stay null when unset, so each needs a null check before use.
     */
    private HouseNumberEntity cooperationInfo;
    private NewsListAdEntity adInfo;
    /**
     * newsImgList and newsTags are null, not empty, until set, and their setters keep the given
     * list itself rather than a copy.
     */
    private List<NewsImgEntity> newsImgList;

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsZan() {
        return newsZan;
    }

    public void setNewsZan(String newsZan) {
        this.newsZan = newsZan;
    }

    public List<String> getNewsTags() {
        return newsTags;
    }

    public void setNewsTags(List<String> newsTags) {
        this.newsTags = newsTags;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public HouseNumberEntity getCooperationInfo() {
        return cooperationInfo;
    }

    public void setCooperationInfo(HouseNumberEntity cooperationInfo) {
        this.cooperationInfo = cooperationInfo;
    }

    public NewsListAdEntity getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(NewsListAdEntity adInfo) {
        this.adInfo = adInfo;
    }

    public List<NewsImgEntity> getNewsImgList() {
        return newsImgList;
    }

    public void setNewsImgList(List<NewsImgEntity> newsImgList) {
        this.newsImgList = newsImgList;
    }

    public static class NewsImgEntity {
        private String imgUrl;
        private String imgDescribe;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgDescribe() {
            return imgDescribe;
        }

        public void setImgDescribe(String imgDescribe) {
            this.imgDescribe = imgDescribe;
        }
    }
}
