/*
 * Models one page of a paged comment list: two int page values beside a list of PageListEntity
 * rows. Each row is a flat set of strings about a comment and the item it belongs to. Nothing here
 * computes or checks anything, and the getters return exactly what the setters stored.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class MyNewsCommentListEntity {

    /**
     * Both int fields default to 0 when never set, so a caller cannot tell a missing value from a
     * real 0.
     */
    private int pageAll;
    private int pageMore;
    /**
     * This may be null if never set. getPageList does not substitute an empty list, so callers
     * that iterate it must check for null first.
     */
    private List<PageListEntity> pageList;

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

    public List<PageListEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListEntity> pageList) {
        this.pageList = pageList;
    }

    /**
     * Static nested class, so rows can be created without an outer instance. It has twelve String
     * fields and only the default constructor.
     */
    public static class PageListEntity {

        private String newsCommentId;
        private String newsId;
        private String newsComment;
        /**
         * Kept as Strings rather than numbers, so any arithmetic on these values needs parsing by
         * the caller, which must cope with null or non-numeric text.
         */
        private String newsCommentZan;
        private String newsCommentCai;
        /**
         * createTime and newsCreateTime are separate fields, and nothing here relates one to the
         * other.
         */
        private String createTime;
        private String newsTitle;
        private String newsCreateTime;
        private String newsSourceName;
        private String newsThumb;
        private String newsCommentReply;
        private String newsCategoryType;


        /**
         * The newsCategoryType accessors come first, out of field-declaration order; the rest
         * follow the order in which the fields are declared.
         */
        public String getNewsCategoryType() {
            return newsCategoryType;
        }

        public void setNewsCategoryType(String newsCategoryType) {
            this.newsCategoryType = newsCategoryType;
        }

        public String getNewsCommentId() {
            return newsCommentId;
        }

        public void setNewsCommentId(String newsCommentId) {
            this.newsCommentId = newsCommentId;
        }

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getNewsComment() {
            return newsComment;
        }

        public void setNewsComment(String newsComment) {
            this.newsComment = newsComment;
        }

        public String getNewsCommentZan() {
            return newsCommentZan;
        }

        public void setNewsCommentZan(String newsCommentZan) {
            this.newsCommentZan = newsCommentZan;
        }

        public String getNewsCommentCai() {
            return newsCommentCai;
        }

        public void setNewsCommentCai(String newsCommentCai) {
            this.newsCommentCai = newsCommentCai;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsCreateTime() {
            return newsCreateTime;
        }

        public void setNewsCreateTime(String newsCreateTime) {
            this.newsCreateTime = newsCreateTime;
        }

        public String getNewsSourceName() {
            return newsSourceName;
        }

        public void setNewsSourceName(String newsSourceName) {
            this.newsSourceName = newsSourceName;
        }

        public String getNewsThumb() {
            return newsThumb;
        }

        public void setNewsThumb(String newsThumb) {
            this.newsThumb = newsThumb;
        }

        public String getNewsCommentReply() {
            return newsCommentReply;
        }

        public void setNewsCommentReply(String newsCommentReply) {
            this.newsCommentReply = newsCommentReply;
        }
    }
}
