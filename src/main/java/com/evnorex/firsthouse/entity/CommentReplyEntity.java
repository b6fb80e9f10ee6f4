/*
 * Combines a comment (commenter, time, agree value, content and a list of replies) with a set of
 * news fields, all kept as Strings or lists with plain getters and setters.
 * generateHouseNewsEntity copies the news part into a new HouseNewsEntity, so that item can be
 * handed to code that expects that type. The commenter fields and replyList are not carried over,
 * and neither are newsTags nor liveStyle. Every other news field is passed on through the matching
 * setter.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class CommentReplyEntity {
    private String commenterHeader;
    private String commenterName;
    private String commenterPhone;
    private String commentTime;
    /**
     * Kept as text; any arithmetic on it needs parsing first.
     */
    private String commentAgree;
    private String commentContent;
    private String newsId;
    private String newsTitle;
    /**
     * Has accessors here but no counterpart call in generateHouseNewsEntity.
     */
    private String newsTags;
    private String newsTime;
    private String newsSource;
    private String newstopText;
    private String newsNational;
    /**
     * Stored apart from imgList; nothing here checks that this count matches the list size.
     */
    private String imgCount;
    private String turnUrl;
    private String liveTime;
    private String newsType;
    private String exhibitionType;
    private String liveType;
    private String turnType;
    private String newsShowType;
    private String newsDescription;
    private String createTime;
    private String shareUrl;
    private String newsCategoryName;
    /**
     * Like newsTags, not copied by generateHouseNewsEntity.
     */
    private String liveStyle;

    /**
     * Elements are NewsCommentListEntity.NewsComment; the getter returns this list itself, or null
     * when unset, and the reply list is not part of the HouseNewsEntity conversion.
     */
    private List<NewsCommentListEntity.NewsComment> replyList;
    private List<String> imgList;

    public String getCommenterHeader() {
        return commenterHeader;
    }

    public void setCommenterHeader(String commenterHeader) {
        this.commenterHeader = commenterHeader;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getCommenterPhone() {
        return commenterPhone;
    }

    public void setCommenterPhone(String commenterPhone) {
        this.commenterPhone = commenterPhone;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentAgree() {
        return commentAgree;
    }

    public void setCommentAgree(String commentAgree) {
        this.commentAgree = commentAgree;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public List<NewsCommentListEntity.NewsComment> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<NewsCommentListEntity.NewsComment> replyList) {
        this.replyList = replyList;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsTags() {
        return newsTags;
    }

    public void setNewsTags(String newsTags) {
        this.newsTags = newsTags;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public String getNewstopText() {
        return newstopText;
    }

    public void setNewstopText(String newstopText) {
        this.newstopText = newstopText;
    }

    public String getNewsNational() {
        return newsNational;
    }

    public void setNewsNational(String newsNational) {
        this.newsNational = newsNational;
    }

    public String getImgCount() {
        return imgCount;
    }

    public void setImgCount(String imgCount) {
        this.imgCount = imgCount;
    }

    public String getTurnUrl() {
        return turnUrl;
    }

    public void setTurnUrl(String turnUrl) {
        this.turnUrl = turnUrl;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getExhibitionType() {
        return exhibitionType;
    }

    public void setExhibitionType(String exhibitionType) {
        this.exhibitionType = exhibitionType;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getLiveStyle() {
        return liveStyle;
    }

    public void setLiveStyle(String liveStyle) {
        this.liveStyle = liveStyle;
    }

    public String getTurnType() {
        return turnType;
    }

    public void setTurnType(String turnType) {
        this.turnType = turnType;
    }

    public String getNewsShowType() {
        return newsShowType;
    }

    public void setNewsShowType(String newsShowType) {
        this.newsShowType = newsShowType;
    }

    /**
     * Returns null when unset; generateHouseNewsEntity passes that null on unchanged.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNewsCategoryName() {
        return newsCategoryName;
    }

    public void setNewsCategoryName(String newsCategoryName) {
        this.newsCategoryName = newsCategoryName;
    }

    /**
     * Creates a new HouseNewsEntity on each call and fills it through its setters from this
     * entity's news fields. The returned object holds no link back to this one, so later setter
     * calls on it leave these fields unchanged.
     */
    public HouseNewsEntity generateHouseNewsEntity() {
        HouseNewsEntity entity = new HouseNewsEntity();
        // The copy is one setter call per field; a field added to both classes needs its own line
        // here, or it keeps the HouseNewsEntity default.
        entity.setNewsId(newsId);
        entity.setNewsTitle(newsTitle);
        entity.setNewsTime(newsTime);
        entity.setNewsSource(newsSource);
        entity.setNewstopText(newstopText);
        entity.setNewsNational(newsNational);
        entity.setImgCount(imgCount);
        entity.setTurnUrl(turnUrl);
        entity.setLiveTime(liveTime);
        entity.setNewsType(newsType);
        entity.setExhibitionType(exhibitionType);
        entity.setLiveType(liveType);
        entity.setNewsShowType(newsShowType);
        entity.setTurnUrl(turnUrl);
        // Hands over the list object held here without making a copy.
        entity.setImgList(imgList);
        entity.setTurnType(turnType);
        entity.setNewsDescription(newsDescription);
        entity.setShareUrl(shareUrl);
        // This is the entity's own createTime, not commentTime, which is left out of the
        // conversion.
        entity.setCreateTime(createTime);
        entity.setNewsCategoryName(newsCategoryName);
        // Never null: the method returns the object built above even when every field here is
        // null.
        return entity;
    }
}
