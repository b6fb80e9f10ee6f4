/*
 * One suggestion entry pairing a villageid with a villagename, both strings that stay null until
 * their setters are called.
 */
package com.evnorex.firsthouse.entity;

public class EsfAutoCompleteEntity {
    private String villageid;
    private String villagename;

    public String getVillageid() {
        return villageid;
    }

    public void setVillageid(String villageid) {
        this.villageid = villageid;
    }

    public String getVillagename() {
        return villagename;
    }

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }
}
