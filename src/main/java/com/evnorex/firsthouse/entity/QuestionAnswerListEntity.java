/*
 * Wraps one page of answers, with the int counters pageMore and pageAll and the
 * QuestionAnswerEntity items in pageList. Some of the nested entity's getters replace a null or
 * empty field with a default, using TextUtils.isEmpty: type reads "1", agree and bestAnswer read
 * "0", answerStatus reads "1", userHead reads "" and answerImg reads as an empty list. Callers can
 * skip null checks on those values, but the other getters return their raw fields.
 */
package com.evnorex.firsthouse.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: QuestionAnswerListEntity
 */
public class QuestionAnswerListEntity {
    /**
     * Plain ints, so both stay 0 until they are set.
     */
    private int pageMore;
    private int pageAll;
    private List<QuestionAnswerEntity> pageList;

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

    public List<QuestionAnswerEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<QuestionAnswerEntity> pageList) {
        this.pageList = pageList;
    }

    /**
     * A single answer. Its string codes are returned as stored, so a value outside the ranges
     * documented on each field passes through unchanged.
     */
    public static class QuestionAnswerEntity {

        private String answerId;
        private String answerContent;
        private List<String> answerImg;
        /**
         * 1 文本   2文本 + 图片
         */
    private String type;
        /**
         * 0 未点赞    1已点过赞
         */
    private String agree;
        /**
         * 1 为最佳回答   0 不是最佳回答
         */
    private String bestAnswer;
        /**
         * 1 处于正常状态   0 处于禁用状态(删除)   -1 审核中
         */
    private String answerStatus;
        /**
         * 回答时间
         */
        private String createTime;
        /**
         * 回答人姓名
         */
        private String userName;
        /**
         * 头像
         */
    private String userHead;
    /**
     * true 已经点赞
     */
    private boolean isLiked;

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public List<String> getAnswerImg() {
            // A null field yields a new empty ArrayList on every call. Items added to that list
            // are lost, and only setAnswerImg stores a list.
            return answerImg!=null?answerImg: new ArrayList<String>();
        }

        public void setAnswerImg(List<String> answerImg) {
            this.answerImg = answerImg;
        }

        public String getType() {
            // Only null or "" fall back to "1"; any other text passes through unchanged.
            return TextUtils.isEmpty(type)?"1":type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAgree() {
            // agree and isLiked are separate fields, and neither getter reads the other. Calling
            // setLiked(true) leaves getAgree at "0" unless setAgree is also called.
            return  TextUtils.isEmpty(agree)?"0":agree;
        }

        public void setAgree(String agree) {
            this.agree = agree;
        }

        public String getBestAnswer() {
            // Null or empty reads as "0", not the best answer.
            return TextUtils.isEmpty(bestAnswer)?"0":bestAnswer;
        }

        public void setBestAnswer(String bestAnswer) {
            this.bestAnswer = bestAnswer;
        }

        public String getAnswerStatus() {
            // A missing status is treated as "1", the normal state, rather than as disabled or
            // under review.
            return TextUtils.isEmpty(answerStatus)?"1":answerStatus;
        }

        public void setAnswerStatus(String answerStatus) {
            this.answerStatus = answerStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHead() {
            // Never returns null: both null and "" come back as "".
            return TextUtils.isEmpty(userHead)?"":userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public boolean isLiked() {
            return isLiked;
        }

        /**
         * Writes the isLiked field. The boolean getter for it is isLiked().
         */
        public void setLiked(boolean liked) {
            isLiked = liked;
        }
    }
}
