/*
 * Pairs an id with a live-status string, both set in the constructor and replaceable by setters;
 * the status is stored exactly as given, with no check on its value.
 */
package com.evnorex.firsthouse.entity.event;

public class LiveStatusEvent {
    private String id;
    private String liveStatus;

    public LiveStatusEvent(String id, String liveStatus) {
        this.id = id;
        this.liveStatus = liveStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }
}
