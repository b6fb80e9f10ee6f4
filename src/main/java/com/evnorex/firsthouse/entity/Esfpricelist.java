/*
 * One point of a price list: a date and a price, both kept as strings rather than parsed values.
 */
package com.evnorex.firsthouse.entity;

public class Esfpricelist {
    private String date;
    private String price;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
