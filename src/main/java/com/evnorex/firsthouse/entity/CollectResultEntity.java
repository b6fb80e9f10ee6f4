/*
 * Two independent booleans, result and focusStatus, both false until set; nothing in the class
 * ties one to the other.
 */
package com.evnorex.firsthouse.entity;

public class CollectResultEntity {
    private boolean result;
    private boolean focusStatus;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(boolean focusStatus) {
        this.focusStatus = focusStatus;
    }
}
