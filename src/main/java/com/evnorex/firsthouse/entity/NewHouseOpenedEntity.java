/*
 * Groups HouseListItem entries under a yearText and a moonText, both plain strings. It implements
 * Serializable, so Java serialization succeeds only if the list and each HouseListItem in it can
 * be serialized as well.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;
import java.util.List;

public class NewHouseOpenedEntity implements Serializable {
    private String yearText;
    private String moonText;
    private List<HouseListItem> moonFangList;

    public String getYearText() {
        return yearText;
    }

    public void setYearText(String yearText) {
        this.yearText = yearText;
    }

    public String getMoonText() {
        return moonText;
    }

    public void setMoonText(String moonText) {
        this.moonText = moonText;
    }

    public List<HouseListItem> getMoonFangList() {
        return moonFangList;
    }

    public void setMoonFangList(List<HouseListItem> moonFangList) {
        this.moonFangList = moonFangList;
    }
}
