/*
 * Holds one page of HouseListItem results in pageList together with two int counters, pageMore and
 * pageAll, both 0 until set. The class derives neither counter from the list.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HouseListEntity {

    private int pageMore;
    private List<HouseListItem> pageList;
    private int pageAll;

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public List<HouseListItem> getPageList() {
        return pageList;
    }

    public void setPageList(List<HouseListItem> pageList) {
        this.pageList = pageList;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }
}
