/*
 * Holds one message with string id, title and data plus an integer type; type defaults to 0 when
 * unset, and the class attaches no meaning to its values.
 */
package com.evnorex.firsthouse.entity;

public class MessageItem {
    private String id;
    private String title;
    private int type;
    private String data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
