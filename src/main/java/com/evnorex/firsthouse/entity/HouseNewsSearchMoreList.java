/*
 * Groups one block of search results: a list of AnswerCenterList items, a list of news entries,
 * and two ints, menuId and overFive.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HouseNewsSearchMoreList {
    private List<AnswerCenterList> askList;
    /**
     * menuId is an int here but a String in HouseNewsList, so comparing the two needs a conversion
     * on one side.
     */
    private int menuId;
    private int overFive;
    private List<HouseNewsEntity> newsList;

    public List<AnswerCenterList> getAskList() {
        return askList;
    }

    public void setAskList(List<AnswerCenterList> askList) {
        this.askList = askList;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getOverFive() {
        return overFive;
    }

    public void setOverFive(int overFive) {
        this.overFive = overFive;
    }

    public List<HouseNewsEntity> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<HouseNewsEntity> newsList) {
        this.newsList = newsList;
    }
}
