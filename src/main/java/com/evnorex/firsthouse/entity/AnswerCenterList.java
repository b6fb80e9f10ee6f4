/*
 * Holds one entry of a paged question list: text, counts and times as Strings, an embedded
 * QuestionAnswerListEntity.QuestionAnswerEntity, a list of image strings and a boolean flag. Apart
 * from that flag, every field starts null and is filled only through its setter. Counts such as
 * answerCount stay text, so any arithmetic needs parsing first.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class AnswerCenterList {

    private String askId;
    private String askDescription;
    private String askViews;
    private String askStatus;
    private String createTime;
    private String updateTime;
    private String askCategory;
    private String headlines;
    private String answerCount;
    private String collectCount;
    /**
     * Stays null until setAnswerInfo is called, so code reading fields of the nested answer must
     * check it first.
     */
    private QuestionAnswerListEntity.QuestionAnswerEntity answerInfo;
    /**
     * The getter returns this list object itself, so changes made through it show up in this
     * entry.
     */
    private List<String> askImg;
    /**
     * The only field with an initializer; being a primitive it is never null, and it reads false
     * for each new instance until setRead(true) is called.
     */
    private boolean isRead = false;

    /**
     * Named isRead and setRead in the boolean bean pattern, so bean-style introspection sees a
     * property called read.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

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

    public String getAskViews() {
        return askViews;
    }

    public void setAskViews(String askViews) {
        this.askViews = askViews;
    }

    public String getAskStatus() {
        return askStatus;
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

    public QuestionAnswerListEntity.QuestionAnswerEntity getAnswerInfo() {
        return answerInfo;
    }

    public void setAnswerInfo(QuestionAnswerListEntity.QuestionAnswerEntity answerInfo) {
        this.answerInfo = answerInfo;
    }

    public List<String> getAskImg() {
        return askImg;
    }

    public void setAskImg(List<String> askImg) {
        this.askImg = askImg;
    }

}
