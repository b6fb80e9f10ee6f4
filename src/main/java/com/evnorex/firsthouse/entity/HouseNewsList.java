/*
 * Wraps one page of news entries together with paging values and a menu id; the entries are
 * HouseNewsEntity items, and the class only stores what it is given.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * pageAll and pageMore are ints, so both read 0 when never set.
 */
public class HouseNewsList {
    //分页:总页数
    private int pageAll;
    //分页:是否还有下一页
    private int pageMore;
    //返回菜单ID
    private String menuId;
    //新闻列表
    private List<HouseNewsEntity> pageList;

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

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public List<HouseNewsEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<HouseNewsEntity> pageList) {
        this.pageList = pageList;
    }
}
