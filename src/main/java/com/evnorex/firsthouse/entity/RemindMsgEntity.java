/*
 * Holds the fields of one message as thirteen strings: IDs for the message, a comment, an ask and
 * an answer, plus type, header, sender name, time, content, read state, descriptions and remarks.
 * Every field is a String with a plain getter and setter, so nothing here parses msgTime or isRead
 * or checks which IDs are filled.
 */
package com.evnorex.firsthouse.entity;

public class RemindMsgEntity {
    private String msgId;
    /**
     * Also a String; the code here gives its values no meaning and does not tie it to which ID
     * fields are set.
     */
    private String type;
    private String msgHeader;
    private String fromName;
    private String msgTime;
    private String msgContent;
    /**
     * A String rather than a boolean, so callers must compare its text, and it is null until set.
     */
    private String isRead;
    private String commentId;
    private String askId;
    private String askDescription;
    /**
     * answerId and answerContent are independent fields; setting one leaves the other unchanged.
     */
    private String answerId;
    private String answerContent;
    private String remarks;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsgHeader() {
        return msgHeader;
    }

    public void setMsgHeader(String msgHeader) {
        this.msgHeader = msgHeader;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
