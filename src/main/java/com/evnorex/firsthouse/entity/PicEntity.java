/*
 * Holds one image string, set and read through a plain accessor pair.
 */
package com.evnorex.firsthouse.entity;

public class PicEntity {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
