/*
 * Holds four strings used together: a web URL, keywords, a description and a thumb value. None is
 * checked or derived from another, so a caller reading them must handle any of them being null
 * when its setter was never called.
 */
package com.evnorex.firsthouse.entity;

public class NewShareEntity {
    private String shareWebUrl;
    private String keywords;
    private String description;
    private String thumb;

    public String getShareWebUrl() {
        return shareWebUrl;
    }

    public void setShareWebUrl(String shareWebUrl) {
        this.shareWebUrl = shareWebUrl;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
