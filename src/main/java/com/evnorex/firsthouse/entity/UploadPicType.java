/*
 * Pairs a type string with an address string; the two-argument constructor takes type first, and
 * the no-argument one leaves both null for the setters to fill.
 */
package com.evnorex.firsthouse.entity;

public class UploadPicType {
    private String type;
    private String address;

    public UploadPicType() {
    }

    public UploadPicType(String type, String address) {
        this.type = type;
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
