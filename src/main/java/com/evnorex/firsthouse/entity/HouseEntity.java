/*
 * Bundles two HouseListItem lists, otherList and searchResult, with the otherType string. Both
 * lists stay null until set, and each accessor passes the stored reference straight through.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HouseEntity {

    private List<HouseListItem> otherList;
    private List<HouseListItem> searchResult;
    /**
     * Plain text; nothing here ties its value to the contents of otherList.
     */
    private String otherType;

    public List<HouseListItem> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<HouseListItem> otherList) {
        this.otherList = otherList;
    }

    public List<HouseListItem> getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(List<HouseListItem> searchResult) {
        this.searchResult = searchResult;
    }

    public String getOtherType() {
        return otherType;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

}
