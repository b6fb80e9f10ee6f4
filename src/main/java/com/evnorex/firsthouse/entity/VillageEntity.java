/*
 * Holds the details of one residential property listing: identity and location, building and
 * management facts, price figures, and nested lists of price entries, images, floor plans and
 * second-hand listings in the same property. The class is a plain data holder. Every getter
 * returns the stored field and every setter overwrites it, with no validation, parsing or defaults
 * beyond Java's own. Most measurements and prices are kept as text, so any arithmetic or sorting
 * on them needs parsing by the caller first. The three nested static classes follow the same
 * get/set pattern.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class VillageEntity {
    private List<Esfpricelist> esfpricelist;//楼盘均价列表
    /**
     * As an int this reads 0 until set, so "no listings" and "never filled" look the same.
     */
    private int housenum;//在售数量
    private String villageid;//楼盘id
    private String villagename;//楼盘名字
    private String villagenamepinyinfirst;//楼盘首字母
    /**
     * Defaults to false when never set, and is read through isCollect rather than a get-prefixed
     * accessor.
     */
    private boolean collect;//是否收藏
    private String fangareaid;//区域id
    private String fangtradingid;//板块id
    /**
     * Coordinates are strings, so map code must parse them and deal with null or non-numeric text
     * itself.
     */
    private String lat;//纬度
    private String lng;//经度
    private String villageaddress;//楼盘地址
    private String buildingyears;//建造时间
    /**
     * Both price and avgprice exist as separate fields, and nothing in this class keeps them
     * consistent with each other.
     */
    private String price;//价格
    private String propertycompany;//物业公司
    private String propertytype;//物业类型
    private String areaName;//区域名称
    /**
     * The capitalised field name is matched by setTradingName, which assigns it without this.
     * because the lower-case parameter name differs.
     */
    private String TradingName;//板块名称
    private HuanbiBean huanbi;//环比信息
    private String parking;//停车位
    private String coversarea;//占地面积
    private String buildArea;//建筑面积
    private String volumeRate;//容积率
    private String avgprice;//均价
    private String greeningRate;//绿化率
    private String allhushu;//总户数
    private String buildingnums;//总栋数
    private String propertyfee;//物业费
    private String villageintroduction;//楼盘介绍
    /**
     * Each list stays null until its setter runs, so callers should check before iterating.
     */
    private List<ImgsBean> imgs;//楼盘图片列表
    private List<HsizelistBean> hsizelist;//户型列表
    private List<SecondHandHouseItem> samevillagehouse;//同一楼盘二手房


    /**
     * Returns the stored reference itself, so changes made to the returned list also change this
     * entity.
     */
    public List<Esfpricelist> getEsfpricelist() {
        return esfpricelist;
    }

    public void setEsfpricelist(List<Esfpricelist> esfpricelist) {
        this.esfpricelist = esfpricelist;
    }

    public int getHousenum() {
        return housenum;
    }

    public void setHousenum(int housenum) {
        this.housenum = housenum;
    }

    public String getVillageid() {
        return villageid;
    }

    public void setVillageid(String villageid) {
        this.villageid = villageid;
    }

    public String getVillagename() {
        return villagename;
    }

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }

    public String getVillagenamepinyinfirst() {
        return villagenamepinyinfirst;
    }

    public void setVillagenamepinyinfirst(String villagenamepinyinfirst) {
        this.villagenamepinyinfirst = villagenamepinyinfirst;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getFangareaid() {
        return fangareaid;
    }

    public void setFangareaid(String fangareaid) {
        this.fangareaid = fangareaid;
    }

    public String getFangtradingid() {
        return fangtradingid;
    }

    public void setFangtradingid(String fangtradingid) {
        this.fangtradingid = fangtradingid;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getVillageaddress() {
        return villageaddress;
    }

    public void setVillageaddress(String villageaddress) {
        this.villageaddress = villageaddress;
    }

    public String getBuildingyears() {
        return buildingyears;
    }

    public void setBuildingyears(String buildingyears) {
        this.buildingyears = buildingyears;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPropertycompany() {
        return propertycompany;
    }

    public void setPropertycompany(String propertycompany) {
        this.propertycompany = propertycompany;
    }

    public String getPropertytype() {
        return propertytype;
    }

    public void setPropertytype(String propertytype) {
        this.propertytype = propertytype;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTradingName() {
        return TradingName;
    }

    public void setTradingName(String tradingName) {
        // The assignment targets the field because TradingName and tradingName differ in case;
        // renaming the parameter to match would make this line assign the parameter to itself.
        TradingName = tradingName;
    }

    public HuanbiBean getHuanbi() {
        return huanbi;
    }

    public void setHuanbi(HuanbiBean huanbi) {
        this.huanbi = huanbi;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getCoversarea() {
        return coversarea;
    }

    public void setCoversarea(String coversarea) {
        this.coversarea = coversarea;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getVolumeRate() {
        return volumeRate;
    }

    public void setVolumeRate(String volumeRate) {
        this.volumeRate = volumeRate;
    }

    public String getAvgprice() {
        return avgprice;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }

    public String getGreeningRate() {
        return greeningRate;
    }

    public void setGreeningRate(String greeningRate) {
        this.greeningRate = greeningRate;
    }

    public String getAllhushu() {
        return allhushu;
    }

    public String getBuildingnums() {
        return buildingnums;
    }

    public void setBuildingnums(String buildingnums) {
        this.buildingnums = buildingnums;
    }

    public void setAllhushu(String allhushu) {
        this.allhushu = allhushu;
    }

    public String getPropertyfee() {
        return propertyfee;
    }

    public void setPropertyfee(String propertyfee) {
        this.propertyfee = propertyfee;
    }

    public String getVillageintroduction() {
        return villageintroduction;
    }

    public void setVillageintroduction(String villageintroduction) {
        this.villageintroduction = villageintroduction;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public List<HsizelistBean> getHsizelist() {
        return hsizelist;
    }

    public void setHsizelist(List<HsizelistBean> hsizelist) {
        this.hsizelist = hsizelist;
    }

    public List<SecondHandHouseItem> getSamevillagehouse() {
        return samevillagehouse;
    }

    public void setSamevillagehouse(List<SecondHandHouseItem> samevillagehouse) {
        this.samevillagehouse = samevillagehouse;
    }

    /**
     * Pairs a type code with a value, both as strings; the sample above shows value as a decimal
     * such as 0.01, which must be parsed before use.
     */
    public static class HuanbiBean {
        /**
         * type : 1
         * value : 0.01
         */

        private String type;
        /**
         * Stored as text, so a value like "0.01" compares as a string unless converted.
         */
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Describes one image with an id, an address, a display label (typetext) and a type code, all
     * held as strings.
     */
    public static class ImgsBean {
        /**
         * imgid : 2
         * address : 图片
         * typetext : 图片
         * type : 1
         */

        private String imgid;
        private String address;
        private String typetext;
        /**
         * A string code rather than a number, so comparing it with 1 needs "1".equals(...).
         */
        private String type;

        public String getImgid() {
            return imgid;
        }

        public void setImgid(String imgid) {
            this.imgid = imgid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTypetext() {
            return typetext;
        }

        public void setTypetext(String typetext) {
            this.typetext = typetext;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * 户型信息
     */
    public static class HsizelistBean{
        /**
         * Unlike ImgsBean this carries no type field, only an image id, an address and a text
         * label for the layout.
         */
        private String imgid;
        private String address;
        private String hsizetext;

        public String getImgid() {
            return imgid;
        }

        public void setImgid(String imgid) {
            this.imgid = imgid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHsizetext() {
            return hsizetext;
        }

        public void setHsizetext(String hsizetext) {
            this.hsizetext = hsizetext;
        }
    }
}
