/*
 * Pairs a type id with its name, both Strings with plain accessors and null until their setters
 * run.
 */
package com.evnorex.firsthouse.entity;

public class AnswerCenterTypeEntity {
    private String fangtypeid;
    private String fangtypename;

    public String getFangtypeid() {
        return fangtypeid;
    }

    public void setFangtypeid(String fangtypeid) {
        this.fangtypeid = fangtypeid;
    }

    public String getFangtypename() {
        return fangtypename;
    }

    public void setFangtypename(String fangtypename) {
        this.fangtypename = fangtypename;
    }
}
