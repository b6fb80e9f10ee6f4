/*
 * Pairs a String named alipay with a WeChartPayEntity named wechart, each with a plain getter and
 * setter and null until set.
 */
package com.evnorex.firsthouse.entity;

public class ConfirmOrderEntity {
    private String alipay;
    private WeChartPayEntity wechart;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public WeChartPayEntity getWechart() {
        return wechart;
    }

    public void setWechart(WeChartPayEntity wechart) {
        this.wechart = wechart;
    }
}
