/*
 * Holds one map entry with its id, name, house count, average price, two flags and coordinates,
 * and can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share one field order, with the two booleans sent as bytes between the strings.
 * compare checks another entry against this one and returns a code chosen by the first group of
 * fields that differs.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MapVillageEntity implements Parcelable {
    private String villageid;
    private String villagename;
    private String housecount;
    private String avgprice;
    private boolean changeBackground;
    private boolean collect;
    private String lat;
    private String lng;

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

    public String getHousecount() {
        return housecount;
    }

    public void setHousecount(String housecount) {
        this.housecount = housecount;
    }

    public String getAvgprice() {
        return avgprice;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }

    public boolean isChangeBackground() {
        return changeBackground;
    }

    public void setChangeBackground(boolean changeBackground) {
        this.changeBackground = changeBackground;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.villageid);
        dest.writeString(this.villagename);
        dest.writeString(this.housecount);
        dest.writeString(this.avgprice);
        // Each flag is written as 1 or 0 and read back, in the same position, as true for any
        // non-zero byte.
        dest.writeByte(this.changeBackground ? (byte) 1 : (byte) 0);
        dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    public MapVillageEntity() {
    }

    protected MapVillageEntity(Parcel in) {
        this.villageid = in.readString();
        this.villagename = in.readString();
        this.housecount = in.readString();
        this.avgprice = in.readString();
        this.changeBackground = in.readByte() != 0;
        this.collect = in.readByte() != 0;
        this.lat = in.readString();
        this.lng = in.readString();
    }

    public static final Parcelable.Creator<MapVillageEntity> CREATOR = new Parcelable.Creator<MapVillageEntity>() {
        @Override
        public MapVillageEntity createFromParcel(Parcel source) {
            return new MapVillageEntity(source);
        }

        @Override
        public MapVillageEntity[] newArray(int size) {
            return new MapVillageEntity[size];
        }
    };

    /**
     * Checks fields in a fixed order. A different villageid gives 1 before anything else is looked
     * at. Otherwise a different name or house count gives 3, and otherwise a different average
     * price or collect flag gives 4. If all of these match it gives 2. changeBackground and the
     * coordinates are never compared. It calls equals on this object's four strings, so those must
     * be non-null, and other must be non-null.
     */
    public int compare(MapVillageEntity other) {
        if (!this.villageid.equals(other.getVillageid())) return 1;
        if (!this.villagename.equals(other.getVillagename())
                || !this.housecount.equals(other.getHousecount())) {
            return 3;
        }

        if (!this.avgprice.equals(other.getAvgprice())) return 4;
        if (this.collect != other.isCollect()) return 4;
        return 2;
    }
}
