/*
 * Wraps a list of AdsEntity; getAdsList returns null until setAdsList is called.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class AdvMainListEntity {
    private List<AdsEntity> adsList;

    public List<AdsEntity> getAdsList() {
        return adsList;
    }

    public void setAdsList(List<AdsEntity> adsList) {
        this.adsList = adsList;
    }
}
