/*
 * Computes the taxes and fees of a house purchase from area, unit price and housing category, and
 * keeps each amount in a public float field that is also parcelled. initNewHouse fills the
 * new-house fields and getTotalTax sums them. initOldHouse fills the second-hand sale-side and
 * buy-side fields, which are read through getTotalTax_sell, getTotalTax_buy and getTotalTax2. Both
 * init methods write into the same fields and neither clears the fields it does not touch, so
 * amounts from an earlier call can remain.
 */
package com.example.administrator.loancalculate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 计算各项税费贷款所需数据
 */
public class TaxationExpensesBean implements Parcelable {
    //契税
    public float deedTax;
    //印花税
    public float stampTax;
    //工本费
    public float nominalFee;
    //公证费
    public float notarialFees;
    //  佣金 中介费
    public float commissionFees;
    //手续费
    public float poundage;
    //土地成本费  即土地出让金
    public float landCost;

    //----------------------------老房数据------------------------------
    //营业税(计算)	销售不动产收入*税率
    public float businessTax;
    //个人所得税(计算)
    public float individualIncomeTax;
    /**
     * Only stored, set and parcelled; none of the total getters read it, because they sum the
     * component fields instead.
     */
    public float totalTax;


    /**
     * 如果是新房
     *
     * @param buildingArea    建筑面积
     * @param unitPrice       单价
     * @param isOnlyHousehold 是否是唯一住房
     * @param buyType         购买类型 普通住宅、非普通住宅
     */
    public void initNewHouse(float buildingArea, float unitPrice, boolean isOnlyHousehold, String buyType) {
        // The transaction amount is area times unit price, e.g. 100 × 10000 = 1,000,000. Every
        // percentage below is applied to it.
        float transactionAmount = buildingArea * unitPrice;
        //契税
        switch (buyType) {
            case "普通住宅":
                if (isOnlyHousehold) {
                    //普通住宅,唯一住房
                    if (buildingArea < 90) {
                        deedTax = transactionAmount * 0.01f;
                    } else if (buildingArea >= 90 && buildingArea <= 144) {
                        deedTax = transactionAmount * 0.02f;
                    } else if (buildingArea > 144) {
                        deedTax = transactionAmount * 0.04f;
                    }
                } else {//如果不是唯一住房
                    //普通住宅,非唯一住房
                    deedTax = transactionAmount * 0.04f;
                }
                break;
            case "非普通住宅":
                //非普通住宅
                deedTax = transactionAmount * 0.04f;
                break;
        }
        //印花税
        stampTax = transactionAmount * 0.0005f;
        //公证费
        notarialFees = transactionAmount * 0.003f;
        //中介费
        commissionFees = transactionAmount * 0.003f;
        //手续费
        poundage = buildingArea * 2.5f;
    }

    /**
     * 二手房
     *
     * @param buildingArea         建筑面积
     * @param unitPrice            单价
     * @param houseType            房屋类型
     * @param transferAgeLimit     转让年限
     * @param isSellOnlyHouseHould 是否是唯一住房
     * @param isFiveOnlyHouseHould 是否满五年唯一住房
     * @param purchasedPrice       购房原价
     */
    public void initOldHouse(float buildingArea, float unitPrice,
                             String houseType, String transferAgeLimit,
                             boolean isSellOnlyHouseHould,
                             boolean isFiveOnlyHouseHould, float purchasedPrice) {
        // The same sale amount drives every old-house tax, e.g. 100 × 20000 = 2,000,000.
        float sellTransactionAmount = buildingArea * unitPrice;
        //营业税
        switch (houseType) {
            // Business tax is 5.56% of the sale amount for ordinary homes held "不满两年" and for
            // non-ordinary homes. It is zero for other ordinary homes and for "经济适用房". An
            // unmatched houseType keeps the previous value.
            case "普通住宅":
                //转让年限
                if (transferAgeLimit.equals("不满两年")) {
                    businessTax = sellTransactionAmount * 0.0556f;
                } else {
                    businessTax = 0f;
                }
                break;
            case "非普通住宅":
                businessTax = sellTransactionAmount * 0.0556f;
                break;
            case "经济适用房":
                businessTax = 0f;
                break;
        }
        //个人所得税
        if (transferAgeLimit.equals("五年以上") && isFiveOnlyHouseHould) {
            //所得税
            individualIncomeTax = 0f;
        } else if (purchasedPrice > 0 && purchasedPrice * 10000 < sellTransactionAmount) {
            // The exemption branch is checked first. purchasedPrice is multiplied by 10000 before
            // the comparison, so it is entered in units 10000 times those of the sale amount. With
            // purchasedPrice 150 and a sale of 2,000,000, the gain is 500,000 and the tax is
            // 100,000.
            individualIncomeTax = (sellTransactionAmount - purchasedPrice *10000) * 0.2f;
        } else {
            // Used when no purchase price is given (0 or less) or when the scaled price is not
            // below the sale amount. Example: 1% of 2,000,000 is 20,000.
            individualIncomeTax = sellTransactionAmount * 0.01f;
        }
        //----------------------------------------------- 买老房 ---------------------------------------
        //契税
        switch (houseType) {
            // The buy-side deed tax reuses the new-house area bands, keyed on
            // isSellOnlyHouseHould. Non-ordinary homes and "经济适用房" pay a flat 4%.
            case "普通住宅":
                if (isSellOnlyHouseHould) {
                    //普通住宅,唯一住房
                    if (buildingArea < 90) {
                        deedTax = sellTransactionAmount * 0.01f;
                    } else if (buildingArea >= 90 && buildingArea <= 144) {
                        deedTax = sellTransactionAmount * 0.02f;
                    } else if (buildingArea > 144) {
                        deedTax = sellTransactionAmount * 0.04f;
                    }
                } else {//如果不是唯一住房
                    //普通住宅,非唯一住房
                    deedTax = sellTransactionAmount * 0.04f;
                }
                break;
            case "非普通住宅":
                //非普通住宅
                deedTax = sellTransactionAmount * 0.04f;
                break;
            case "经济适用房":
                deedTax = sellTransactionAmount * 0.04f;
                break;
        }
        //印花税
        stampTax = 0f;
        // On the old-house path the stamp tax is zero and nominalFee is a fixed 5, whatever the
        // price or area.
        nominalFee = 5f;//工本费
        //土地成本费
        if (houseType.equals("经济适用房")) {
            // Only the "经济适用房" type sets landCost, to 10% of the sale amount. For other types the
            // field keeps its prior value, which is 0 on a fresh instance.
            landCost = sellTransactionAmount * 0.1f;
        }
    }

    public TaxationExpensesBean() {
    }

    public float getTotalTax() {
        // Sums only the five new-house amounts. For area 100 at 10000 as a sole ordinary home:
        // 20,000 + 500 + 3,000 + 3,000 + 250 (area × 2.5) = 26,750. landCost, nominalFee and the
        // sale-side taxes are left out.
        return deedTax + stampTax + notarialFees + commissionFees + poundage;
    }

    //卖房费用 + 买房费用
    public float getTotalTax2() {
        // Old-house total. Notarial, commission and handling fees are not part of it.
        return getTotalTax_sell() + getTotalTax_buy();
    }

    //卖房费用 营业税,个人所得税
    public float getTotalTax_sell() {
        return businessTax + individualIncomeTax;
    }

    //买房费用 契税,印花税,土地成本费,工本费
    public float getTotalTax_buy() {
        return deedTax + stampTax + landCost + nominalFee;
    }

    public void setTotalTax(float totalTax) {
        this.totalTax = totalTax;
    }

    public float getDeedTax() {
        return deedTax;
    }

    public void setDeedTax(float deedTax) {
        this.deedTax = deedTax;
    }

    public float getStampTax() {
        return stampTax;
    }

    public void setStampTax(float stampTax) {
        this.stampTax = stampTax;
    }

    public float getNominalFee() {
        return nominalFee;
    }

    public void setNominalFee(float nominalFee) {
        this.nominalFee = nominalFee;
    }

    public float getNotarialFees() {
        return notarialFees;
    }

    public void setNotarialFees(float notarialFees) {
        this.notarialFees = notarialFees;
    }

    public float getCommissionFees() {
        return commissionFees;
    }

    public void setCommissionFees(float commissionFees) {
        this.commissionFees = commissionFees;
    }

    public float getPoundage() {
        return poundage;
    }

    public void setPoundage(float poundage) {
        this.poundage = poundage;
    }

    public float getBusinessTax() {
        return businessTax;
    }

    public void setBusinessTax(float businessTax) {
        this.businessTax = businessTax;
    }

    public float getIndividualIncomeTax() {
        return individualIncomeTax;
    }

    public void setIndividualIncomeTax(float individualIncomeTax) {
        this.individualIncomeTax = individualIncomeTax;
    }

    public float getLandCost() {
        return landCost;
    }

    public void setLandCost(float landCost) {
        this.landCost = landCost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten floats in declaration order, totalTax included. The parcel constructor must
        // read them back in the same sequence.
        dest.writeFloat(this.deedTax);
        dest.writeFloat(this.stampTax);
        dest.writeFloat(this.nominalFee);
        dest.writeFloat(this.notarialFees);
        dest.writeFloat(this.commissionFees);
        dest.writeFloat(this.poundage);
        dest.writeFloat(this.businessTax);
        dest.writeFloat(this.individualIncomeTax);
        dest.writeFloat(this.landCost);
        dest.writeFloat(this.totalTax);
    }

    protected TaxationExpensesBean(Parcel in) {
        this.deedTax = in.readFloat();
        this.stampTax = in.readFloat();
        this.nominalFee = in.readFloat();
        this.notarialFees = in.readFloat();
        this.commissionFees = in.readFloat();
        this.poundage = in.readFloat();
        this.businessTax = in.readFloat();
        this.individualIncomeTax = in.readFloat();
        this.landCost = in.readFloat();
        this.totalTax = in.readFloat();
    }

    public static final Parcelable.Creator<TaxationExpensesBean> CREATOR = new Parcelable.Creator<TaxationExpensesBean>() {
        @Override
        public TaxationExpensesBean createFromParcel(Parcel source) {
            return new TaxationExpensesBean(source);
        }

        @Override
        public TaxationExpensesBean[] newArray(int size) {
            return new TaxationExpensesBean[size];
        }
    };
}
