/*
 * Models one page of answers. The outer class holds a page total, a page-more counter and the
 * answer list, and the nested static MyAnswerEntity holds each answer's ids, content, image list,
 * status, description, agree value, remarks and creation time. Nothing is parsed or validated, so
 * every reference field stays null until set.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class MyAnswerListEntity {
    /**
     * Unlike pageMore, pageAll is a String here, so code that treats it as a number must parse it
     * and handle null or non-numeric text.
     */
    private String pageAll;
    private int pageMore;
    /**
     * Kept as the same list reference the setter received, and null until then.
     */
    private List<MyAnswerEntity> pageList;

    public String getPageAll() {
        return pageAll;
    }

    public void setPageAll(String pageAll) {
        this.pageAll = pageAll;
    }

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public List<MyAnswerEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<MyAnswerEntity> pageList) {
        this.pageList = pageList;
    }

    /**
     * Static nested, so answers can be built without an outer page object.
     */
    public static class MyAnswerEntity {
        private String answerId;
        private String askId;
        private String answerContent;
        /**
         * Holds image entries as strings in list order; it is null rather than empty when nothing
         * was set.
         */
        private List<String> answerImg;
        private String answerStatus;
        private String askDescription;
        /**
         * agree is stored as a string, so comparing or incrementing it needs a conversion first.
         */
        private String agree;
        private String remarks;
        private String createTime;

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getAskId() {
            return askId;
        }

        public void setAskId(String askId) {
            this.askId = askId;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public List<String> getAnswerImg() {
            return answerImg;
        }

        public void setAnswerImg(List<String> answerImg) {
            this.answerImg = answerImg;
        }

        public String getAnswerStatus() {
            return answerStatus;
        }

        public void setAnswerStatus(String answerStatus) {
            this.answerStatus = answerStatus;
        }

        public String getAskDescription() {
            return askDescription;
        }

        public void setAskDescription(String askDescription) {
            this.askDescription = askDescription;
        }

        public String getAgree() {
            return agree;
        }

        public void setAgree(String agree) {
            this.agree = agree;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
