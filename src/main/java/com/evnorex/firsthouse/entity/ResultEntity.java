/*
 * Holds one boolean result flag, false until setResult is called.
 */
package com.evnorex.firsthouse.entity;

public class ResultEntity {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
