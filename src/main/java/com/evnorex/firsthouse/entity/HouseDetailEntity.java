/*
 * Holds one detail record as a mutable bean whose only behaviour is storing and returning values.
 * Every setter assigns its argument as given, and every getter returns the stored value or
 * reference, so lists are shared with whoever passed them in or reads them out. Several attributes
 * come in two independent forms, a raw value and a _text or _array companion, and nothing keeps
 * them in step. The three static nested classes are the element types of pricemovement,
 * pictureList and hxList; otherList, featurecolor and hongbao use types declared elsewhere.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 楼盘详情实体Bean
 */
public class HouseDetailEntity {

    private String id;
    private String borough_name;
    private String borough_costs;
    private String borough_volume;
    private String borough_address;
    private String borough_company;
    private String borough_developer;
    /**
     * The only int among the scalar attributes, so it reads 0 when never set and a stored 0 cannot
     * be told apart from a missing one. Its display form is the separate borough_properties_text,
     * which setBorough_properties leaves untouched.
     */
    private int borough_properties;
    private String borough_completion;
    /**
     * Single-string form of the support data, with borough_support_array holding the list form.
     * Neither setter writes the other field, so filling only one leaves the other null.
     */
    private String borough_support;
    private String borough_green;
    private String borough_parking;
    private String borough_hs;
    /**
     * Paired with cityarea_id_text, and the two are set independently, so a caller who changes the
     * id must also reset the text or the two will disagree.
     */
    private String cityarea_id;
    private String cityarea_id_text;
    private String propertytype;
    /**
     * Same pairing rule as the area id: deliverystandards_text is never derived from this value
     * inside the class.
     */
    private String deliverystandards;
    private String deliverystandards_text;
    private String borough_properties_text;
    /**
     * Kept as text, like curr_price in PricemovementEntity, so any arithmetic on it needs a parse
     * by the caller.
     */
    private String borough_avgprice;
    /**
     * Has a list twin, borough_type_array. Setting this string does not split it into the list,
     * and setting the list does not rebuild the string.
     */
    private String borough_type;
    /**
     * Coordinates are stored as text with no parsing or range check here, so code that turns lng
     * and lat into numbers must handle null, empty and non-numeric strings itself.
     */
    private String lng;
    private String lat;
    private String middle_school;
    private String elementary_school;
    private String kp_house_date;
    private String propertyyear;
    private String kft_time;
    private String kft_id;
    private String kp_house_no;
    private String cx_info;
    /**
     * All List fields start as null rather than as empty lists, so readers must null-check before
     * iterating or calling size.
     */
    private List<String> borough_type_array;
    private List<String> borough_support_array;
    /**
     * Uses the same element type as both lists in HouseEntity and as HouseListEntity.pageList, so
     * items can move between these objects without conversion.
     */
    private List<HouseListItem> otherList;
    private List<FeatureItem> featurecolor;
    private List<PricemovementEntity> pricemovement;
    private List<PictureListEntity> pictureList;
    private List<HxListEntity> hxList;
    private String sell_phone;
    private String news;
    /**
     * A long that reads 0 when never set; the class attaches no unit to it.
     */
    private long newstime;
    private RedPacketEntity hongbao; // 红包数据
    private String mobileurl;
    /**
     * Accessor names keep the field's underscore spelling, so JavaBeans introspection sees a
     * property named middle_school. Renaming a field or its accessors changes the property name
     * that any accessor-based mapping relies on.
     */
    public void setMiddle_school(String middle_school) {
        this.middle_school = middle_school;
    }

    /**
     * Companion to the propertytype string, under the same rule as the other _array fields:
     * neither setter updates the other.
     */
    private List<String> propertytype_array;//物业类型
    /**
     * A primitive, so an instance built without a call to setCollect reports false from isCollect.
     */
    private boolean collect;//是否收藏
    public void setBorough_type(String borough_type) {
        this.borough_type = borough_type;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setCityarea_id(String cityarea_id) {
        this.cityarea_id = cityarea_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBorough_costs(String borough_costs) {
        this.borough_costs = borough_costs;
    }

    public void setBorough_volume(String borough_volume) {
        this.borough_volume = borough_volume;
    }

    public void setBorough_completion(String borough_completion) {
        this.borough_completion = borough_completion;
    }

    public void setBorough_support(String borough_support) {
        this.borough_support = borough_support;
    }

    public void setBorough_green(String borough_green) {
        this.borough_green = borough_green;
    }

    public void setBorough_developer(String borough_developer) {
        this.borough_developer = borough_developer;
    }

    public void setBorough_properties(int borough_properties) {
        this.borough_properties = borough_properties;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setPropertyyear(String propertyyear) {
        this.propertyyear = propertyyear;
    }

    public void setCityarea_id_text(String cityarea_id_text) {
        this.cityarea_id_text = cityarea_id_text;
    }

    public void setBorough_parking(String borough_parking) {
        this.borough_parking = borough_parking;
    }

    public void setElementary_school(String elementary_school) {
        this.elementary_school = elementary_school;
    }

    public void setBorough_avgprice(String borough_avgprice) {
        this.borough_avgprice = borough_avgprice;
    }

    public void setKp_house_date(String kp_house_date) {
        this.kp_house_date = kp_house_date;
    }

    public void setBorough_company(String borough_company) {
        this.borough_company = borough_company;
    }

    public void setDeliverystandards_text(String deliverystandards_text) {
        this.deliverystandards_text = deliverystandards_text;
    }

    public void setKft_id(String kft_id) {
        this.kft_id = kft_id;
    }

    public void setBorough_name(String borough_name) {
        this.borough_name = borough_name;
    }

    public void setKft_time(String kft_time) {
        this.kft_time = kft_time;
    }

    public void setBorough_address(String borough_address) {
        this.borough_address = borough_address;
    }

    public void setPropertytype(String propertytype) {
        this.propertytype = propertytype;
    }

    public void setKp_house_no(String kp_house_no) {
        this.kp_house_no = kp_house_no;
    }

    public void setCx_info(String cx_info) {
        this.cx_info = cx_info;
    }

    public void setBorough_hs(String borough_hs) {
        this.borough_hs = borough_hs;
    }

    public void setDeliverystandards(String deliverystandards) {
        this.deliverystandards = deliverystandards;
    }

    public void setBorough_properties_text(String borough_properties_text) {
        this.borough_properties_text = borough_properties_text;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getBorough_type_array and the reverse. Every other List setter in the class does the same.
     */
    public void setBorough_type_array(List<String> borough_type_array) {
        this.borough_type_array = borough_type_array;
    }

    public void setBorough_support_array(List<String> borough_support_array) {
        this.borough_support_array = borough_support_array;
    }

    public void setOtherList(List<HouseListItem> otherList) {
        this.otherList = otherList;
    }

    public void setPricemovement(List<PricemovementEntity> pricemovement) {
        this.pricemovement = pricemovement;
    }

    public void setPropertytype_array(List<String> propertytype_array) {
        this.propertytype_array = propertytype_array;
    }

    public void setPictureList(List<PictureListEntity> pictureList) {
        this.pictureList = pictureList;
    }

    public void setHxList(List<HxListEntity> hxList) {
        this.hxList = hxList;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setSell_phone(String sell_phone) {
        this.sell_phone = sell_phone;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public void setNewstime(long newstime) {
        this.newstime = newstime;
    }

    public void setHongbao(RedPacketEntity hongbao) {
        this.hongbao = hongbao;
    }

    public List<FeatureItem> getFeaturecolor() {
        return featurecolor;
    }

    public void setFeaturecolor(List<FeatureItem> featurecolor) {
        this.featurecolor = featurecolor;
    }

    public String getMiddle_school() {
        return middle_school;
    }

    public String getBorough_type() {
        return borough_type;
    }

    public String getLng() {
        return lng;
    }

    public String getCityarea_id() {
        return cityarea_id;
    }

    public String getId() {
        return id;
    }

    public String getBorough_costs() {
        return borough_costs;
    }

    public String getBorough_volume() {
        return borough_volume;
    }

    public String getBorough_completion() {
        return borough_completion;
    }

    public String getBorough_support() {
        return borough_support;
    }

    public String getBorough_green() {
        return borough_green;
    }

    public String getBorough_developer() {
        return borough_developer;
    }

    public int getBorough_properties() {
        return borough_properties;
    }

    public String getLat() {
        return lat;
    }

    public String getPropertyyear() {
        return propertyyear;
    }

    public String getCityarea_id_text() {
        return cityarea_id_text;
    }

    public String getBorough_parking() {
        return borough_parking;
    }

    public String getElementary_school() {
        return elementary_school;
    }

    public String getBorough_avgprice() {
        return borough_avgprice;
    }

    public String getKp_house_date() {
        return kp_house_date;
    }

    public String getBorough_company() {
        return borough_company;
    }

    public String getDeliverystandards_text() {
        return deliverystandards_text;
    }

    public String getKft_id() {
        return kft_id;
    }

    public String getBorough_name() {
        return borough_name;
    }

    public String getKft_time() {
        return kft_time;
    }

    public String getBorough_address() {
        return borough_address;
    }

    public String getPropertytype() {
        return propertytype;
    }

    public String getKp_house_no() {
        return kp_house_no;
    }

    public String getCx_info() {
        return cx_info;
    }

    public String getBorough_hs() {
        return borough_hs;
    }

    public String getDeliverystandards() {
        return deliverystandards;
    }

    public String getBorough_properties_text() {
        return borough_properties_text;
    }

    public List<String> getBorough_type_array() {
        return borough_type_array;
    }

    public List<String> getBorough_support_array() {
        return borough_support_array;
    }

    public List<HouseListItem> getOtherList() {
        return otherList;
    }

    public List<PricemovementEntity> getPricemovement() {
        return pricemovement;
    }

    public List<String> getPropertytype_array() {
        return propertytype_array;
    }

    public List<PictureListEntity> getPictureList() {
        return pictureList;
    }

    public List<HxListEntity> getHxList() {
        return hxList;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, so under JavaBeans naming the
     * property is collect, not isCollect.
     */
    public boolean isCollect() {
        return collect;
    }

    public String getSell_phone() {
        return sell_phone;
    }

    public String getNews() {
        return news;
    }

    public long getNewstime() {
        return newstime;
    }

    public RedPacketEntity getHongbao() {
        return hongbao;
    }

    public String getMobileurl() {
        return mobileurl;
    }

    public void setMobileurl(String mobileurl) {
        this.mobileurl = mobileurl;
    }

    /**
     * One price point, with both values kept as strings. The class imposes no order, so the
     * sequence in pricemovement is whatever list the caller stored.
     */
    public static class PricemovementEntity {

        private String curr_price;
        private String time;

        public void setTime(String time) {
            this.time = time;
        }

        public void setCurr_price(String curr_price) {
            this.curr_price = curr_price;
        }

        public String getTime() {
            return time;
        }

        public String getCurr_price() {
            return curr_price;
        }
    }

    /**
     * One picture entry. Because is_item is a String rather than a boolean, code that tests it
     * must compare text values.
     */
    public static class PictureListEntity {

        private String is_item;
        private String id;
        private String pic_url;

        public void setIs_item(String is_item) {
            this.is_item = is_item;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getIs_item() {
            return is_item;
        }

        public String getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }
    }

    /**
     * One entry of hxList. It shares id, xx_sumprice, pic_thumb, pic_desc and is_sell with
     * HouseImgListEntity.ListEntity, but the two are unrelated classes, so moving data between
     * them means copying field by field.
     */
    public static class HxListEntity {

        private String id;
        private String xx_sumprice;
        /**
         * The only boolean in this class, exposed through isAccord and false by default, while the
         * similar-looking is_sell stays a String.
         */
        private boolean accord;
        private String pic_thumb;
        private String pic_desc;
        private String is_sell;

        public void setId(String id) {
            this.id = id;
        }

        public void setXx_sumprice(String xx_sumprice) {
            this.xx_sumprice = xx_sumprice;
        }

        public void setAccord(boolean accord) {
            this.accord = accord;
        }

        public void setPic_thumb(String pic_thumb) {
            this.pic_thumb = pic_thumb;
        }

        public void setPic_desc(String pic_desc) {
            this.pic_desc = pic_desc;
        }

        public void setIs_sell(String is_sell) {
            this.is_sell = is_sell;
        }

        public String getId() {
            return id;
        }

        public String getXx_sumprice() {
            return xx_sumprice;
        }

        public boolean isAccord() {
            return accord;
        }

        public String getPic_thumb() {
            return pic_thumb;
        }

        public String getPic_desc() {
            return pic_desc;
        }

        public String getIs_sell() {
            return is_sell;
        }
    }
}
