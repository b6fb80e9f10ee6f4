/*
 * Holds two lists for the home screen setup, one of MenuNoRecommendItem and one of MenuItem; each
 * getter returns its list as stored, so it may be null.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 首页配置信息
 */
public class MenuConfigEntity {
    private List<MenuNoRecommendItem> norecom_display;

    private List<MenuItem> recom_menu;

    public List<MenuNoRecommendItem> getNorecom_display() {
        return norecom_display;
    }

    public void setNorecom_display(List<MenuNoRecommendItem> norecom_display) {
        this.norecom_display = norecom_display;
    }

    public List<MenuItem> getRecom_menu() {
        return recom_menu;
    }

    public void setRecom_menu(List<MenuItem> recom_menu) {
        this.recom_menu = recom_menu;
    }
}
