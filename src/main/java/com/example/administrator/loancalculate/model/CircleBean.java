/*
 * Describes one slice of a pie chart by its angle and a colour resource id; the taxpayer string is
 * null until it is set.
 */
package com.example.administrator.loancalculate.model;

/**
 * 饼图中的一段
 */
public class CircleBean {
    /**
     * The angle is stored as given, with no range check or normalising.
     */
    private float degree;
    private int colorRes;
    private String taxpayer;

    public CircleBean(float degree, int colorRes) {
        this.degree = degree;
        this.colorRes = colorRes;
    }

    public float getDegree() {
        return degree;
    }

    public int getColorRes() {
        return colorRes;
    }

    public String getTaxpayer() {
        return taxpayer;
    }

    public void setTaxpayer(String taxpayer) {
        this.taxpayer = taxpayer;
    }
}
