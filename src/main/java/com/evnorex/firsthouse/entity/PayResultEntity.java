/*
 * Holds a single boolean result flag, read and written through one accessor pair.
 */
package com.evnorex.firsthouse.entity;

public class PayResultEntity {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
