/*
 * Carries one subscription string, set in the constructor and changeable later through its setter.
 */
package com.evnorex.firsthouse.entity;

public class SubscriptionEvent {
    private String subscription;

    public SubscriptionEvent(String subscription) {
        this.subscription = subscription;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }
}
