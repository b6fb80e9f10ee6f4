/*
 * Pairs the news items related to a listing with the recommended nearby listings; both lists are
 * null until set, and the getters return exactly the references that were set.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 类描述：楼盘新闻和周边楼盘
 */
public class HouseAndNewsEntity {
    /**
     * Related news, held as HouseNewsEntity, the same type that
     * HotPushEntity.generateHouseNewsEntity produces.
     */
    private List<HouseNewsEntity> relateNewsList;

    /**
     * Recommended listings, held as HouseListItem entries.
     */
    private List<HouseListItem> recommendedHouseList;

    public List<HouseNewsEntity> getRelateNewsList() {
        return relateNewsList;
    }

    public void setRelateNewsList(List<HouseNewsEntity> relateNewsList) {
        this.relateNewsList = relateNewsList;
    }

    public List<HouseListItem> getRecommendedHouseList() {
        return recommendedHouseList;
    }

    public void setRecommendedHouseList(List<HouseListItem> recommendedHouseList) {
        this.recommendedHouseList = recommendedHouseList;
    }
}
