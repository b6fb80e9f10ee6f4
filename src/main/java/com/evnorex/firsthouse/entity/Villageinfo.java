/*
 * Holds one village's ID, name, thumbnail, price and address as strings, plus a collect flag, each
 * with plain accessors.
 */
package com.evnorex.firsthouse.entity;

public class Villageinfo {
    private String villageid;
    private String villagename;
    private String thumb;
    /**
     * Price is kept as text, so the caller displays or parses it and must allow for null.
     */
    private String price;
    private String address;
    /**
     * A primitive boolean, so it reads false until setCollect(true) is called.
     */
    private boolean collect;

    public String getVillageid() {
        return villageid;
    }

    public void setVillageid(String villageid) {
        this.villageid = villageid;
    }

    public String getVillagename() {
        return villagename;
    }

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
