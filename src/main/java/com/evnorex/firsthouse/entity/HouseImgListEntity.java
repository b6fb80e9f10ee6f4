/*
 * Groups entries under one type string. The outer object holds the type and a List of ListEntity,
 * and each ListEntity is a flat set of String fields covering a picture, title, price, sale flag
 * and the xx_ values. The accessors only store and return values.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 楼盘图片列表实体bean
 */
public class HouseImgListEntity {

    /**
     * Free text; nothing in the class checks it against the entries in list.
     */
    private String type;

    /**
     * Null until setList is called, and setList keeps the caller's list rather than a copy, so
     * changes made through either reference are shared.
     */
    private List<ListEntity> list;

    public void setType(String type) {
        this.type = type;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Every field is a String, including xx_sumprice, xx_pingmi and the other xx_ values. Numeric
     * use therefore requires the caller to parse them and to handle null or blank text.
     */
    public static class ListEntity {
        private String pic_desc;
        /**
         * Text here, as in HxListEntity, so both must be compared as strings rather than tested as
         * booleans.
         */
        private String is_sell;
        private String pic_thumb;
        private String title;
        private String xx_sumprice;
        private String xx_wei;
        private String id;
        private String xx_shi;
        private String xx_pingmi;
        private String xx_yangtai;
        private String xx_ting;

        public void setPic_desc(String pic_desc) {
            this.pic_desc = pic_desc;
        }

        public void setIs_sell(String is_sell) {
            this.is_sell = is_sell;
        }

        public void setPic_thumb(String pic_thumb) {
            this.pic_thumb = pic_thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setXx_sumprice(String xx_sumprice) {
            this.xx_sumprice = xx_sumprice;
        }

        public void setXx_wei(String xx_wei) {
            this.xx_wei = xx_wei;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setXx_shi(String xx_shi) {
            this.xx_shi = xx_shi;
        }

        public void setXx_pingmi(String xx_pingmi) {
            this.xx_pingmi = xx_pingmi;
        }

        public void setXx_yangtai(String xx_yangtai) {
            this.xx_yangtai = xx_yangtai;
        }

        public void setXx_ting(String xx_ting) {
            this.xx_ting = xx_ting;
        }

        public String getPic_desc() {
            return pic_desc;
        }

        public String getIs_sell() {
            return is_sell;
        }

        public String getPic_thumb() {
            return pic_thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getXx_sumprice() {
            return xx_sumprice;
        }

        public String getXx_wei() {
            return xx_wei;
        }

        public String getId() {
            return id;
        }

        public String getXx_shi() {
            return xx_shi;
        }

        public String getXx_pingmi() {
            return xx_pingmi;
        }

        public String getXx_yangtai() {
            return xx_yangtai;
        }

        public String getXx_ting() {
            return xx_ting;
        }
    }
}
