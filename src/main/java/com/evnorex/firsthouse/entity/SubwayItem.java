/*
 * Describes a subway line with its ID, name, select flag and a list of SubwayStationItem entries.
 * Only the nested station class implements Parcelable: it writes its five strings and then select
 * as a byte, and its Parcel constructor, reached through CREATOR, reads them back in the same
 * order. compare matches two stations by ID first and then by name and description, returning one
 * of three codes.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SubwayItem {
    private String subwayid;
    private String subwayname;
    /**
     * Starts as an empty list so getSonlist is non-null until setSonlist replaces it.
     */
    private List<SubwayStationItem> sonlist = new ArrayList<>();
    private boolean select;

    public String getSubwayid() {
        return subwayid;
    }

    public void setSubwayid(String subwayid) {
        this.subwayid = subwayid;
    }

    public String getSubwayname() {
        return subwayname;
    }

    public void setSubwayname(String subwayname) {
        this.subwayname = subwayname;
    }

    public List<SubwayStationItem> getSonlist() {
        return sonlist;
    }

    public void setSonlist(List<SubwayStationItem> sonlist) {
        this.sonlist = sonlist;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class SubwayStationItem implements Parcelable {
        private String stationid;
        private String stationname;
        private String stationdesc;
        private String lat;
        private String lng;
        private boolean select;

        public SubwayStationItem() {
        }

        /**
         * Sets ID, name and selection only; stationdesc, lat and lng stay null.
         */
        public SubwayStationItem(String stationid, String stationname, boolean select) {
            this.stationid = stationid;
            this.stationname = stationname;
            this.select = select;
        }

        /**
         * Reads must match writeToParcel in order and type; select comes back from a single byte,
         * where any nonzero value means true.
         */
        protected SubwayStationItem(Parcel in) {
            this.stationid = in.readString();
            this.stationname = in.readString();
            this.stationdesc = in.readString();
            this.lat = in.readString();
            this.lng = in.readString();
            this.select = in.readByte() != 0;
        }

        public String getStationid() {
            return stationid;
        }

        public void setStationid(String stationid) {
            this.stationid = stationid;
        }

        public String getStationname() {
            return stationname;
        }

        public void setStationname(String stationname) {
            this.stationname = stationname;
        }

        public String getStationdesc() {
            return stationdesc;
        }

        public void setStationdesc(String stationdesc) {
            this.stationdesc = stationdesc;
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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Returns 1 when other is null or the IDs differ, 3 when the IDs match but name or
         * description differ, and 2 when ID, name and description all match; lat, lng and select
         * are ignored. TextUtils.equals treats two nulls as equal, so stations with null IDs match
         * each other. Example: the same ID and name with descriptions "a" and "b" gives 3.
         */
        public int compare(SubwayStationItem other) {
            if (other == null || !TextUtils.equals(stationid, other.getStationid())) return 1;
            if (!TextUtils.equals(stationname, other.getStationname())
                    || !TextUtils.equals(stationdesc, other.getStationdesc())) {
                return 3;
            }
            return 2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.stationid);
            dest.writeString(this.stationname);
            dest.writeString(this.stationdesc);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
            // Writes select last as one byte, 1 or 0, matching the final readByte in the Parcel
            // constructor.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public static final Creator<SubwayStationItem> CREATOR = new Creator<SubwayStationItem>() {
            @Override
            public SubwayStationItem createFromParcel(Parcel source) {
                return new SubwayStationItem(source);
            }

            @Override
            public SubwayStationItem[] newArray(int size) {
                return new SubwayStationItem[size];
            }
        };
    }
}
