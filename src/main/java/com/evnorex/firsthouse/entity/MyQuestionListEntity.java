/*
 * Models a paged list of question entries. Each MyQuestionEntity holds text, times, counts, an
 * image list and a collected flag. Unlike the other list entities, two getters supply fallbacks:
 * getAskImg never returns null, and getAskStatus never returns null or an empty string. Every
 * other accessor returns the stored value unchanged.
 */
package com.evnorex.firsthouse.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionListEntity {

    private int pageAll;
    private int pageMore;
    /**
     * Unlike the image list inside each entry, this list has no null fallback, so it reads as null
     * until it is set.
     */
    private List<MyQuestionEntity> pageList;

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public List<MyQuestionEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<MyQuestionEntity> pageList) {
        this.pageList = pageList;
    }

    public static class MyQuestionEntity {

        private String askId;//问题ID
        private String askDescription;
        /**
         * setAskImg stores the list as given, so the entity shares the caller's list.
         */
        private List<String> askImg;
        private String askViews;
        private String askStatus;
        private String createTime;
        private String updateTime;
        private String askCategory;

        private String headlines;//标题
        private String answerCount;//回答数量
        private String collectCount;//收藏数量
        private String shareUrl;//分享链接
        private String remarks;//备注
        /**
         * A primitive boolean, so it is false until setCollect is called. Its accessor is
         * isCollect and its setter is setCollect.
         */
        private boolean isCollect;//是否收藏

        public String getAskId() {
            return askId;
        }

        public void setAskId(String askId) {
            this.askId = askId;
        }

        public String getAskDescription() {
            return askDescription;
        }

        public void setAskDescription(String askDescription) {
            this.askDescription = askDescription;
        }

        public List<String> getAskImg() {
            // A null field yields a new empty ArrayList on every call, and that list is not stored
            // back, so items added to it are lost. A non-null field returns the stored list
            // itself, so additions to it change this entity.
            return askImg == null ? new ArrayList<>() : askImg;
        }

        public void setAskImg(List<String> askImg) {
            this.askImg = askImg;
        }

        public String getAskViews() {
            return askViews;
        }

        public void setAskViews(String askViews) {
            this.askViews = askViews;
        }

        public String getAskStatus() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either case
            // reads as "1". A stored "" returns "1" and a stored "2" returns "2". A stored single
            // space is not empty, so it comes back unchanged.
            return TextUtils.isEmpty(askStatus) ? "1" : askStatus;
        }

        public void setAskStatus(String askStatus) {
            this.askStatus = askStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getAskCategory() {
            return askCategory;
        }

        public void setAskCategory(String askCategory) {
            this.askCategory = askCategory;
        }

        public String getHeadlines() {
            return headlines;
        }

        public void setHeadlines(String headlines) {
            this.headlines = headlines;
        }

        public String getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(String answerCount) {
            this.answerCount = answerCount;
        }

        public String getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(String collectCount) {
            this.collectCount = collectCount;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public boolean isCollect() {
            return isCollect;
        }

        public void setCollect(boolean collect) {
            isCollect = collect;
        }
    }
}
