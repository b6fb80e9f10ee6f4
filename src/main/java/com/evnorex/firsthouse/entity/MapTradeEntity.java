/*
 * Holds one map entry with a parent id, its own id and name, a house count and coordinates, all as
 * strings with plain getters and setters, and can be passed between Android components as a
 * Parcelable. Unlike the school entities, no getter substitutes defaults, so every value,
 * including the coordinates and the count, may come back null.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MapTradeEntity implements Parcelable {
    private String parentid;
    private String tradingid;
    private String tradingname;
    private String housecount;
    private String lat;
    private String lng;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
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

    public String getHousecount() {
        return housecount;
    }

    public void setHousecount(String housecount) {
        this.housecount = housecount;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parentid);
        dest.writeString(this.tradingid);
        dest.writeString(this.tradingname);
        dest.writeString(this.housecount);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    public MapTradeEntity() {
    }

    /**
     * Mirrors writeToParcel field for field; a null string written there reads back as null here.
     */
    protected MapTradeEntity(Parcel in) {
        this.parentid = in.readString();
        this.tradingid = in.readString();
        this.tradingname = in.readString();
        this.housecount = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances; newArray returns an array
     * filled with nulls.
     */
    public static final Parcelable.Creator<MapTradeEntity> CREATOR = new Parcelable.Creator<MapTradeEntity>() {
        @Override
        public MapTradeEntity createFromParcel(Parcel source) {
            return new MapTradeEntity(source);
        }

        @Override
        public MapTradeEntity[] newArray(int size) {
            return new MapTradeEntity[size];
        }
    };
}
