/*
 * Holds one report reason as an ID string and a display text string, each with a plain getter and
 * setter.
 */
package com.evnorex.firsthouse.entity;

public class ReportReason {
    private String reasonId;
    private String reasonText;

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }
}
