/*
 * Holds a set of string values and one boolean flag, each exposed through a plain getter and
 * setter with no checks or derived values.
 */
package com.evnorex.firsthouse.entity;

public class IndexEntity {

    private String hongbaoImgUrl;
    private String hongbaoUrl;
    private String newsAd;
    private String subway;
    private String esfSubway;
    /**
     * hongbao defaults to false and is stored apart from hongbaoImgUrl and hongbaoUrl; nothing
     * here ties the flag to whether those strings are set, so callers must check both.
     */
    private boolean hongbao;

    public boolean isHongbao() {
        return hongbao;
    }

    public void setHongbao(boolean hongbao) {
        this.hongbao = hongbao;
    }

    public String getHongbaoImgUrl() {
        return hongbaoImgUrl;
    }

    public void setHongbaoImgUrl(String hongbaoImgUrl) {
        this.hongbaoImgUrl = hongbaoImgUrl;
    }

    public String getHongbaoUrl() {
        return hongbaoUrl;
    }

    public void setHongbaoUrl(String hongbaoUrl) {
        this.hongbaoUrl = hongbaoUrl;
    }

    public String getNewsAd() {
        return newsAd;
    }

    public void setNewsAd(String newsAd) {
        this.newsAd = newsAd;
    }

    public String getSubway() {
        return subway;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }

    public String getEsfSubway() {
        return esfSubway;
    }

    public void setEsfSubway(String esfSubway) {
        this.esfSubway = esfSubway;
    }
}
