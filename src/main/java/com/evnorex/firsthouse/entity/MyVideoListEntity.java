/*
 * Models a page of video entries. The outer class holds a page-more counter and the entry list,
 * and the nested static PageListEntity carries each entry's string fields plus a LocalMedia from
 * the com.luck.picture.lib library and an UploadInfo from the com.lzy.okserver upload package.
 * Those two fields let an entry hold a local media item and its upload state next to its string
 * values, yet the class never keeps them in step with videoUrl or videoStatus; each getter returns
 * only what its setter stored.
 */
package com.evnorex.firsthouse.entity;

import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okserver.upload.UploadInfo;

import java.util.List;

public class MyVideoListEntity {
    private int pageMore;
    /**
     * Kept as the same list reference that was set, and null until then.
     */
    private List<PageListEntity> pageList;

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public List<PageListEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListEntity> pageList) {
        this.pageList = pageList;
    }

    /**
     * Static nested, so entries can be made on their own; the public no-argument constructor
     * leaves every field null.
     */
    public static class PageListEntity {
        private String videoId;
        private String videoTitle;
        private String videoImg;
        private String videoUrl;
        /**
         * videoTime is a string, so any comparison or arithmetic on it needs a parse first.
         */
        private String videoTime;
        private String videoStatus;
        private String newsId;
        private String cooperationId;
        private String remarks;
        /**
         * localMedia and uploadInfo are held by reference and not copied, so changes made to those
         * library objects elsewhere are visible through these getters.
         */
        private LocalMedia localMedia;
        private UploadInfo uploadInfo;

        public PageListEntity() {
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getVideoStatus() {
            return videoStatus;
        }

        public void setVideoStatus(String videoStatus) {
            this.videoStatus = videoStatus;
        }

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getCooperationId() {
            return cooperationId;
        }

        public void setCooperationId(String cooperationId) {
            this.cooperationId = cooperationId;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public LocalMedia getLocalMedia() {
            return localMedia;
        }

        public void setLocalMedia(LocalMedia localMedia) {
            this.localMedia = localMedia;
        }

        public UploadInfo getUploadInfo() {
            return uploadInfo;
        }

        public void setUploadInfo(UploadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
        }
    }
}
