/*
 * Serializable record of one cooperation entry: its id, name, image and autograph, a contact's
 * name, phone and email, a status and remarks. All nine fields are strings, so the object
 * serializes as it is, and each field reads null until its setter runs.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;

public class HouseNumberResultEtity implements Serializable {
    private String cooperationId;
    private String cooperationName;
    private String cooperationImg;
    private String cooperationAutograph;
    private String contactName;
    /**
     * contactTel and contactEmail are stored as given, with no format check.
     */
    private String contactTel;
    private String contactEmail;
    /**
     * status is a String here, so comparisons must use equals rather than ==, and an unset status
     * is null, not a default code.
     */
    private String status;
    /**
     * remarks holds free text with no length or format check in this class.
     */
    private String remarks;

    public String getCooperationId() {
        return cooperationId;
    }

    public void setCooperationId(String cooperationId) {
        this.cooperationId = cooperationId;
    }

    public String getCooperationName() {
        return cooperationName;
    }

    public void setCooperationName(String cooperationName) {
        this.cooperationName = cooperationName;
    }

    public String getCooperationImg() {
        return cooperationImg;
    }

    public void setCooperationImg(String cooperationImg) {
        this.cooperationImg = cooperationImg;
    }

    public String getCooperationAutograph() {
        return cooperationAutograph;
    }

    public void setCooperationAutograph(String cooperationAutograph) {
        this.cooperationAutograph = cooperationAutograph;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
