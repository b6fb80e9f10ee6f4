/*
 * Holds one city record of String fields and two boolean flags, and implements Parcelable so
 * instances can travel inside Android Intents or Bundles. writeToParcel and the Parcel constructor
 * process the nine fields in the same order, because a Parcel is read back in sequence with no
 * field names. CREATOR is the hook Android uses to rebuild an instance.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CityListEntity implements Parcelable {

    private String cityid;
    private String cityname;
    private String url;
    private String lng;
    private String lat;
    private String cityno;
    private String shortcity;
    private boolean newhouse;
    private boolean esf;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getCityno() {
        return cityno;
    }

    public void setCityno(String cityno) {
        this.cityno = cityno;
    }

    public String getShortcity() {
        return shortcity;
    }

    public void setShortcity(String shortcity) {
        this.shortcity = shortcity;
    }

    public boolean isNewhouse() {
        return newhouse;
    }

    public void setNewhouse(boolean newhouse) {
        this.newhouse = newhouse;
    }

    public boolean isEsf() {
        return esf;
    }

    public void setEsf(boolean esf) {
        this.esf = esf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString then returns null, so unset fields survive the
        // round trip.
        dest.writeString(this.cityid);
        dest.writeString(this.cityname);
        dest.writeString(this.url);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        dest.writeString(this.cityno);
        dest.writeString(this.shortcity);
        // Each flag is stored as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.newhouse ? (byte) 1 : (byte) 0);
        dest.writeByte(this.esf ? (byte) 1 : (byte) 0);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public CityListEntity() {
    }

    /**
     * Reads in exactly the write order; a new field must go at the same position in both methods,
     * or every later field shifts.
     */
    protected CityListEntity(Parcel in) {
        this.cityid = in.readString();
        this.cityname = in.readString();
        this.url = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
        this.cityno = in.readString();
        this.shortcity = in.readString();
        // Any nonzero byte reads back as true, matching the 1 written above.
        this.newhouse = in.readByte() != 0;
        this.esf = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CityListEntity> CREATOR = new Parcelable.Creator<CityListEntity>() {
        @Override
        public CityListEntity createFromParcel(Parcel source) {
            return new CityListEntity(source);
        }

        @Override
        public CityListEntity[] newArray(int size) {
            return new CityListEntity[size];
        }
    };
}
