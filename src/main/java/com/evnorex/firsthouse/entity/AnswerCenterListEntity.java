/*
 * Wraps one page of question results: the AnswerCenterList entries plus the int counters pageAll
 * and pageMore, which read 0 when never set, while pageList stays null.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class AnswerCenterListEntity {

    private int pageAll;
    private int pageMore;
    private List<AnswerCenterList> pageList;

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

    public List<AnswerCenterList> getPageList() {
        return pageList;
    }

    public void setPageList(List<AnswerCenterList> pageList) {
        this.pageList = pageList;
    }

}
