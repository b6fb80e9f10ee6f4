/*
 * Serializable holder for one entry of an agent list: a name, a photo, a telephone, several
 * identifier and text strings, and an int status. Every field is a String or an int, so the whole
 * object can be written with Java serialization.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;

public class AgentListEntity implements Serializable {
    private String name;
    private String photo;
    private String telephone;
    private String hxid;
    private String mnuserid;
    private String userdes;
    /**
     * status is an int and reads 0 until setStatus is called, while the String fields read null.
     */
    private int status;
    /**
     * defaultPerson is kept as a String, not a boolean.
     */
    private String defaultPerson;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getHxid() {
        return hxid;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    public String getMnuserid() {
        return mnuserid;
    }

    public void setMnuserid(String mnuserid) {
        this.mnuserid = mnuserid;
    }

    public String getUserdes() {
        return userdes;
    }

    public void setUserdes(String userdes) {
        this.userdes = userdes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDefaultPerson() {
        return defaultPerson;
    }

    public void setDefaultPerson(String defaultPerson) {
        this.defaultPerson = defaultPerson;
    }
}
