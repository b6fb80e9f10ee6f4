/*
 * Holds one map marker's record (id, name, average price, properties text and string coordinates)
 * plus a UI flag, and makes it Parcelable so Android can pass it between components. writeToParcel
 * and the Parcel constructor must handle the same seven fields in the same order. CREATOR is the
 * hook Android uses to rebuild instances from a Parcel.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseOfMapEntity implements Parcelable {

    private String id ;
    private String borough_name ;
    private String borough_avgprice ;
    private String borough_properties ;
    /**
     * Coordinates are kept as text, and nothing here parses or range-checks them, so a malformed
     * value only fails where a caller converts it.
     */
    private String lat ;
    private String lng ;
    private boolean changeBackground;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBorough_name() {
        return borough_name;
    }

    public void setBorough_name(String borough_name) {
        this.borough_name = borough_name;
    }

    public String getBorough_avgprice() {
        return borough_avgprice;
    }

    public void setBorough_avgprice(String borough_avgprice) {
        this.borough_avgprice = borough_avgprice;
    }

    public String getBorough_properties() {
        return borough_properties;
    }

    public void setBorough_properties(String borough_properties) {
        this.borough_properties = borough_properties;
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

    public boolean isChangeBackground() {
        return changeBackground;
    }

    public void setChangeBackground(boolean changeBackground) {
        this.changeBackground = changeBackground;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.borough_name);
        dest.writeString(this.borough_avgprice);
        dest.writeString(this.borough_properties);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        // The flag goes out as a single byte: true writes 1 and false writes 0; the reader maps
        // any non-zero byte back to true.
        dest.writeByte(this.changeBackground ? (byte) 1 : (byte) 0);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public HouseOfMapEntity() {
    }

    /**
     * Reads in exactly the write order; moving one read shifts every later field, so lat could end
     * up holding the lng text.
     */
    protected HouseOfMapEntity(Parcel in) {
        this.id = in.readString();
        this.borough_name = in.readString();
        this.borough_avgprice = in.readString();
        this.borough_properties = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.changeBackground = in.readByte() != 0;
    }

    public static final Creator<HouseOfMapEntity> CREATOR = new Creator<HouseOfMapEntity>() {
        @Override
        public HouseOfMapEntity createFromParcel(Parcel source) {
            return new HouseOfMapEntity(source);
        }

        @Override
        public HouseOfMapEntity[] newArray(int size) {
            return new HouseOfMapEntity[size];
        }
    };
}
