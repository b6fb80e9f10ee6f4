/*
 * Pairs a title string with a list of HouseNewsEntity items; it only stores and returns both.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class HouseNewsWikiTop {
    private String policyTitle;
    private List<HouseNewsEntity> policyList;

    public String getPolicyTitle() {
        return policyTitle;
    }

    public void setPolicyTitle(String policyTitle) {
        this.policyTitle = policyTitle;
    }

    public List<HouseNewsEntity> getPolicyList() {
        return policyList;
    }

    public void setPolicyList(List<HouseNewsEntity> policyList) {
        this.policyList = policyList;
    }
}
