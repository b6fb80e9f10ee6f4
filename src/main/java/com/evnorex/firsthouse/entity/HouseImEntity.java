/*
 * Carries one record's summary fields as a Serializable bean and adds a toString that prints all
 * of them. Every field is a String except type. The accessors store and return values unchanged,
 * with no checks.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class structure, and adding,
 * removing or retyping members changes it. Every field is a String or an int, both of which
 * serialize without extra handling.
 */
public class HouseImEntity implements Serializable{
    private String esfid;
    /**
     * Explicitly starts at 0, the same value an int field would get anyway, so an instance never
     * given a type reports 0.
     */
    private int type = 0;
    private String areaname;
    private String tradingname;
    private String esfhsize;
    private String buildarea;
    private String allprice;
    private String address;
    private String villagename;
    private String thumb;
    private String stmUrl;
    private String newHouseId; // 关联新房楼盘ID
    private String tradingArea; // 商圈名

    public String getEsfid() {
        return esfid;
    }

    public void setEsfid(String esfid) {
        this.esfid = esfid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getTradingname() {
        return tradingname;
    }

    public void setTradingname(String tradingname) {
        this.tradingname = tradingname;
    }

    public String getEsfhsize() {
        return esfhsize;
    }

    public void setEsfhsize(String esfhsize) {
        this.esfhsize = esfhsize;
    }

    public String getBuildarea() {
        return buildarea;
    }

    public void setBuildarea(String buildarea) {
        this.buildarea = buildarea;
    }

    public String getAllprice() {
        return allprice;
    }

    public void setAllprice(String allprice) {
        this.allprice = allprice;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getStmUrl() {
        return stmUrl;
    }

    public void setStmUrl(String stmUrl) {
        this.stmUrl = stmUrl;
    }

    public String getNewHouseId() {
        return newHouseId;
    }

    public void setNewHouseId(String newHouseId) {
        this.newHouseId = newHouseId;
    }

    public String getTradingArea() {
        return tradingArea;
    }

    public void setTradingArea(String tradingArea) {
        this.tradingArea = tradingArea;
    }

    /**
     * Concatenates every field in declaration order. A null String prints as null inside the
     * quotes, so a null esfid and the text "null" both give esfid='null'. An instance with esfid
     * "12" and type 0 starts HouseImEntity{esfid='12', type=0, and so on.
     */
    @Override
    public String toString() {
        return "HouseImEntity{" +
                "esfid='" + esfid + '\'' +
                ", type=" + type +
                ", areaname='" + areaname + '\'' +
                ", tradingname='" + tradingname + '\'' +
                ", esfhsize='" + esfhsize + '\'' +
                ", buildarea='" + buildarea + '\'' +
                ", allprice='" + allprice + '\'' +
                ", address='" + address + '\'' +
                ", villagename='" + villagename + '\'' +
                ", thumb='" + thumb + '\'' +
                ", stmUrl='" + stmUrl + '\'' +
                ", newHouseId='" + newHouseId + '\'' +
                ", tradingArea='" + tradingArea + '\'' +
                '}';
    }
}
