/*
 * Holds one second-hand listing row as plain text fields plus a collected flag, read and written
 * only through paired getters and setters that do no checks or conversions. Price, area, size and
 * follower count are all kept as strings, so any sorting or arithmetic has to parse them first.
 */
package com.evnorex.firsthouse.entity;

public class SecondHandHouseColumnEntity {
    private String allprice; //总价
    private String house_id; //楼盘id
    private String pic; //楼盘图片url
    private String house_name;// 楼盘名字
    private String title;// 二手房描述
    private String area_text;//所属版块
    private String trading_text;//交易类型
    private String esfhsize;//户型
    private String buildarea;//面积
    /**
     * Stored as text, not a number, so a caller that wants to add one must parse the string,
     * update it and write it back.
     */
    private String collectnumx;//关注量
    /**
     * Primitive boolean, so it reads false until setCollect is called, and a value that was never
     * set can't be told apart from an explicit false.
     */
    private boolean collect;//是否收藏
    /**
     * No format rule is applied, so whatever string is set, including null, is returned unchanged.
     */
    private String phone;

    public String getAllprice() {
        return allprice;
    }

    public void setAllprice(String allprice) {
        this.allprice = allprice;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArea_text() {
        return area_text;
    }

    public void setArea_text(String area_text) {
        this.area_text = area_text;
    }

    public String getTrading_text() {
        return trading_text;
    }

    public void setTrading_text(String trading_text) {
        this.trading_text = trading_text;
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

    public String getCollectnumx() {
        return collectnumx;
    }

    public void setCollectnumx(String collectnumx) {
        this.collectnumx = collectnumx;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
