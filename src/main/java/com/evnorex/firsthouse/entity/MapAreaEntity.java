/*
 * Holds one map area as five strings and implements Android Parcelable so an instance can be
 * passed through a Parcel. writeToParcel and the protected Parcel constructor must write and read
 * the fields in the same order: areaid, areaname, housecount, lat, lng. The CREATOR field is what
 * Android uses to rebuild instances from that stream.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MapAreaEntity implements Parcelable {
    private String areaid;
    private String areaname;
    /**
     * housecount, lat and lng are kept as strings, so callers must parse them before any
     * arithmetic.
     */
    private String housecount;
    private String lat;
    private String lng;

    /**
     * Leaves every field null, for building instances outside of a Parcel.
     */
    public MapAreaEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; since every field is a string, swapping two
     * reads would silently put values into the wrong fields.
     */
    protected MapAreaEntity(Parcel in) {
        this.areaid = in.readString();
        this.areaname = in.readString();
        this.housecount = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getHousecount() {
        return housecount;
    }

    public void setHousecount(String housecount) {
        this.housecount = housecount;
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
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaid);
        dest.writeString(this.areaname);
        dest.writeString(this.housecount);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    /**
     * Android looks up this public static final field by name when unparceling, so it must keep
     * this name and modifiers.
     */
    public static final Creator<MapAreaEntity> CREATOR = new Creator<MapAreaEntity>() {
        @Override
        public MapAreaEntity createFromParcel(Parcel source) {
            return new MapAreaEntity(source);
        }

        @Override
        public MapAreaEntity[] newArray(int size) {
            return new MapAreaEntity[size];
        }
    };
}
