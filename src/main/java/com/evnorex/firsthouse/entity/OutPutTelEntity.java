/*
 * Carries three String values, myquestion, myentrust and seehouserecord, through plain getters and
 * setters with no logic. A field that is never set stays null.
 */
package com.evnorex.firsthouse.entity;

/**
 * 申请一键拨号json
 * */
public class OutPutTelEntity {
    private String myquestion;

    private String myentrust;

    private String seehouserecord;

    public String getMyquestion() {
        return myquestion;
    }

    public void setMyquestion(String myquestion) {
        this.myquestion = myquestion;
    }

    public String getMyentrust() {
        return myentrust;
    }

    public void setMyentrust(String myentrust) {
        this.myentrust = myentrust;
    }

    public String getSeehouserecord() {
        return seehouserecord;
    }

    public void setSeehouserecord(String seehouserecord) {
        this.seehouserecord = seehouserecord;
    }
}
