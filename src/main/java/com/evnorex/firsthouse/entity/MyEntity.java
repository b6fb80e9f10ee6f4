/*
 * Carries three string values and can move between Android components either as a Parcel or
 * through Java serialization. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and the platform calls CREATOR to rebuild instances from a Parcel.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 用户个人中心我的
 */
public class MyEntity implements Parcelable, Serializable {

    private String collect;
    private String order;
    private String hongbao;

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getHongbao() {
        return hongbao;
    }

    public void setHongbao(String hongbao) {
        this.hongbao = hongbao;
    }

    @Override
    public int describeContents() {
        // Zero, because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order collect, order, hongbao must match the reads in the Parcel constructor.
        // Swapping either side would shift values into the wrong fields.
        dest.writeString(this.collect);
        dest.writeString(this.order);
        dest.writeString(this.hongbao);
    }

    public MyEntity() {
    }

    protected MyEntity(Parcel in) {
        this.collect = in.readString();
        this.order = in.readString();
        this.hongbao = in.readString();
    }

    public static final Creator<MyEntity> CREATOR = new Creator<MyEntity>() {
        @Override
        public MyEntity createFromParcel(Parcel source) {
            return new MyEntity(source);
        }

        @Override
        public MyEntity[] newArray(int size) {
            return new MyEntity[size];
        }
    };
}
