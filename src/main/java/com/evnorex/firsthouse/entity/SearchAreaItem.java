/*
 * Holds one area with its ID, its name, coordinates as strings, a list of SearchTradeItem
 * children, and select and expand flags. The children list starts empty rather than null, but
 * setSonlist may replace it with any list, null included.
 */
package com.evnorex.firsthouse.entity;

import java.util.ArrayList;
import java.util.List;

public class SearchAreaItem {
    private String areaid;
    private String areaname;
    private String lat;
    private String lng;
    /**
     * Initialized to a new empty list so getSonlist returns non-null after either constructor
     * until a setter changes it.
     */
    private List<SearchTradeItem> sonlist = new ArrayList<>();
    private boolean select;
    private boolean expand;

    public SearchAreaItem() {
    }

    /**
     * Sets only ID, name and selection; lat and lng stay null and expand stays false.
     */
    public SearchAreaItem(String areaid, String areaname, boolean select) {
        this.areaid = areaid;
        this.areaname = areaname;
        this.select = select;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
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

    public List<SearchTradeItem> getSonlist() {
        return sonlist;
    }

    public void setSonlist(List<SearchTradeItem> sonlist) {
        this.sonlist = sonlist;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
