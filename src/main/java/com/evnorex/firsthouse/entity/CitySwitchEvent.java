/*
 * Carries one int type, given at construction and changeable afterwards through setType.
 */
package com.evnorex.firsthouse.entity;

public class CitySwitchEvent {
    private int type;

    public CitySwitchEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
