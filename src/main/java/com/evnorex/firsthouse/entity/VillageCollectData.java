/*
 * Holds one collected item's details: IDs, name, image URL, type, location fields, price,
 * property, decoration, finish time, date and a list of NewsData. Every field except the list is a
 * String with plain accessors and no parsing, so numbers and dates stay text.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class VillageCollectData {
    /**
     * collectId and houseId are separate strings; nothing here ties one to the other.
     */
    private String collectId;
    private String houseId;
    private String houseName;
    private String imgUrl;
    private String type;
    private String area;
    /**
     * Kept apart from area; both are free text, with no check that they agree.
     */
    private String tradingArea;
    private String address;
    /**
     * Price is text, so any comparison or sorting needs parsing by the caller and a null check.
     */
    private String price;
    private String property;
    private String decoration;
    /**
     * finishTime and date are raw strings; neither is parsed or checked against a format here.
     */
    private String finishTime;
    private String date;
    /**
     * Null until set; setNewsDataList stores the given list itself, so later changes to that list
     * show through the getter.
     */
    private List<NewsData> newsDataList;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTradingArea() {
        return tradingArea;
    }

    public void setTradingArea(String tradingArea) {
        this.tradingArea = tradingArea;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<NewsData> getNewsDataList() {
        return newsDataList;
    }

    public void setNewsDataList(List<NewsData> newsDataList) {
        this.newsDataList = newsDataList;
    }
}
