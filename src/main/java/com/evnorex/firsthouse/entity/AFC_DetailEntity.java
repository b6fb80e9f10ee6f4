/*
 * Holds one detail record as String fields, a list of GroupListEntity entries, a list of String
 * tags and a RedPacketEntity, each exposed through a plain getter and setter with no validation or
 * defaults. Every value is null until its setter runs. The getters hand back the stored
 * references, so callers must null-check and share any list they receive with this object.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class AFC_DetailEntity {
    private String picture;
    private String kp_house_no;
    private String id;
    /**
     * Kept as text and returned unchanged; any numeric formatting or parsing is left to the
     * caller.
     */
    private String borough_avgprice;
    private String kp_house_date;
    private String sell_phone;//联系电话
    private String cx_info;   //活动详细
    private String borough_ts;   //房源特色
    private String cityarea_id;
    private String borough_name;
    private String cityarea_id_text;
    private String mobileurl;

    /**
     * The getter returns this list object itself, not a copy, so adding to it through getOtherList
     * changes this entity.
     */
    private List<GroupListEntity>  otherList;
    /**
     * Set independently of borough_ts; nothing in this class keeps the single string and this list
     * in step.
     */
    private List<String> borough_ts_array;

    /**
     * Stays null until setHongbao is called, so getHongbao needs a null check before its result is
     * used.
     */
    private RedPacketEntity hongbao;

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setKp_house_no(String kp_house_no) {
        this.kp_house_no = kp_house_no;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBorough_avgprice(String borough_avgprice) {
        this.borough_avgprice = borough_avgprice;
    }

    public void setKp_house_date(String kp_house_date) {
        this.kp_house_date = kp_house_date;
    }

    public void setSell_phone(String sell_phone) {
        this.sell_phone = sell_phone;
    }

    public void setCx_info(String cx_info) {
        this.cx_info = cx_info;
    }

    public void setBorough_ts(String borough_ts) {
        this.borough_ts = borough_ts;
    }

    public void setCityarea_id(String cityarea_id) {
        this.cityarea_id = cityarea_id;
    }

    public void setBorough_name(String borough_name) {
        this.borough_name = borough_name;
    }

    public void setCityarea_id_text(String cityarea_id_text) {
        this.cityarea_id_text = cityarea_id_text;
    }

    public void setOtherList(List<GroupListEntity> otherList) {
        this.otherList = otherList;
    }

    public void setBorough_ts_array(List<String> borough_ts_array) {
        this.borough_ts_array = borough_ts_array;
    }

    public void setHongbao(RedPacketEntity hongbao) {
        this.hongbao = hongbao;
    }

    public String getPicture() {
        return picture;
    }

    public String getKp_house_no() {
        return kp_house_no;
    }

    public String getId() {
        return id;
    }

    public String getBorough_avgprice() {
        return borough_avgprice;
    }

    public String getKp_house_date() {
        return kp_house_date;
    }

    public String getSell_phone() {
        return sell_phone;
    }

    public String getCx_info() {
        return cx_info;
    }

    public String getBorough_ts() {
        return borough_ts;
    }

    public String getCityarea_id() {
        return cityarea_id;
    }

    public String getBorough_name() {
        return borough_name;
    }

    public String getCityarea_id_text() {
        return cityarea_id_text;
    }

    public List<GroupListEntity> getOtherList() {
        return otherList;
    }

    public List<String> getBorough_ts_array() {
        return borough_ts_array;
    }

    public String getMobileurl() {
        return mobileurl;
    }

    public void setMobileurl(String mobileurl) {
        this.mobileurl = mobileurl;
    }

    public RedPacketEntity getHongbao() {
        return hongbao;
    }
}
