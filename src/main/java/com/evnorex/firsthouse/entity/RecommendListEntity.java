/*
 * Holds one page of recommendation results: the total page count, a next-page flag and the
 * RecommendData entries, each with plain accessors.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 推荐房源列表
 */
public class RecommendListEntity {
    /**
     * 推荐房源数据的总页数
     */
    private int pageAll;

    /**
     * 是否还有下一页
     */
    private int pageMore;

    /**
     * 推荐数据集合
     */
    private List<RecommendData> pageList;

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    /**
     * The next-page flag is a raw int that stays 0 until setPageMore is called.
     */
    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public List<RecommendData> getPageList() {
        return pageList;
    }

    public void setPageList(List<RecommendData> pageList) {
        this.pageList = pageList;
    }
}
