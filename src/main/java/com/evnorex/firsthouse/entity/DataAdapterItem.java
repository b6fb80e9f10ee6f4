/*
 * Holds one row of a two-level pick list, where a parent row carries its child rows in sonList,
 * and builds such rows from several source item types. Each static converter walks its input list
 * in order and returns a new ArrayList, which is empty when the input is null or empty. The area
 * and subway converters fill each parent's children by calling the trade and station converters.
 * Those two converters, and the nearby converter, make rows with no children.
 */
package com.evnorex.firsthouse.entity;

import com.evnorex.firsthouse.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择列表二级联动界面共用Item
 */
public class DataAdapterItem {
    private String id;

    private String name;

    /**
     * Latitude is stored as the raw text it was given; getLat turns it into a double through
     * StringUtils2.parseDoubleOrZero each time it is read.
     */
    private String lat;

    /**
     * Longitude is stored as text like lat and is converted the same way in getLng.
     */
    private String lng;

    /**
     * Child rows: area and subway rows always get a non-null list, possibly empty; trade, station
     * and nearby rows get null, so callers must check for null before iterating.
     */
    private List<DataAdapterItem> sonList;

    /**
     * Selection state, copied from the source item's isSelect when a row is built.
     */
    private boolean isSelect;

    public DataAdapterItem(String id, String name, String lat, String lng, List<DataAdapterItem> sonList, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
        this.sonList = sonList;
        this.isSelect = isSelect;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return StringUtils2.parseDoubleOrZero(lat);
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public double getLng() {
        return StringUtils2.parseDoubleOrZero(lng);
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public List<DataAdapterItem> getSonList() {
        return this.sonList;
    }

    public void setSonList(List<DataAdapterItem> sonList) {
        this.sonList = sonList;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Builds one parent row per area, with its trading areas as children; a null or empty sonlist
     * gives an empty child list rather than null.
     */
    public static List<DataAdapterItem> searchAreaItemConvert(List<SearchAreaItem> list){
        List<DataAdapterItem> dataAdapterItems = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (SearchAreaItem searchAreaItem : list){
                dataAdapterItems.add(new DataAdapterItem(searchAreaItem.getAreaid(), searchAreaItem.getAreaname(), searchAreaItem.getLat(), searchAreaItem.getLng(),
                        searchTradeItemConvert(searchAreaItem.getSonlist()), searchAreaItem.isSelect()));
            }
        }
        return dataAdapterItems;
    }

    /**
     * Builds leaf rows from trading areas, keeping their coordinates and passing null as sonList.
     */
    public static List<DataAdapterItem> searchTradeItemConvert(List<SearchTradeItem> list){
        List<DataAdapterItem> dataAdapterItems = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (SearchTradeItem searchTradeItem : list){
                dataAdapterItems.add(new DataAdapterItem(searchTradeItem.getTradingid(), searchTradeItem.getTradingname(), searchTradeItem.getLat(), searchTradeItem.getLng(),
                        null, searchTradeItem.isSelect()));
            }
        }
        return dataAdapterItems;
    }

    /**
     * Builds leaf rows from subway stations, with the same shape as the trading-area rows.
     */
    public static List<DataAdapterItem> subwayStationItemConvert(List<SubwayItem.SubwayStationItem> list){
        List<DataAdapterItem> dataAdapterItems = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (SubwayItem.SubwayStationItem subwayStationItem : list){
                dataAdapterItems.add(new DataAdapterItem(subwayStationItem.getStationid(), subwayStationItem.getStationname(), subwayStationItem.getLat(), subwayStationItem.getLng(),
                        null, subwayStationItem.isSelect()));
            }
        }
        return dataAdapterItems;
    }

    /**
     * Builds one parent row per subway line with empty-string coordinates, since no line
     * coordinates are read here; its stations become the children.
     */
    public static List<DataAdapterItem> subwayItemConvert(List<SubwayItem> list){
        List<DataAdapterItem> dataAdapterItems = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (SubwayItem subwayItem : list){
                dataAdapterItems.add(new DataAdapterItem(subwayItem.getSubwayid(), subwayItem.getSubwayname(), "", "",
                        subwayStationItemConvert(subwayItem.getSonlist()), subwayItem.isSelect()));
            }
        }
        return dataAdapterItems;
    }

    /**
     * Builds flat rows from config items, using the key as id and the text as name, with empty
     * coordinates and no children.
     */
    public static List<DataAdapterItem> nearbyItemConvert(List<SearchConfigItem> list){
        List<DataAdapterItem> dataAdapterItems = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (SearchConfigItem searchConfigItem : list){
                dataAdapterItems.add(new DataAdapterItem(searchConfigItem.getKey(), searchConfigItem.getText(), "", "",
                        null, searchConfigItem.isSelect()));
            }
        }
        return dataAdapterItems;
    }
}
