/*
 * Holds the inputs of one loan calculation (amountNum, down-payment rate and amount, term in
 * years, loanNum and a nested RateInfoBean) so it can be passed between Android components as a
 * Parcelable. Values are only stored as set; nothing here derives loanNum or downPayment from the
 * other fields, so callers must keep them consistent. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR uses that constructor to rebuild
 * instances.
 */
package com.example.administrator.loancalculate.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanInfoBean implements Parcelable {
    private float amountNum;
    private float downPaymentRate;//首付比例
    private int year;//贷款年限
    private float loanNum;

    //贷款利率 商业贷款or公积金贷款
    private RateInfoBean rateInfoBean;
    private float downPayment;//首付款

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public float getLoanNum() {
        return loanNum;
    }

    public void setLoanNum(float loanNum) {
        this.loanNum = loanNum;
    }

    public float getAmountNum() {
        return amountNum;
    }

    public void setAmountNum(float amountNum) {
        this.amountNum = amountNum;
    }

    public float getDownPaymentRate() {
        return downPaymentRate;
    }

    public void setDownPaymentRate(float downPaymentRate) {
        this.downPaymentRate = downPaymentRate;
    }

    public RateInfoBean getRateInfoBean() {
        return rateInfoBean;
    }

    public void setRateInfoBean(RateInfoBean rateInfoBean) {
        this.rateInfoBean = rateInfoBean;
    }

    /**
     * Term in months, derived from whole years: a 30-year loan gives 360. It changes only through
     * setYear.
     */
    public int getMonth() {
        return year * 12;
    }

    public float getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(float downPayment) {
        this.downPayment = downPayment;
    }

    @Override
    public String toString() {
        return "LoanInfoBean{" +
                "amountNum=" + amountNum +
                ", downPaymentRate=" + downPaymentRate +
                ", year=" + year +
                ", loanNum=" + loanNum +
                ", rateInfoBean=" + rateInfoBean +
                ", downPayment=" + downPayment +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.amountNum);
        dest.writeFloat(this.downPaymentRate);
        dest.writeInt(this.year);
        dest.writeFloat(this.loanNum);
        dest.writeParcelable(this.rateInfoBean, flags);
        dest.writeFloat(this.downPayment);
    }

    public LoanInfoBean() {
    }

    protected LoanInfoBean(Parcel in) {
        this.amountNum = in.readFloat();
        this.downPaymentRate = in.readFloat();
        this.year = in.readInt();
        this.loanNum = in.readFloat();
        // The nested bean is rebuilt with RateInfoBean's own class loader so that its CREATOR can
        // be found.
        this.rateInfoBean = in.readParcelable(RateInfoBean.class.getClassLoader());
        this.downPayment = in.readFloat();
    }

    /**
     * Parcelable requires this static field; createFromParcel delegates to the protected parcel
     * constructor.
     */
    public static final Parcelable.Creator<LoanInfoBean> CREATOR = new Parcelable.Creator<LoanInfoBean>() {
        @Override
        public LoanInfoBean createFromParcel(Parcel source) {
            return new LoanInfoBean(source);
        }

        @Override
        public LoanInfoBean[] newArray(int size) {
            return new LoanInfoBean[size];
        }
    };
}
