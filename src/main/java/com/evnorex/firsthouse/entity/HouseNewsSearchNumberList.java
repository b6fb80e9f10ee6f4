/*
 * Pages search result blocks: the list holds HouseNewsSearchMoreList items, and the total count is
 * kept as a String, not a number.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HouseNewsSearchNumberList {
    private String pageTotleCount;
    private List<HouseNewsSearchMoreList> pageList;

    public String getPageTotleCount() {
        return pageTotleCount;
    }

    public void setPageTotleCount(String pageTotleCount) {
        this.pageTotleCount = pageTotleCount;
    }

    public List<HouseNewsSearchMoreList> getPageList() {
        return pageList;
    }

    public void setPageList(List<HouseNewsSearchMoreList> pageList) {
        this.pageList = pageList;
    }
}
