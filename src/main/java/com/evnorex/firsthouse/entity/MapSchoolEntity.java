/*
 * Holds one school marker for a map, with a changeBackground flag kept beside its id, name and
 * coordinates. It is parcelled as four strings followed by one byte for the flag. The getters for
 * id and coordinates fall back to "0" and "0.0" on null or empty text.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MapSchoolEntity implements Parcelable {

    protected MapSchoolEntity(Parcel in) {
        schoolId = in.readString();
        schoolName = in.readString();
        lng = in.readString();
        lat = in.readString();
        // The flag travels as a byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        changeBackground = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schoolId);
        dest.writeString(schoolName);
        dest.writeString(lng);
        dest.writeString(lat);
        dest.writeByte((byte) (changeBackground ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapSchoolEntity> CREATOR = new Creator<MapSchoolEntity>() {
        @Override
        public MapSchoolEntity createFromParcel(Parcel in) {
            return new MapSchoolEntity(in);
        }

        @Override
        public MapSchoolEntity[] newArray(int size) {
            return new MapSchoolEntity[size];
        }
    };

    /**
     * The fields are declared after CREATOR, which Java allows. Their order here does not affect
     * the parcel; only the write and read methods decide that.
     */
    private String schoolId;
    private String schoolName;
    private String lng;
    private String lat;
    private boolean changeBackground;

    public String getSchoolId() {
        return TextUtils.isEmpty(schoolId) ? "0" : schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getLng() {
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

    public boolean isChangeBackground() {
        return changeBackground;
    }

    public void setChangeBackground(boolean changeBackground) {
        this.changeBackground = changeBackground;
    }

}
