/*
 * Pairs a boolean status with one NewsListAdEntity; ad stays null until setAd is called, and
 * status starts false.
 */
package com.evnorex.firsthouse.entity;

public class AdCommonEntity {
    private boolean status;
    private NewsListAdEntity ad;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public NewsListAdEntity getAd() {
        return ad;
    }

    public void setAd(NewsListAdEntity ad) {
        this.ad = ad;
    }
}
