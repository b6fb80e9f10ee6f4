/*
 * Plain holder for a flag, an image string and a URL string, read and written through getters and
 * setters.
 */
package com.evnorex.firsthouse.entity;

public class ActivityEntity {
    /**
     * activityValue is false until setActivityValue is called, and the two strings start null.
     */
    private boolean activityValue;
    private String activityImg;
    private String activityUrl;

    public boolean isActivityValue() {
        return activityValue;
    }

    public void setActivityValue(boolean activityValue) {
        this.activityValue = activityValue;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
