/*
 * Holds a list of pushed house entries plus a boolean that controls a survey display, with each
 * entry modelled by the nested static PushListEntity. The outer class only stores and returns the
 * list reference and the flag. The nested class is a flat set of text fields and a feature-tag
 * list, with a toString that prints its state. Nothing is computed or validated, so every value
 * reaches callers exactly as it was set.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class SubscriptionSlideEntity {
    /**
     * Null until setPush_list is called, and the getter returns this same reference, so adding or
     * removing entries through it changes this object's list.
     */
    private List<PushListEntity> push_list;
    /**
     * Primitive boolean that defaults to false, so the survey stays hidden unless the flag is
     * explicitly set true.
     */
    private boolean isfeedback;//true显示调查

    /**
     * Named isIsfeedback because the field itself already begins with is, so renaming the field
     * also renames this accessor pair.
     */
    public boolean isIsfeedback() {
        return isfeedback;
    }

    public void setIsfeedback(boolean isfeedback) {
        this.isfeedback = isfeedback;
    }

    public List<PushListEntity> getPush_list() {
        return push_list;
    }

    public void setPush_list(List<PushListEntity> push_list) {
        this.push_list = push_list;
    }

    /**
     * Static nested, so instances neither need nor hold an outer SubscriptionSlideEntity and can
     * be created on their own.
     */
    public static class PushListEntity {
        private String house_id;//推荐楼盘id
        private String house_name;//楼盘名字
        private String borough_properties;//标签
        private String borough_avgprice;//楼盘单价

        /**
         * The accessors for allprice and featurearray sit ahead of their field declarations, which
         * Java allows because fields are visible across the whole class, so moving them changes
         * nothing.
         */
        public String getAllprice() {
            return allprice;
        }

        public void setAllprice(String allprice) {
            this.allprice = allprice;
        }

        private String allprice; //推荐楼盘总价

        public List<FeatureItem> getFeaturearray() {
            return featurearray;
        }

        public void setFeaturearray(List<FeatureItem> featurearray) {
            this.featurearray = featurearray;
        }

        private List<FeatureItem> featurearray; //特色标签
        /**
         * The ids cityarea_id and trading_id are set separately from area_text and trading_text,
         * and nothing keeps an id consistent with its display text.
         */
        private String cityarea_id;//版块id
        private String trading_id; //商圈id
        /**
         * School ids are stored as given and are null when never set.
         */
        private String primary_school;//小学id
        private String middle_school;//中学id
        private String area_text; //板块名称
        private String trading_text; //商圈名称
        private String pic;//图片
        /**
         * Held and printed like the other text fields, with no parsing.
         */
        private String borough_ts;
        private String salestat;//销售完
        private String discount;//现金折扣
        /**
         * price, discount and borough_avgprice are all strings, so the caller must parse them
         * before comparing or computing.
         */
        private String price;// 价格
        /**
         * type and status both carry codes as strings, and nothing checks that a value is one of
         * the listed codes, so unknown values pass through unchanged.
         */
        private String type;//标签:0新上，1降价，2特价
        private String dataid;   //数据id
        private String status;// 0：新上 1：降价 2：热门 3：精选 4：主推 5：公盘 6：推荐
        private String esfhsize;
        private String buildarea;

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

        public String getBorough_properties() {
            return borough_properties;
        }

        public void setBorough_properties(String borough_properties) {
            this.borough_properties = borough_properties;
        }

        public String getBorough_avgprice() {
            return borough_avgprice;
        }

        public void setBorough_avgprice(String borough_avgprice) {
            this.borough_avgprice = borough_avgprice;
        }

        public String getCityarea_id() {
            return cityarea_id;
        }

        public void setCityarea_id(String cityarea_id) {
            this.cityarea_id = cityarea_id;
        }

        public String getTrading_id() {
            return trading_id;
        }

        public void setTrading_id(String trading_id) {
            this.trading_id = trading_id;
        }

        public String getPrimary_school() {
            return primary_school;
        }

        public void setPrimary_school(String primary_school) {
            this.primary_school = primary_school;
        }

        public String getMiddle_school() {
            return middle_school;
        }

        public void setMiddle_school(String middle_school) {
            this.middle_school = middle_school;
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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getBorough_ts() {
            return borough_ts;
        }

        public void setBorough_ts(String borough_ts) {
            this.borough_ts = borough_ts;
        }

        public String getSalestat() {
            return salestat;
        }

        public void setSalestat(String salestat) {
            this.salestat = salestat;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDataid() {
            return dataid;
        }

        public void setDataid(String dataid) {
            this.dataid = dataid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Builds a single-line list of field=value pairs and quotes each text field, so a null
         * field prints as 'null' inside the quotes and an empty one prints as ''.
         */
        @Override
        public String toString() {
            // featurearray is appended without quotes, so its text comes from the list's own
            // toString and from FeatureItem's toString, and a null list prints as null.
            return "PushListEntity{" +
                    "house_id='" + house_id + '\'' +
                    ", house_name='" + house_name + '\'' +
                    ", borough_properties='" + borough_properties + '\'' +
                    ", borough_avgprice='" + borough_avgprice + '\'' +
                    ", cityarea_id='" + cityarea_id + '\'' +
                    ", trading_id='" + trading_id + '\'' +
                    ", primary_school='" + primary_school + '\'' +
                    ", middle_school='" + middle_school + '\'' +
                    ", area_text='" + area_text + '\'' +
                    ", trading_text='" + trading_text + '\'' +
                    ", pic='" + pic + '\'' +
                    ", borough_ts='" + borough_ts + '\'' +
                    ", salestat='" + salestat + '\'' +
                    ", discount='" + discount + '\'' +
                    ", price='" + price + '\'' +
                    ", type='" + type + '\'' +
                    ", dataid='" + dataid + '\'' +
                    ", status='" + status + '\'' +
                    ", esfhsize='" + esfhsize + '\'' +
                    ", buildarea='" + buildarea + '\'' +
                    ", featurearray=" + featurearray +
                    '}';
        }
    }
}
