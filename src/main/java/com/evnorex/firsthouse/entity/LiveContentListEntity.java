/*
 * Holds one page of live content entries with a status and paging counters. Each LiveContent entry
 * implements MultiItemEntity from the com.chad.library adapter library. A multi-type list adapter
 * can therefore ask each entry for its item type and pick the matching layout.
 */
package com.evnorex.firsthouse.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LiveContentListEntity {

    /**
     * status, pageAll and pageMore are raw ints; no value is checked here, and any left unset read
     * 0.
     */
    private int status;
    private int pageAll;
    private int pageMore;
    private List<LiveContent> pageList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public List<LiveContent> getPageList() {
        return pageList;
    }

    public void setPageList(List<LiveContent> pageList) {
        this.pageList = pageList;
    }

    public static class LiveContent implements MultiItemEntity {

        private String liveContentId;
        private String liveContentLiver;
        private String liveContent;
        private String liveVideo;
        /**
         * updateTime is kept as text and never parsed here.
         */
        private String updateTime;
        /**
         * liveImg may be null or empty; getItemType does not look at it, so an entry with images
         * but no video still reports type 0.
         */
        private List<String> liveImg;

        public String getLiveContentId() {
            return liveContentId;
        }

        public void setLiveContentId(String liveContentId) {
            this.liveContentId = liveContentId;
        }

        public String getLiveContentLiver() {
            return liveContentLiver;
        }

        public void setLiveContentLiver(String liveContentLiver) {
            this.liveContentLiver = liveContentLiver;
        }

        public String getLiveContent() {
            return liveContent;
        }

        public void setLiveContent(String liveContent) {
            this.liveContent = liveContent;
        }


        public List<String> getLiveImg() {
            return liveImg;
        }

        public void setLiveImg(List<String> liveImg) {
            this.liveImg = liveImg;
        }

        public String getLiveVideo() {
            return liveVideo;
        }

        public void setLiveVideo(String liveVideo) {
            this.liveVideo = liveVideo;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public int getItemType() {
            // TextUtils.isEmpty is true for null or a zero-length string, giving type 0; any other
            // value, even a single space, gives type 1.
            return TextUtils.isEmpty(liveVideo) ? 0 : 1;
        }
    }
}
