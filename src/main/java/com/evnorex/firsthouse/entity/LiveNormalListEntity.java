/*
 * Holds one page of live session results together with paging counters, as plain fields with
 * getters and setters and no logic.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 直播列表实体
 */
public class LiveNormalListEntity {
    private int pageMore;       // 0表示没有更多， 1表示有更多
    private List<LiveRoom> pageList;
    private int pageAll;

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    /**
     * Returned as stored, so it may be null when never set.
     */
    public List<LiveRoom> getPageList() {
        return pageList;
    }

    public void setPageList(List<LiveRoom> pageList) {
        this.pageList = pageList;
    }


    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }
}
