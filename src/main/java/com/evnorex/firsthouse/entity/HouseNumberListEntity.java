/*
 * Holds one page of HouseNumberEntity items with the same int paging fields as the news page
 * classes; both ints read 0 when never set.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HouseNumberListEntity {
    private int pageAll;
    private int pageMore;
    private List<HouseNumberEntity> pageList;

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public List<HouseNumberEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<HouseNumberEntity> pageList) {
        this.pageList = pageList;
    }
}
