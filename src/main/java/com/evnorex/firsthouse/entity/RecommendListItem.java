/*
 * Holds a house ID and a house name as two strings with underscore-style names, exposed through
 * matching getters and setters with no validation.
 */
package com.evnorex.firsthouse.entity;

public class RecommendListItem {
    private String house_id;
    private String house_name;

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }
}
