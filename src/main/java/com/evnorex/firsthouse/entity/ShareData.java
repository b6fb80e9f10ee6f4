/*
 * Holds share content: a title, content text, a URL, an image path string and an int image
 * resource, each with plain accessors. getDefaultTitle derives a fallback value from content.
 */
package com.evnorex.firsthouse.entity;

import android.text.TextUtils;

public class ShareData {
    private String title;
    private String content;
    private String url;
    private String imgPath;
    private int imgResPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns content, or "" when content is null or empty, so the result is never null; title is
     * not consulted.
     */
    public String getDefaultTitle() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getImgResPath() {
        return imgResPath;
    }

    public void setImgResPath(int imgResPath) {
        this.imgResPath = imgResPath;
    }
}
