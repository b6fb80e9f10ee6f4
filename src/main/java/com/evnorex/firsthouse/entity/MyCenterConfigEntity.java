/*
 * Holds five URL strings as plain properties: each setter stores the value as given and each
 * getter returns it unchanged, so a field that was never set reads as null.
 */
package com.evnorex.firsthouse.entity;

/**
 * No constructor is declared, so the default no-argument one builds an instance with every field
 * null, and callers fill it through the setters.
 */
public class MyCenterConfigEntity {
    private String sellUrl;

    private String historyUrl;

    private String invitationCodeUrl;

    private String yuyueUrl;

    private String entrustUrl;

    public String getSellUrl() {
        return sellUrl;
    }

    public void setSellUrl(String sellUrl) {
        this.sellUrl = sellUrl;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }

    public void setHistoryUrl(String historyUrl) {
        this.historyUrl = historyUrl;
    }

    public String getInvitationCodeUrl() {
        return invitationCodeUrl;
    }

    public void setInvitationCodeUrl(String invitationCodeUrl) {
        this.invitationCodeUrl = invitationCodeUrl;
    }

    public String getYuyueUrl() {
        return yuyueUrl;
    }

    public void setYuyueUrl(String yuyueUrl) {
        this.yuyueUrl = yuyueUrl;
    }

    public String getEntrustUrl() {
        return entrustUrl;
    }

    public void setEntrustUrl(String entrustUrl) {
        this.entrustUrl = entrustUrl;
    }
}
