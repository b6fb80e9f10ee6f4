/*
 * Wraps one page of collected residential communities as two int counters and a list of
 * VillageCollectData, each stored and returned as given.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 收藏小区
 */
public class VillageCollectEntity {
    private int pageAll;
    private int pageMore;
    /**
     * Null until setPageList is called, and the getter returns the stored list itself.
     */
    private List<VillageCollectData> pageList;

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

    public List<VillageCollectData> getPageList() {
        return pageList;
    }

    public void setPageList(List<VillageCollectData> pageList) {
        this.pageList = pageList;
    }
}
