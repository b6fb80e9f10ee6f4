/*
 * Carries navigation data for opening news content: a target URL, a news id, an int turn type and
 * a top id. The turn type reads 0 when unset, while the strings read null.
 */
package com.evnorex.firsthouse.entity;

public class WebToNewsDetails {
    private String turnUrl;
    private String newsId;
    private int turnType;
    private String topId;

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public int getTurnType() {
        return turnType;
    }

    public void setTurnType(int turnType) {
        this.turnType = turnType;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTurnUrl() {
        return turnUrl;
    }

    public void setTurnUrl(String turnUrl) {
        this.turnUrl = turnUrl;
    }
}
