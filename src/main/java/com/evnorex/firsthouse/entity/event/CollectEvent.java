/*
 * Carries an id string paired with a boolean focus flag; both are set in the constructor and can
 * be replaced through setters.
 */
package com.evnorex.firsthouse.entity.event;

public class CollectEvent {
    private String id;
    private boolean focus;

    public CollectEvent(String id, boolean focus) {
        this.id = id;
        this.focus = focus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
