/*
 * Holds one recommendation entry: an id, a date string, a favourite flag, a title and the list of
 * recommended listing items, each set and read through plain accessors with no checks.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 推荐房源数据实体类
 */
public class RecommendData {
    /**
     * 推荐房源id号
     */
    private String recomid;

    /**
     * 推荐日期
     */
    private String addtime;

    /**
     * 收藏标记
     */
    private int isfav;

    /**
     * 推荐内容标题
     */
    private String title;

    /**
     * 推荐的具体房源列表
     */
    private List<RecommendListItem> recomdata;

    public String getRecomid() {
        return recomid;
    }

    public void setRecomid(String recomid) {
        this.recomid = recomid;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Returns the favourite flag as a raw int; it is 0 on a new object until setIsfav is called.
     */
    public int getIsfav() {
        return isfav;
    }

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<RecommendListItem> getRecomdata() {
        return recomdata;
    }

    public void setRecomdata(List<RecommendListItem> recomdata) {
        this.recomdata = recomdata;
    }
}
