/*
 * Holds the full detail of one order as a flat set of values: order ids and status, the house
 * name, picture, price, area and address, a name and two phone fields, three money amounts, pay
 * style and several time strings, a countdown, an ad title and URL, and a list of ReturnListEntity
 * items. Money, price and time fields are all strings, so nothing here does arithmetic or date
 * handling. countdown is the only primitive field of the outer class. The nested ReturnListEntity
 * pairs a text with a boolean status and prints as its text.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class MyOrderInfoEntity {
    /**
     * Fields use snake_case names and the accessors mirror them, such as getOrder_id; changing a
     * field name means changing its accessor pair too.
     */
    private String order_id;
    private String order_no;
    /**
     * order_status and order_status_text are independent strings; nothing here keeps the text in
     * step with the status, so setting one leaves the other unchanged.
     */
    private String order_status;
    private String order_status_text;
    private String order_time;
    private String house_id;
    private String house_name;
    private String house_pic;
    private String house_price;
    private String house_area;
    private String house_address;
    private String name;
    /**
     * telephone and tel are separate fields with separate accessors; setting one does not fill the
     * other.
     */
    private String telephone;
    private String tel;
    /**
     * all_money, hongbao_money and really_money are plain strings with no link between them; the
     * class never computes one from the others, so any total has to be worked out by the caller
     * after parsing.
     */
    private String all_money;
    private String hongbao_money;
    private String really_money;
    private String paystyle;
    private String paytime;
    private String closetime;
    private String applytime;
    private String returnchecktime;
    private String returntime;
    /**
     * A long that defaults to 0 when unset; the class neither decrements it nor ties it to any of
     * the time strings.
     */
    private long countdown;
    private String adTitle;
    private String adUrl;
    /**
     * Kept as the same list reference that was set, and null until then.
     */
    private List<ReturnListEntity> returnList;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public void setOrder_status_text(String order_status_text) {
        this.order_status_text = order_status_text;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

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

    public String getHouse_price() {
        return house_price;
    }

    public void setHouse_price(String house_price) {
        this.house_price = house_price;
    }

    public String getHouse_area() {
        return house_area;
    }

    public void setHouse_area(String house_area) {
        this.house_area = house_area;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public String getHongbao_money() {
        return hongbao_money;
    }

    public void setHongbao_money(String hongbao_money) {
        this.hongbao_money = hongbao_money;
    }

    public String getReally_money() {
        return really_money;
    }

    public void setReally_money(String really_money) {
        this.really_money = really_money;
    }

    public String getPaystyle() {
        return paystyle;
    }

    public void setPaystyle(String paystyle) {
        this.paystyle = paystyle;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getClosetime() {
        return closetime;
    }

    public void setClosetime(String closetime) {
        this.closetime = closetime;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public String getReturnchecktime() {
        return returnchecktime;
    }

    public void setReturnchecktime(String returnchecktime) {
        this.returnchecktime = returnchecktime;
    }

    public String getReturntime() {
        return returntime;
    }

    public void setReturntime(String returntime) {
        this.returntime = returntime;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public List<ReturnListEntity> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<ReturnListEntity> returnList) {
        this.returnList = returnList;
    }

    /**
     * Static nested, so items can be built without an outer order object.
     */
    public static class ReturnListEntity {
        private String text;
        /**
         * Defaults to false when unset.
         */
        private boolean status;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        /**
         * Returns text directly, so printing an item shows only its text, and toString() returns
         * null when text was never set.
         */
        @Override
        public String toString() {
            return text;
        }
    }
}
