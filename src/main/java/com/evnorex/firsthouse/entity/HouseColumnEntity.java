/*
 * Holds one category's cateid, catename and url, all strings. The three are independent, so a url
 * may exist without an id and the reverse.
 */
package com.evnorex.firsthouse.entity;

public class HouseColumnEntity {
    private String cateid;
    private String catename;
    private String url;

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
