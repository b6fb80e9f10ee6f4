/*
 * Holds a boolean result and a string type; result defaults to false and type to null when never
 * set.
 */
package com.evnorex.firsthouse.entity;

public class IsSucessEntity {
    private boolean result;
    private String type;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
