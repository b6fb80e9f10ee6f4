/*
 * Pairs a house ID with a list of PriceTrendData entries; the constructor and setter store the
 * given list reference itself rather than a copy.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class PriceEvent {
    private String houseID;
    private List<PriceTrendData> data;

    public PriceEvent(String houseID, List<PriceTrendData> data) {
        this.houseID = houseID;
        this.data = data;
    }

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public List<PriceTrendData> getData() {
        return data;
    }

    public void setData(List<PriceTrendData> data) {
        this.data = data;
    }
}
