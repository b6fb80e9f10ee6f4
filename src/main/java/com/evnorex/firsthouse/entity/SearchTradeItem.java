/*
 * Holds one trading area: its ID, its name, string coordinates, a parent ID and parent name, and a
 * select flag. It keeps no reference to a parent object; parentId and parentName are plain strings
 * that stay null unless set.
 */
package com.evnorex.firsthouse.entity;

public class SearchTradeItem {
    private String tradingid;
    private String tradingname;
    private String lat;
    private String lng;
    /**
     * Only a string; nothing here keeps it in step with any other object.
     */
    private String parentId;
    private String parentName;
    /**
     * False by default when the no-argument constructor is used.
     */
    private boolean select;

    public SearchTradeItem() {
    }

    /**
     * Sets only ID, name and selection, leaving lat, lng, parentId and parentName null.
     */
    public SearchTradeItem(String tradingid, String tradingname, boolean select) {
        this.tradingid = tradingid;
        this.tradingname = tradingname;
        this.select = select;
    }

    public String getTradingid() {
        return tradingid;
    }

    public void setTradingid(String tradingid) {
        this.tradingid = tradingid;
    }

    public String getTradingname() {
        return tradingname;
    }

    public void setTradingname(String tradingname) {
        this.tradingname = tradingname;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
