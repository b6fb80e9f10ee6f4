/*
 * Holds one group-buy listing with plain getters and setters and no logic of its own. Almost every
 * field is a String, including the prices and discount, so any arithmetic or comparison must parse
 * them first. Feature tags come in two forms: plain strings in feature, and text plus style pairs
 * in featurecolor. An optional red-packet object is kept in hongbao.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 类描述：楼盘团购列表
 */
public class GroupListEntity {
    /**
     * Average price kept as text; nothing here parses it or checks its format.
     */
    private String borough_avgprice;

    private String salestat;

    private String cityarea_id;

    private String pic;

    private String house_name;

    private String cx_type;

    private String discount;

    /**
     * Listing price as text; like discount, it is neither parsed nor validated.
     */
    private String price;

    private String address;

    private String borough_properties;

    private String cx_info;

    private String borough_ts;

    /**
     * Listing id kept as a String rather than a number.
     */
    private String house_id;

    private String borough_thumb;

    private String area_text;

    /**
     * Plain feature labels, without style.
     */
    private List<String> feature;

    /**
     * Feature labels with a style value each; they sit beside feature and are never synced with
     * it.
     */
    private List<FeatureItem> featurecolor;
    /**
     * Red-packet data; it is null when never set, so callers must check before use.
     */
    private RedPacketEntity hongbao;

    /**
     * Returns the stored list itself, not a copy, so a change made by the caller also changes this
     * object.
     */
    public List<FeatureItem> getFeaturecolor() {
        return featurecolor;
    }

    public void setFeaturecolor(List<FeatureItem> featurecolor) {
        this.featurecolor = featurecolor;
    }

    /**
     * Setters do no checks and accept null.
     */
    public void setBorough_avgprice(String borough_avgprice) {
        this.borough_avgprice = borough_avgprice;
    }

    public void setSalestat(String salestat) {
        this.salestat = salestat;
    }

    public void setCityarea_id(String cityarea_id) {
        this.cityarea_id = cityarea_id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public void setCx_type(String cx_type) {
        this.cx_type = cx_type;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBorough_properties(String borough_properties) {
        this.borough_properties = borough_properties;
    }

    public void setCx_info(String cx_info) {
        this.cx_info = cx_info;
    }

    public void setBorough_ts(String borough_ts) {
        this.borough_ts = borough_ts;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public void setBorough_thumb(String borough_thumb) {
        this.borough_thumb = borough_thumb;
    }

    public void setArea_text(String area_text) {
        this.area_text = area_text;
    }

    public void setFeature(List<String> feature) {
        this.feature = feature;
    }

    public RedPacketEntity getHongbao() {
        return hongbao;
    }

    public void setHongbao(RedPacketEntity hongbao) {
        this.hongbao = hongbao;
    }

    public String getBorough_avgprice() {
        return borough_avgprice;
    }

    public String getSalestat() {
        return salestat;
    }

    public String getCityarea_id() {
        return cityarea_id;
    }

    public String getPic() {
        return pic;
    }

    public String getHouse_name() {
        return house_name;
    }

    public String getCx_type() {
        return cx_type;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getBorough_properties() {
        return borough_properties;
    }

    public String getCx_info() {
        return cx_info;
    }

    public String getBorough_ts() {
        return borough_ts;
    }

    public String getHouse_id() {
        return house_id;
    }

    public String getBorough_thumb() {
        return borough_thumb;
    }

    public String getArea_text() {
        return area_text;
    }

    public List<String> getFeature() {
        return feature;
    }
}
