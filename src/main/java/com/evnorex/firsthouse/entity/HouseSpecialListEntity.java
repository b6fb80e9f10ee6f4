/*
 * Holds one page of results: the pageAll and pageMore counters plus the page's list. Values are
 * stored as given, so unset counters read 0 and the list reads null; callers should check before
 * iterating.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HouseSpecialListEntity {

    private int pageAll;
    private int pageMore;

    private List<HouseSpecialEntity> pageList;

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

    public List<HouseSpecialEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<HouseSpecialEntity> pageList) {
        this.pageList = pageList;
    }


}
