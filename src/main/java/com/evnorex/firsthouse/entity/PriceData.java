/*
 * Holds three string fields, price, up and bi, and implements Parcelable so instances can be
 * written into and rebuilt from an Android Parcel. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceData implements Parcelable {
    private String price;
    private String up;
    private String bi;

    public PriceData() {
    }

    /**
     * Reads must follow the write order in writeToParcel exactly; adding or reordering a field in
     * one place but not the other shifts every value.
     */
    protected PriceData(Parcel in) {
        this.price = in.readString();
        this.up = in.readString();
        this.bi = in.readString();
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getBi() {
        return bi;
    }

    public void setBi(String bi) {
        this.bi = bi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price);
        dest.writeString(this.up);
        dest.writeString(this.bi);
    }

    public static final Creator<PriceData> CREATOR = new Creator<PriceData>() {
        @Override
        public PriceData createFromParcel(Parcel source) {
            return new PriceData(source);
        }

        @Override
        public PriceData[] newArray(int size) {
            return new PriceData[size];
        }
    };
}
