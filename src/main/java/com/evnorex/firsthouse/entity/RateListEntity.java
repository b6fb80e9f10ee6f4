/*
 * Holds two lists of RateInfoBean, one for the business key and one for the JSON key "public", as
 * read through Gson.
 */
package com.evnorex.firsthouse.entity;

import com.example.administrator.loancalculate.model.RateInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @ClassName: RateListEntity
 */
public class RateListEntity {
    private List<RateInfoBean> business;
    @SerializedName(value = "public")
    private List<RateInfoBean> publicX;

    public List<RateInfoBean> getBusiness() {
        return business;
    }

    public void setBusiness(List<RateInfoBean> business) {
        this.business = business;
    }

    public List<RateInfoBean> getPublicX() {
        return publicX;
    }

    public void setPublicX(List<RateInfoBean> publicX) {
        this.publicX = publicX;
    }

}
