/*
 * Holds one news entry as four strings: title, type, date and url. The date is kept as text and
 * never parsed, so sorting or comparing entries by date needs a conversion by the caller.
 */
package com.evnorex.firsthouse.entity;

public class NewsData {
    private String title;
    private String type;
    private String date;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
