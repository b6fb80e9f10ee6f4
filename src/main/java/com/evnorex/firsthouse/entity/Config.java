/*
 * A key and text pair of strings; the no-argument constructor leaves both null, while the
 * two-argument constructor sets them together.
 */
package com.evnorex.firsthouse.entity;

public class Config {
    private String key;
    private String text;

    public Config() {
    }

    public Config(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
