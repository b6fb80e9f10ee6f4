/*
 * Holds an annual rate with its name, parcels both fields, and offers copy so a caller can change
 * a copy while the original keeps its values.
 */
package com.example.administrator.loancalculate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 贷款利率
 */
public class RateInfoBean implements Parcelable {
    //年利率(%)
    private float rate;
    //利率名称
    private String rateStr;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getRateStr() {
        return rateStr;
    }

    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }

    public String getRateString() {
        // For example, a rate of 4.9 gives "(4.9%)"; the name is not included.
        return "(" + rate + "%)";
    }

    public RateInfoBean copy() {
        // The copy is independent: rate is a primitive, and the String it shares cannot be
        // changed.
        RateInfoBean bean = new RateInfoBean();
        bean.rate = rate;
        bean.rateStr = rateStr;
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The float is written before the string, and the Parcel constructor must read them in
        // that order.
        dest.writeFloat(this.rate);
        dest.writeString(this.rateStr);
    }

    public RateInfoBean() {
    }

    protected RateInfoBean(Parcel in) {
        // Mirrors writeToParcel: first the float, then the string.
        this.rate = in.readFloat();
        this.rateStr = in.readString();
    }

    public static final Parcelable.Creator<RateInfoBean> CREATOR = new Parcelable.Creator<RateInfoBean>() {
        @Override
        public RateInfoBean createFromParcel(Parcel source) {
            return new RateInfoBean(source);
        }

        @Override
        public RateInfoBean[] newArray(int size) {
            return new RateInfoBean[size];
        }
    };
}
