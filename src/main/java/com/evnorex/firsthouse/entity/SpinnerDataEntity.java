/*
 * Pairs display text with a key string; the two-argument constructor takes text first and then
 * key, so swapping the arguments silently swaps the values.
 */
package com.evnorex.firsthouse.entity;

public class SpinnerDataEntity {
    private String text;
    private String key;

    public SpinnerDataEntity() {
    }

    public SpinnerDataEntity(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
