/*
 * Holds one house type's id, image URL, description, area, total price and sell status as strings,
 * plus a boolean accord.
 */
package com.evnorex.firsthouse.entity;

public class HouseTypeData {
    private String id;
    private String imgUrl;
    private String desc;
    /**
     * area and totalPrice are strings, so sorting or filtering by them needs parsing first.
     */
    private String area;
    private String totalPrice;
    private String sellStatus;
    /**
     * accord starts false until setAccord is called, and its getter is isAccord, following the
     * boolean naming convention.
     */
    private boolean accord;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    public boolean isAccord() {
        return accord;
    }

    public void setAccord(boolean accord) {
        this.accord = accord;
    }
}
