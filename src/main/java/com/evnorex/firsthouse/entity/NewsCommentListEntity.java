/*
 * Models one page of comments. The outer class holds two integer page counters and a list of
 * NewsComment, and each NewsComment holds its ids, commenter name and header, time, content, agree
 * count and agreed flag plus a replyList of further NewsComment objects. The nesting is recursive,
 * so replies can go to any depth, and code walking the tree has to handle a null replyList as well
 * as an empty one at every level.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class NewsCommentListEntity {
    private int pageAll;
    private int pageMore;
    private List<NewsComment> pageList;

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

    public List<NewsComment> getPageList() {
        return pageList;
    }

    public void setPageList(List<NewsComment> pageList) {
        this.pageList = pageList;
    }

    public static class NewsComment {
        private String commentId;
        private String commenterName;
        private String commenterHeader;
        private String commentTime;
        private String commentContent;
        /**
         * commentAgree is a string while agreed is a boolean, and the class keeps no link between
         * them; setting agreed does not change commentAgree, so a caller must update both.
         */
        private String commentAgree;
        private boolean agreed;
        /**
         * esfid, askId and answerId are three separate string ids; nothing here requires any of
         * them to be set.
         */
        private String esfid;
        private String askId;
        private String answerId;
        /**
         * Holds the same NewsComment type as its parent, so each reply can carry its own
         * replyList; the reference is stored as given.
         */
        private List<NewsComment> replyList;

        /**
         * Leaves every string and replyList null and agreed false.
         */
        public NewsComment() {
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCommenterName() {
            return commenterName;
        }

        public void setCommenterName(String commenterName) {
            this.commenterName = commenterName;
        }

        public String getCommenterHeader() {
            return commenterHeader;
        }

        public void setCommenterHeader(String commenterHeader) {
            this.commenterHeader = commenterHeader;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCommentAgree() {
            return commentAgree;
        }

        public void setCommentAgree(String commentAgree) {
            this.commentAgree = commentAgree;
        }

        public boolean isAgreed() {
            return agreed;
        }

        public void setAgreed(boolean agreed) {
            this.agreed = agreed;
        }

        public String getEsfid() {
            return esfid;
        }

        public void setEsfid(String esfid) {
            this.esfid = esfid;
        }

        public String getAskId() {
            return askId;
        }

        public void setAskId(String askId) {
            this.askId = askId;
        }

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public List<NewsComment> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<NewsComment> replyList) {
            this.replyList = replyList;
        }
    }
}
