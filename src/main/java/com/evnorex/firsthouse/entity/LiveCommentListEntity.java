/*
 * Models one page of live comments. The outer class carries two integer page counters and the list
 * of entries, and the nested static LiveComment holds the string values of each entry. Neither
 * class checks or converts its values, so the counters default to zero and the list and every
 * string stay null until set. Callers reading getPageList() must handle null as well as an empty
 * list.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class LiveCommentListEntity {
    /**
     * Defaults to 0 when never set; the class places no range on it or on pageMore.
     */
    private int pageAll;
    private int pageMore;
    /**
     * Stored and returned as the same reference, so changes made through getPageList() show up in
     * this object too.
     */
    private List<LiveComment> pageList;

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

    public List<LiveComment> getPageList() {
        return pageList;
    }

    public void setPageList(List<LiveComment> pageList) {
        this.pageList = pageList;
    }

    /**
     * Static nested, so entries can be built without an outer page object; all eight fields are
     * strings, and commentTime is kept as given rather than parsed.
     */
    public static class LiveComment {
        private String commentId;
        private String commenterName;
        private String commenterHeader;
        private String commentTime;
        private String commentContent;
        private String answerContent;
        /**
         * Uses snake_case unlike its neighbours, and its accessors keep that form as getHouse_id
         * and setHouse_id; renaming the field means renaming both accessors too.
         */
        private String house_id;
        private String villageId;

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

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getHouse_id() {
            return house_id;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public String getVillageId() {
            return villageId;
        }

        public void setVillageId(String villageId) {
            this.villageId = villageId;
        }
    }
}
