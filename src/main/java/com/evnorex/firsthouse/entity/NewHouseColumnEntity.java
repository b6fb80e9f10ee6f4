/*
 * Holds the values of one entry: eighteen String fields, a list of strings in ts and a boolean
 * collect flag. Every setter stores its argument as given and every getter returns the field
 * unchanged. Nothing is defaulted or validated, so unset references read as null.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 新房中的专栏
 */
public class NewHouseColumnEntity {

    private String fangid;
    private String fangname;
    private String fangtype;
    private String fangstandard;//建筑标准
    private String fangselltype;
    private String fangaddress;
    private String areaname;
    /**
     * ts may be null. Unlike getAskImg in MyQuestionListEntity, getTs has no empty-list fallback,
     * and setTs keeps the caller's list reference.
     */
    private List<String> ts;
    private String tradingname;
    private String ditie;//地铁
    private String ditieline;//地铁旁边
    /**
     * price is a String, so formatting or comparing it numerically needs parsing by the caller,
     * which must allow for null or non-numeric text.
     */
    private String price;
    private String pic;//图片
    private String discount;//折扣
    private String middleschool;//中学
    private String primaryschool;//小学
    /**
     * tel and telshort are independent fields, and nothing here derives one from the other.
     */
    private String tel;//电话
    private String telshort;//电话简码
    /**
     * collectnums is a String kept separate from the boolean collect, so toggling collect through
     * setCollect does not change the stored count.
     */
    private String collectnums;//收藏量
    /**
     * A primitive, so a new instance starts with collect false until setCollect(true) is called.
     */
    private boolean collect;//收藏状态

    /**
     * The price accessors sit first, out of field-declaration order. The remaining accessors
     * follow the fields, except that getTs and setTs come before the areaname accessors.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFangid() {
        return fangid;
    }

    public void setFangid(String fangid) {
        this.fangid = fangid;
    }

    public String getFangname() {
        return fangname;
    }

    public void setFangname(String fangname) {
        this.fangname = fangname;
    }

    public String getFangtype() {
        return fangtype;
    }

    public void setFangtype(String fangtype) {
        this.fangtype = fangtype;
    }

    public String getFangstandard() {
        return fangstandard;
    }

    public void setFangstandard(String fangstandard) {
        this.fangstandard = fangstandard;
    }

    public String getFangselltype() {
        return fangselltype;
    }

    public void setFangselltype(String fangselltype) {
        this.fangselltype = fangselltype;
    }

    public String getFangaddress() {
        return fangaddress;
    }

    public void setFangaddress(String fangaddress) {
        this.fangaddress = fangaddress;
    }

    public List<String> getTs() {
        return ts;
    }

    public void setTs(List<String> ts) {
        this.ts = ts;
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

    public String getDitie() {
        return ditie;
    }

    public void setDitie(String ditie) {
        this.ditie = ditie;
    }

    public String getDitieline() {
        return ditieline;
    }

    public void setDitieline(String ditieline) {
        this.ditieline = ditieline;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMiddleschool() {
        return middleschool;
    }

    public void setMiddleschool(String middleschool) {
        this.middleschool = middleschool;
    }

    public String getPrimaryschool() {
        return primaryschool;
    }

    public void setPrimaryschool(String primaryschool) {
        this.primaryschool = primaryschool;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTelshort() {
        return telshort;
    }

    public void setTelshort(String telshort) {
        this.telshort = telshort;
    }

    public String getCollectnums() {
        return collectnums;
    }

    public void setCollectnums(String collectnums) {
        this.collectnums = collectnums;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
