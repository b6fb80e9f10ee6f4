/*
 * Holds one banner's id, image URL and image type, all strings that stay null until set; imgType
 * is a plain String, so any value passes.
 */
package com.evnorex.firsthouse.entity;

public class BannerData {
    private String id;
    private String imgUrl;
    private String imgType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }
}
