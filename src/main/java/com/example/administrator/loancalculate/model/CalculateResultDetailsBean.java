/*
 * Holds one row of a repayment schedule as ready-to-show strings and can be passed between
 * components through Parcelable. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order, because a parcel stores only values and no field names.
 */
package com.example.administrator.loancalculate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每月还款明细
 */
public class CalculateResultDetailsBean implements Parcelable {
    /**
     * Every field is a String, so numbers are formatted before the bean is filled; nothing here
     * parses or checks them.
     */
    private String year;
    private String month;
    private String monthRepayment;
    private String principal;
    private String interest;
    private String leftLoan;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonthRepayment() {
        return monthRepayment;
    }

    public void setMonthRepayment(String monthRepayment) {
        this.monthRepayment = monthRepayment;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getLeftLoan() {
        return leftLoan;
    }

    public void setLeftLoan(String leftLoan) {
        this.leftLoan = leftLoan;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is year, month, monthRepayment, principal, interest, then leftLoan. A new
        // field must be added at the same position here and in the Parcel constructor. writeString
        // accepts null, so fields left unset come back as null.
        dest.writeString(this.year);
        dest.writeString(this.month);
        dest.writeString(this.monthRepayment);
        dest.writeString(this.principal);
        dest.writeString(this.interest);
        dest.writeString(this.leftLoan);
    }

    public CalculateResultDetailsBean() {
    }

    protected CalculateResultDetailsBean(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote; reading in another order would put
        // values into the wrong fields.
        this.year = in.readString();
        this.month = in.readString();
        this.monthRepayment = in.readString();
        this.principal = in.readString();
        this.interest = in.readString();
        this.leftLoan = in.readString();
    }

    /**
     * The platform looks up this public static field named CREATOR when it rebuilds beans from a
     * parcel.
     */
    public static final Parcelable.Creator<CalculateResultDetailsBean> CREATOR = new Parcelable.Creator<CalculateResultDetailsBean>() {
        @Override
        public CalculateResultDetailsBean createFromParcel(Parcel source) {
            return new CalculateResultDetailsBean(source);
        }

        @Override
        public CalculateResultDetailsBean[] newArray(int size) {
            // Only allocates an empty array of the requested size.
            return new CalculateResultDetailsBean[size];
        }
    };
}
