/*
 * Holds a single head string through a plain getter and setter.
 */
package com.evnorex.firsthouse.entity;

public class UserHeadEntity {
    private String head;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
