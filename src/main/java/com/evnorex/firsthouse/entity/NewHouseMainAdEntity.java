/*
 * Wraps a boolean status with a list of NewsListAdEntity items; status defaults to false and the
 * list stays null until set, and neither value is tied to the other.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class NewHouseMainAdEntity {
    private boolean status;
    private List<NewsListAdEntity> ad;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<NewsListAdEntity> getAd() {
        return ad;
    }

    public void setAd(List<NewsListAdEntity> ad) {
        this.ad = ad;
    }
}
