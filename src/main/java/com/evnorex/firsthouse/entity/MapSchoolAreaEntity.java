/*
 * Holds one area marker for a school map and is parcelled as five strings. The getters for id,
 * coordinates and school count replace null or empty text with "0" or "0.0", so callers never get
 * null or empty text from them. areaName is returned as stored.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MapSchoolAreaEntity implements Parcelable {

    private String areaId;
    private String areaName;
    private String lng;
    private String lat;
    private String schoolCount;

    public MapSchoolAreaEntity() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    protected MapSchoolAreaEntity(Parcel in) {
        this.areaId = in.readString();
        this.areaName = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
        this.schoolCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaId);
        dest.writeString(this.areaName);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        dest.writeString(this.schoolCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapSchoolAreaEntity> CREATOR =
            new Creator<MapSchoolAreaEntity>() {
                @Override
                public MapSchoolAreaEntity createFromParcel(Parcel source) {
                    return new MapSchoolAreaEntity(source);
                }

                @Override
                public MapSchoolAreaEntity[] newArray(int size) {
                    return new MapSchoolAreaEntity[size];
                }
            };

    public String getAreaId() {
        // Null or empty text gives "0"; any other text is returned unchanged.
        return TextUtils.isEmpty(areaId) ? "0" : areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLng() {
        // Empty or null longitude becomes "0.0". For example, "" gives "0.0", while "120.1" is
        // returned unchanged.
        return TextUtils.isEmpty(lng) ? "0.0" : lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return TextUtils.isEmpty(lat) ? "0.0" : lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getSchoolCount() {
        return TextUtils.isEmpty(schoolCount) ? "0" : schoolCount;
    }

    public void setSchoolCount(String schoolCount) {
        this.schoolCount = schoolCount;
    }
}
