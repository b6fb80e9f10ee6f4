/*
 * Collects the current search conditions for a listing query: price and size keys, keyword,
 * village id, lastid, six free extra values, school filters, and selected area, subway, nearby,
 * trade and station items. Callers set each part through setters and read it back the same way;
 * clear resets most of it between searches.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 说明：搜索列表的相关条件
 */
public class SearchParams {
    /**
     * String conditions start as empty strings rather than null, so an unset condition reads as
     * "".
     */
    private String pricekey = "";
    private String hsizekey = "";
    /**
     * Object and list conditions start as null, meaning nothing is selected.
     */
    private DataAdapterItem areaItem;
    private DataAdapterItem subwayItem;
    private List<DataAdapterItem> tradeList;
    private List<DataAdapterItem> stationList;
    private DataAdapterItem nearbyItem;
    private String keyword = "";
    private String villageid = "";
    /**
     * Starts at "0" and is reset to "0" by clear, so a fresh search begins with that value.
     */
    private String lastid = "0";
    private String extra_first = "";//户型、低于这个价格
    private String extra_second = "";
    private String extra_third = "";
    private String extra_fourth = "";
    private String extra_fifth = "";
    private String extra_sixth = "";
    /**
     * 新房添加属性：学位长度、学校属性、学区房区域
     */
    private String schoolLengthKey = "";
    private String schoolproperty = "";
    private String schoolArea = "";

    public String getSchoolArea() {
        return schoolArea;
    }

    public void setSchoolArea(String schoolArea) {
        this.schoolArea = schoolArea;
    }

    public String getSchoolLengthKey() {
        return schoolLengthKey;
    }

    public void setSchoolLengthKey(String schoolLengthKey) {
        this.schoolLengthKey = schoolLengthKey;
    }

    public String getSchoolproperty() {
        return schoolproperty;
    }

    public void setSchoolproperty(String schoolproperty) {
        this.schoolproperty = schoolproperty;
    }

    public String getExtra_fourth() {
        return extra_fourth;
    }

    public void setExtra_fourth(String extra_fourth) {
        this.extra_fourth = extra_fourth;
    }

    public String getExtra_fifth() {
        return extra_fifth;
    }

    public void setExtra_fifth(String extra_fifth) {
        this.extra_fifth = extra_fifth;
    }

    public String getExtra_sixth() {
        return extra_sixth;
    }

    public void setExtra_sixth(String extra_sixth) {
        this.extra_sixth = extra_sixth;
    }

    public String getPricekey() {
        return pricekey;
    }

    public void setPricekey(String pricekey) {
        this.pricekey = pricekey;
    }

    public String getHsizekey() {
        return hsizekey;
    }

    public void setHsizekey(String hsizekey) {
        this.hsizekey = hsizekey;
    }

    public String getExtra_first() {
        return extra_first;
    }

    public void setExtra_first(String extra_first) {
        this.extra_first = extra_first;
    }

    public String getExtra_second() {
        return extra_second;
    }

    public void setExtra_second(String extra_second) {
        this.extra_second = extra_second;
    }

    public String getExtra_third() {
        return extra_third;
    }

    public void setExtra_third(String extra_third) {
        this.extra_third = extra_third;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getVillageid() {
        return villageid;
    }

    public void setVillageid(String villageid) {
        this.villageid = villageid;
    }

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public DataAdapterItem getAreaItem() {
        return areaItem;
    }

    public void setAreaItem(DataAdapterItem areaItem) {
        this.areaItem = areaItem;
    }

    public DataAdapterItem getSubwayItem() {
        return subwayItem;
    }

    public void setSubwayItem(DataAdapterItem subwayItem) {
        this.subwayItem = subwayItem;
    }

    /**
     * Returns the stored list or null; the same reference is handed out, so changes made to it
     * show through here.
     */
    public List<DataAdapterItem> getTradeList() {
        return tradeList;
    }

    public void setTradeList(List<DataAdapterItem> tradeList) {
        this.tradeList = tradeList;
    }

    public List<DataAdapterItem> getStationList() {
        return stationList;
    }

    public void setStationList(List<DataAdapterItem> stationList) {
        this.stationList = stationList;
    }

    public DataAdapterItem getNearbyItem() {
        return nearbyItem;
    }

    public void setNearbyItem(DataAdapterItem nearbyItem) {
        this.nearbyItem = nearbyItem;
    }

    /**
     * Returns every condition to its initial value: strings to "", lastid to "0", and items and
     * lists to null. The three school fields, schoolLengthKey, schoolproperty and schoolArea, are
     * not touched, so a value set there survives the call.
     */
    public void clear() {
        pricekey = "";
        hsizekey = "";
        keyword = "";
        villageid = "";
        // Restored to "0" rather than "", matching its field initializer.
        lastid = "0";
        // Dropping the selected items sets them to null, not to empty lists, so readers of
        // getTradeList or getStationList must handle null.
        areaItem = null;
        tradeList = null;
        subwayItem = null;
        stationList = null;
        nearbyItem = null;
        extra_first = "";
        extra_second = "";
        extra_third = "";
        extra_fourth = "";
        extra_fifth = "";
        extra_sixth = "";
    }
}
