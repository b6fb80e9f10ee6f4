/*
 * Holds a single integer error code, set in the constructor and changeable through its setter.
 */
package com.evnorex.firsthouse.entity;

public class WeChartPayEvent {
    private int errCode;

    public WeChartPayEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
