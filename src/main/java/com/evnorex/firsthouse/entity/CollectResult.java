/*
 * Pairs a success flag with a result message. The only constructor requires both, though either
 * can later be replaced through its setter, and resultMsg is null if null is passed.
 */
package com.evnorex.firsthouse.entity;

public class CollectResult {
    private boolean success;
    private String resultMsg;

    public CollectResult(boolean success, String resultMsg) {
        this.success = success;
        this.resultMsg = resultMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
