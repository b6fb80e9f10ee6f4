/*
 * Models a paged list of order rows: int page values plus a list of PageListEntity entries whose
 * ten fields are all Strings. Setters store values and getters return them unchanged, with no
 * defaults. Every unset reference reads as null and each unset int as 0.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class MyOrderListEntity {
    private int pageAll;
    private int pageMore;
    /**
     * The setter keeps the caller's list reference itself, so later changes to that list show
     * through getPageList.
     */
    private List<PageListEntity> pageList;

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public void setPageList(List<PageListEntity> pageList) {
        this.pageList = pageList;
    }

    public int getPageAll() {
        return pageAll;
    }

    public int getPageMore() {
        return pageMore;
    }

    public List<PageListEntity> getPageList() {
        return pageList;
    }

    public static class PageListEntity {
        /**
         * Field names use underscores, and the accessors mirror them exactly, for example
         * getOrder_id and setOrder_id.
         */
        private String order_id;
        private String order_no;
        private String order_time;
        /**
         * The three money values are Strings. This class never adds or subtracts them, so any
         * relation among them is up to whoever sets them.
         */
        private String all_money;
        private String hongbao_money;
        private String really_money;
        /**
         * order_status and order_status_text are stored independently, and setting one does not
         * update the other.
         */
        private String order_status;
        private String order_status_text;
        private String house_name;
        private String pic;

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

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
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

        public String getHouse_name() {
            return house_name;
        }

        public void setHouse_name(String house_name) {
            this.house_name = house_name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
