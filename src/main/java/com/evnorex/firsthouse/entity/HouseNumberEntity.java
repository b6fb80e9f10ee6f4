/*
 * Holds the data of one cooperation entry: its id, name, image, text fields, status, links,
 * counters and follow state. HouseNewsEntity refers to it as cooperationInfo, and
 * HouseNumberListEntity lists it in pages. Every member is a plain accessor with no checks, so
 * values are stored exactly as set, including null.
 */
package com.evnorex.firsthouse.entity;

public class HouseNumberEntity {
    /**
     * Ids, times and status are Strings; nothing here parses them, so any numeric or date use
     * needs parsing elsewhere.
     */
    private String cooperationId;
    private String cooperationName;
    private String cooperationImg;
    private String cooperationAutograph;
    private String cooperationContent;
    private String status;
    private String createTime;
    /**
     * Starts false. The accessor pair is isFocus and setFocus, which Java bean introspection reads
     * as a property named focus.
     */
    private boolean isFocus = false;
    /**
     * The counters start at 0 and are ints, so they cannot hold values above Integer.MAX_VALUE;
     * the setters store any int, negative values included.
     */
    private int newsAmount = 0;
    private int fansAmount = 0;
    private String authenticationName;
    private String authenticationType;
    private String infoUrl;
    private String shareUrl;
    /**
     * focusTime and fansId are separate Strings with no link to isFocus; setting one does not
     * change the others.
     */
    private String focusTime;
    private String fansId;

    public String getCooperationId() {
        return cooperationId;
    }

    public void setCooperationId(String cooperationId) {
        this.cooperationId = cooperationId;
    }

    public String getCooperationName() {
        return cooperationName;
    }

    public void setCooperationName(String cooperationName) {
        this.cooperationName = cooperationName;
    }

    public String getCooperationImg() {
        return cooperationImg;
    }

    public void setCooperationImg(String cooperationImg) {
        this.cooperationImg = cooperationImg;
    }

    public String getCooperationAutograph() {
        return cooperationAutograph;
    }

    public void setCooperationAutograph(String cooperationAutograph) {
        this.cooperationAutograph = cooperationAutograph;
    }

    public String getCooperationContent() {
        return cooperationContent;
    }

    public void setCooperationContent(String cooperationContent) {
        this.cooperationContent = cooperationContent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public int getNewsAmount() {
        return newsAmount;
    }

    public void setNewsAmount(int newsAmount) {
        this.newsAmount = newsAmount;
    }

    public int getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(int fansAmount) {
        this.fansAmount = fansAmount;
    }

    public String getAuthenticationName() {
        return authenticationName;
    }

    public void setAuthenticationName(String authenticationName) {
        this.authenticationName = authenticationName;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getFocusTime() {
        return focusTime;
    }

    public void setFocusTime(String focusTime) {
        this.focusTime = focusTime;
    }

    public String getFansId() {
        return fansId;
    }

    public void setFansId(String fansId) {
        this.fansId = fansId;
    }
}
