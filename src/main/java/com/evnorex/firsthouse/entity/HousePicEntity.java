/*
 * Describes one picture by imgid, title, type and address, all strings. type is a plain String, so
 * any comparison of types relies on exact string equality.
 */
package com.evnorex.firsthouse.entity;

public class HousePicEntity {
    private String imgid;
    private String title;
    private String type;
    private String address;

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
