/*
 * Holds a single title string through a plain getter and setter.
 */
package com.evnorex.firsthouse.entity;

public class SearchConnectItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
