/*
 * Holds the text of one news advert and the link it turns to, as two plain String fields.
 */
package com.evnorex.firsthouse.entity;

public class NewsAdEntity {
    private String newsAd;
    private String newsTurnUrl;

    public String getNewsAd() {
        return newsAd;
    }

    public void setNewsAd(String newsAd) {
        this.newsAd = newsAd;
    }

    public String getNewsTurnUrl() {
        return newsTurnUrl;
    }

    public void setNewsTurnUrl(String newsTurnUrl) {
        this.newsTurnUrl = newsTurnUrl;
    }
}
