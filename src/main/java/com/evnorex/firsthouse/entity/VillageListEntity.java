/*
 * Holds one page of a paged list result: two page counters and the HouseListItem entries for that
 * page. Both counters default to 0 and the list stays null until set.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class VillageListEntity {
    private int pageAll;
    private int pageMore;
    private List<HouseListItem> pageList;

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

    public List<HouseListItem> getPageList() {
        return pageList;
    }

    public void setPageList(List<HouseListItem> pageList) {
        this.pageList = pageList;
    }
}
