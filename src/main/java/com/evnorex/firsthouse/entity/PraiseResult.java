/*
 * Carries two string values, agree and views, with plain accessors and no parsing or checks, so
 * either may be null until set.
 */
package com.evnorex.firsthouse.entity;

public class PraiseResult {
    private String agree;
    private String views;

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
