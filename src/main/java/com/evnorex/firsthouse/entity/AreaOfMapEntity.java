/*
 * Carries one map area's id, name, house count and map coordinates, all as strings. It implements
 * Parcelable so it can travel in a Bundle or an Intent.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaOfMapEntity implements Parcelable {
    private String areaId;
    private String areaName;
    private String houseNums;
    private String mapx;
    private String mapy;

    public AreaOfMapEntity() {
    }

    /**
     * Reads the five strings in the exact order writeToParcel writes them. If either order changes
     * without the other, every value shifts into the wrong field. writeString and readString carry
     * null, so unset fields come back null.
     */
    protected AreaOfMapEntity(Parcel in) {
        this.areaId = in.readString();
        this.areaName = in.readString();
        this.houseNums = in.readString();
        this.mapx = in.readString();
        this.mapy = in.readString();
    }

    public String getAreaId() {
        return areaId;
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

    public String getHouseNums() {
        return houseNums;
    }

    public void setHouseNums(String houseNums) {
        this.houseNums = houseNums;
    }

    public String getMapx() {
        return mapx;
    }

    public void setMapx(String mapx) {
        this.mapx = mapx;
    }

    public String getMapy() {
        return mapy;
    }

    public void setMapy(String mapy) {
        this.mapy = mapy;
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaId);
        dest.writeString(this.areaName);
        dest.writeString(this.houseNums);
        dest.writeString(this.mapx);
        dest.writeString(this.mapy);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel hands off
     * to the Parcel constructor, and newArray makes typed arrays.
     */
    public static final Creator<AreaOfMapEntity> CREATOR = new Creator<AreaOfMapEntity>() {
        @Override
        public AreaOfMapEntity createFromParcel(Parcel source) {
            return new AreaOfMapEntity(source);
        }

        @Override
        public AreaOfMapEntity[] newArray(int size) {
            return new AreaOfMapEntity[size];
        }
    };
}
