/*
 * Holds three strings, an id, an image and a URL, each null until its setter runs;
 * AdvMainListEntity keeps a list of these.
 */
package com.evnorex.firsthouse.entity;

public class AdsEntity {
    private String adId;
    private String img;
    private String url;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
