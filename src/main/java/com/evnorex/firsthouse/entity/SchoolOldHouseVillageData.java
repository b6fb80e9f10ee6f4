/*
 * Describes one residential village near a school, with id, house count, address, picture, name,
 * coordinates, price and a UI highlight flag. It can travel between Android components as a
 * Parcelable: writeToParcel writes it, and CREATOR rebuilds it through the protected Parcel
 * constructor. It also implements Serializable. Both Parcel methods must handle the same fields in
 * the same order.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SchoolOldHouseVillageData implements Parcelable, Serializable {
    /**
     * 楼盘id号
     */
    private String villageId;

    /**
     * 小区下需求房源的数量
     */
    private String houseCount;

    /**
     * 小区地址
     */
    private String villageAddress;

    /**
     * 小区图片地址
     */
    private String villagePic;

    /**
     * 小区名字
     */
    private String villageName;

    /**
     * 小区所在纬度
     */
    private String lat;

    /**
     * 小区所在经度
     */
    private String lng;

    /**
     * E房宝价格
     */
    private String villagePrice;

    /**
     * 是否点按背景
     */
    private boolean changeBackground;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one method without the other shifts every later value.
     */
    protected SchoolOldHouseVillageData(Parcel in) {
        villageId = in.readString();
        houseCount = in.readString();
        villageAddress = in.readString();
        villagePic = in.readString();
        villageName = in.readString();
        lat = in.readString();
        lng = in.readString();
        villagePrice = in.readString();
        // The boolean travels as one byte: any nonzero byte reads as true, and writeToParcel
        // writes 1 or 0.
        changeBackground = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(villageId);
        dest.writeString(houseCount);
        dest.writeString(villageAddress);
        dest.writeString(villagePic);
        dest.writeString(villageName);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(villagePrice);
        dest.writeByte((byte) (changeBackground ? 1 : 0));
    }

    /**
     * Returns 0 because the parcel holds only strings and a byte, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR field when unparcelling; createFromParcel delegates to the
     * Parcel constructor and newArray allocates a typed array of the given size.
     */
    public static final Creator<SchoolOldHouseVillageData> CREATOR = new Creator<SchoolOldHouseVillageData>() {
        @Override
        public SchoolOldHouseVillageData createFromParcel(Parcel in) {
            return new SchoolOldHouseVillageData(in);
        }

        @Override
        public SchoolOldHouseVillageData[] newArray(int size) {
            return new SchoolOldHouseVillageData[size];
        }
    };

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(String houseCount) {
        this.houseCount = houseCount;
    }

    public String getVillageAddress() {
        return villageAddress;
    }

    public void setVillageAddress(String villageAddress) {
        this.villageAddress = villageAddress;
    }

    public String getVillagePic() {
        return villagePic;
    }

    public void setVillagePic(String villagePic) {
        this.villagePic = villagePic;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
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

    public String getVillagePrice() {
        return villagePrice;
    }

    public void setVillagePrice(String villagePrice) {
        this.villagePrice = villagePrice;
    }

    /**
     * Defaults to false; it is the only field that is not a string.
     */
    public boolean isChangeBackground() {
        return changeBackground;
    }

    public void setChangeBackground(boolean changeBackground) {
        this.changeBackground = changeBackground;
    }
}
