/*
 * Carries one house listing as a set of text fields, a list of strings and one boolean flag, and
 * lets it move between Android components through a Parcel or through Java serialization. Data
 * comes in through the setters or the Parcel constructor and goes out through the getters or
 * writeToParcel. writeToParcel and the Parcel constructor share one field order: the strings
 * first, then the flag as a byte, then the string list last. If a field is added, removed or
 * moved, both methods must change together, or every value after that point is read into the wrong
 * field.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Parcelable writing is done by hand below, while Serializable relies on default Java
 * serialization of the fields, so the two forms are separate and the Parcel field order does not
 * affect the serialized form.
 */
public class HouseListItem implements Parcelable,Serializable {



    /**
     * Every value, including prices, times, distance and coordinates, is held as a String exactly
     * as set; nothing here parses or checks it, so code that needs a number must parse it and
     * handle null or malformed text.
     */
    private String house_id;
    private String fangstandardtime;
    private String fangstandardtimem;
    private String house_name;
    private String cityarea_id;
    private String fangloopline;
    private String address;
    private String borough_avgprice;
    private String borough_ts;
    private String primary_school;
    private String fangstandard;
    private String fangpaymanner;
    private String fangditie;
    private String fangtype;
    private String fanglicence;
    private String hxInfo;
    private String area_text;
    private String trading_text;
    private String pic;
    private String borough_text;
    private String salestat;
    private String discount;
    private String price;
    private String line;
    private String station;
    private String hongbao;
    private String fang_dynamic;
    private String fangsttime;
    private String fangstendtime;
    private String distance;

    /**
     * Coordinates are Strings too and stay null until a setter or the Parcel constructor fills
     * them.
     */
    private String lng;
    private String lat;

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through the
     * getter; after a Parcel round trip the item holds a new list of its own.
     */
    private List<String> borough_type_array;

    /**
     * Defaults to false and is the only boolean field, so it needs its own byte encoding in the
     * Parcel.
     */
    private boolean changeBackground ;

    public List<String> getBorough_type_array() {
        return borough_type_array;
    }

    public void setBorough_type_array(List<String> borough_type_array) {
        this.borough_type_array = borough_type_array;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getFangstandardtime() {
        return fangstandardtime;
    }

    public void setFangstandardtime(String fangstandardtime) {
        this.fangstandardtime = fangstandardtime;
    }

    public String getFangstandardtimem() {
        return fangstandardtimem;
    }

    public void setFangstandardtimem(String fangstandardtimem) {
        this.fangstandardtimem = fangstandardtimem;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public String getCityarea_id() {
        return cityarea_id;
    }

    public void setCityarea_id(String cityarea_id) {
        this.cityarea_id = cityarea_id;
    }

    public String getFangloopline() {
        return fangloopline;
    }

    public void setFangloopline(String fangloopline) {
        this.fangloopline = fangloopline;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBorough_avgprice() {
        return borough_avgprice;
    }

    public void setBorough_avgprice(String borough_avgprice) {
        this.borough_avgprice = borough_avgprice;
    }

    public String getBorough_ts() {
        return borough_ts;
    }

    public void setBorough_ts(String borough_ts) {
        this.borough_ts = borough_ts;
    }

    public String getPrimary_school() {
        return primary_school;
    }

    public void setPrimary_school(String primary_school) {
        this.primary_school = primary_school;
    }

    public String getFangstandard() {
        return fangstandard;
    }

    public void setFangstandard(String fangstandard) {
        this.fangstandard = fangstandard;
    }

    public String getFangpaymanner() {
        return fangpaymanner;
    }

    public void setFangpaymanner(String fangpaymanner) {
        this.fangpaymanner = fangpaymanner;
    }

    public String getFangditie() {
        return fangditie;
    }

    public void setFangditie(String fangditie) {
        this.fangditie = fangditie;
    }

    public String getFangtype() {
        return fangtype;
    }

    public void setFangtype(String fangtype) {
        this.fangtype = fangtype;
    }

    public String getFanglicence() {
        return fanglicence;
    }

    public void setFanglicence(String fanglicence) {
        this.fanglicence = fanglicence;
    }

    public String getHxInfo() {
        return hxInfo;
    }

    public void setHxInfo(String hxInfo) {
        this.hxInfo = hxInfo;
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

    public String getBorough_text() {
        return borough_text;
    }

    public void setBorough_text(String borough_text) {
        this.borough_text = borough_text;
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

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getHongbao() {
        return hongbao;
    }

    public void setHongbao(String hongbao) {
        this.hongbao = hongbao;
    }

    public String getFang_dynamic() {
        return fang_dynamic;
    }

    public void setFang_dynamic(String fang_dynamic) {
        this.fang_dynamic = fang_dynamic;
    }

    public String getFangsttime() {
        return fangsttime;
    }

    public void setFangsttime(String fangsttime) {
        this.fangsttime = fangsttime;
    }

    public String getFangstendtime() {
        return fangstendtime;
    }

    public void setFangstendtime(String fangstendtime) {
        this.fangstendtime = fangstendtime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public boolean isChangeBackground() {
        return changeBackground;
    }

    public void setChangeBackground(boolean changeBackground) {
        this.changeBackground = changeBackground;
    }

    /**
     * Returns 0 because the contents are only strings, a byte and a string list, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one; flags
     * is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip, not as
        // empty strings.
        dest.writeString(this.house_id);
        dest.writeString(this.fangstandardtime);
        dest.writeString(this.fangstandardtimem);
        dest.writeString(this.house_name);
        dest.writeString(this.cityarea_id);
        dest.writeString(this.fangloopline);
        dest.writeString(this.address);
        dest.writeString(this.borough_avgprice);
        dest.writeString(this.borough_ts);
        dest.writeString(this.primary_school);
        dest.writeString(this.fangstandard);
        dest.writeString(this.fangpaymanner);
        dest.writeString(this.fangditie);
        dest.writeString(this.fangtype);
        dest.writeString(this.fanglicence);
        dest.writeString(this.hxInfo);
        dest.writeString(this.area_text);
        dest.writeString(this.trading_text);
        dest.writeString(this.pic);
        dest.writeString(this.borough_text);
        dest.writeString(this.salestat);
        dest.writeString(this.discount);
        dest.writeString(this.price);
        dest.writeString(this.line);
        dest.writeString(this.station);
        dest.writeString(this.hongbao);
        dest.writeString(this.fang_dynamic);
        dest.writeString(this.fangsttime);
        dest.writeString(this.fangstendtime);
        dest.writeString(this.distance);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        // true is written as 1 and false as 0.
        dest.writeByte(this.changeBackground ? (byte) 1 : (byte) 0);
        // Written last, so it must be read last; a null list is written as a marker that
        // createStringArrayList turns back into null.
        dest.writeStringList(this.borough_type_array);
    }

    /**
     * Leaves every String and the list null and the flag false; callers then fill fields through
     * the setters.
     */
    public HouseListItem() {
    }

    /**
     * Rebuilds an item from a Parcel made by writeToParcel, reading values in exactly the order
     * they were written. It is protected, so CREATOR in this class and any subclass can call it.
     */
    protected HouseListItem(Parcel in) {
        this.house_id = in.readString();
        this.fangstandardtime = in.readString();
        this.fangstandardtimem = in.readString();
        this.house_name = in.readString();
        this.cityarea_id = in.readString();
        this.fangloopline = in.readString();
        this.address = in.readString();
        this.borough_avgprice = in.readString();
        this.borough_ts = in.readString();
        this.primary_school = in.readString();
        this.fangstandard = in.readString();
        this.fangpaymanner = in.readString();
        this.fangditie = in.readString();
        this.fangtype = in.readString();
        this.fanglicence = in.readString();
        this.hxInfo = in.readString();
        this.area_text = in.readString();
        this.trading_text = in.readString();
        this.pic = in.readString();
        this.borough_text = in.readString();
        this.salestat = in.readString();
        this.discount = in.readString();
        this.price = in.readString();
        this.line = in.readString();
        this.station = in.readString();
        this.hongbao = in.readString();
        this.fang_dynamic = in.readString();
        this.fangsttime = in.readString();
        this.fangstendtime = in.readString();
        this.distance = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
        // Any non-zero byte reads as true, which matches the 1 and 0 written by writeToParcel.
        this.changeBackground = in.readByte() != 0;
        // createStringArrayList builds a new ArrayList, so the rebuilt item does not share its
        // list with the sender.
        this.borough_type_array = in.createStringArrayList();
    }

    /**
     * Android finds this field by name to rebuild items from a Parcel, so it must stay public
     * static final and be named CREATOR.
     */
    public static final Creator<HouseListItem> CREATOR = new Creator<HouseListItem>() {
        @Override
        public HouseListItem createFromParcel(Parcel source) {
            // All field reading is done by the Parcel constructor.
            return new HouseListItem(source);
        }

        @Override
        public HouseListItem[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Android to fill
            // when reading arrays of items.
            return new HouseListItem[size];
        }
    };
}
