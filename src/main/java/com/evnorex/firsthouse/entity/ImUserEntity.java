/*
 * Holds four string values for one user, namely hxid, a name, an image and a telephone, with plain
 * getters and setters and no checks, so any field stays null until set.
 */
package com.evnorex.firsthouse.entity;

public class ImUserEntity {
    private String hxid;
    private String name;
    private String img;
    private String telephone;

    public String getHxid() {
        return hxid;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
