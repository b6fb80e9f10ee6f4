/*
 * Holds one page of viewing records: two page counters, a guide count and a list of per-customer
 * entries. Each PageListBean carries a customer's id and name, a guide id and details, and two
 * time values. All of them are set and read through plain accessors with no checks.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 看房列表
 */
public class VistorDetailEntity {
    /**
     * Both page counters are ints and read 0 if never set.
     */
    private int pageMore;
    private int pageAll;
    /**
     * Held as a string, unlike the int page counters, so numeric use needs parsing.
     */
    private String guideCount;
    private List<PageListBean> pageList;

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public String getGuideCount() {
        return guideCount;
    }

    public void setGuideCount(String guideCount) {
        this.guideCount = guideCount;
    }

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * One viewing record; every field is a string and nothing here links it to the outer page
     * fields.
     */
    public static class PageListBean {
        private String customerid;
        /**
         * Time values are plain strings; this class enforces no format, so parsing or ordering
         * depends on what the setter was given.
         */
        private String looktime;
        private String dealtime;
        private String customername;
        private String guideid;
        private String guidedetail;

        public String getGuidedetail() {
            return guidedetail;
        }

        public void setGuidedetail(String guidedetail) {
            this.guidedetail = guidedetail;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getGuideid() {
            return guideid;
        }

        public void setGuideid(String guideid) {
            this.guideid = guideid;
        }

        public String getLooktime() {
            return looktime;
        }

        public void setLooktime(String looktime) {
            this.looktime = looktime;
        }

        public String getDealtime() {
            return dealtime;
        }

        public void setDealtime(String dealtime) {
            this.dealtime = dealtime;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }
    }
}
