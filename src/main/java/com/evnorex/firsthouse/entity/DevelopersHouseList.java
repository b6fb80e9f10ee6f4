/*
 * Groups a brand URL with a list of HouseListItem under newFangList. The list is null, not empty,
 * until setNewFangList runs, so callers must check it before iterating.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class DevelopersHouseList {
    private String brandUrl;
    private List<HouseListItem> newFangList;

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public List<HouseListItem> getNewFangList() {
        return newFangList;
    }

    public void setNewFangList(List<HouseListItem> newFangList) {
        this.newFangList = newFangList;
    }
}
