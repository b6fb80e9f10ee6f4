/*
 * Bundles a house's name, picture, area, price and address with two money amounts, cx_info, a list
 * of OrderRedPacketEntity under hongbao and two text blocks. Every amount is a String, so any
 * arithmetic on all_money or really_money needs parsing first. Field names mix snake case and
 * camel case, and each getter and setter mirrors its field name exactly.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class GetCommitOrderInfo {
    private String house_name;
    private String house_pic;
    private String house_area;
    private String house_price;
    private String house_address;
    /**
     * all_money and really_money are separate strings, and nothing here derives one from the
     * other.
     */
    private String all_money;
    private String really_money;
    private String cx_info;
    /**
     * hongbaoReceive starts false, and hongbao stays null until it is set, so an unset list and an
     * empty one differ.
     */
    private boolean hongbaoReceive;
    private List<OrderRedPacketEntity> hongbao;
    /**
     * orderIllustrate and hongbaoRules are plain strings with no format enforced here.
     */
    private String orderIllustrate;
    private String hongbaoRules;

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public String getHouse_pic() {
        return house_pic;
    }

    public void setHouse_pic(String house_pic) {
        this.house_pic = house_pic;
    }

    public String getHouse_area() {
        return house_area;
    }

    public void setHouse_area(String house_area) {
        this.house_area = house_area;
    }

    public String getHouse_price() {
        return house_price;
    }

    public void setHouse_price(String house_price) {
        this.house_price = house_price;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public String getReally_money() {
        return really_money;
    }

    public void setReally_money(String really_money) {
        this.really_money = really_money;
    }

    public String getCx_info() {
        return cx_info;
    }

    public void setCx_info(String cx_info) {
        this.cx_info = cx_info;
    }

    public boolean isHongbaoReceive() {
        return hongbaoReceive;
    }

    public void setHongbaoReceive(boolean hongbaoReceive) {
        this.hongbaoReceive = hongbaoReceive;
    }

    public List<OrderRedPacketEntity> getHongbao() {
        return hongbao;
    }

    public void setHongbao(List<OrderRedPacketEntity> hongbao) {
        this.hongbao = hongbao;
    }

    public String getOrderIllustrate() {
        return orderIllustrate;
    }

    public void setOrderIllustrate(String orderIllustrate) {
        this.orderIllustrate = orderIllustrate;
    }

    public String getHongbaoRules() {
        return hongbaoRules;
    }

    public void setHongbaoRules(String hongbaoRules) {
        this.hongbaoRules = hongbaoRules;
    }
}
