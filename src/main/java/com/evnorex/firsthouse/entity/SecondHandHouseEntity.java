/*
 * Wraps one page of second-hand listings as two int counters plus the list of SecondHandHouseItem
 * rows, each stored and returned as given.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class SecondHandHouseEntity {
    private int pageAll;//总条数
    private int pageMore;
    /**
     * Null until set, and the getter hands back the stored reference itself rather than a copy.
     */
    private List<SecondHandHouseItem> pageList;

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

    public List<SecondHandHouseItem> getPageList() {
        return pageList;
    }

    public void setPageList(List<SecondHandHouseItem> pageList) {
        this.pageList = pageList;
    }
}
