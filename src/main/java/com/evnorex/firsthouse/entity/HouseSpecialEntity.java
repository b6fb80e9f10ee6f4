/*
 * Holds one topic's id, title, source, head image URL and creation time as strings, plus two
 * booleans, isRead and isClickComment.
 */
package com.evnorex.firsthouse.entity;

public class HouseSpecialEntity {
    private String topicId;
    private String title;
    private String source;
    private String headImgUrl;
    /**
     * createTime is a String, not a parsed time, so ordering by it depends on its text format.
     */
    private String createTime;
    /**
     * Both flags start false and change only through setRead and setClickComment. The setters drop
     * the is prefix, so the setter is setRead rather than setIsRead.
     */
    private boolean isRead = false;
    private boolean isClickComment = false;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isClickComment() {
        return isClickComment;
    }

    public void setClickComment(boolean isClickComment) {
        this.isClickComment = isClickComment;
    }
}
