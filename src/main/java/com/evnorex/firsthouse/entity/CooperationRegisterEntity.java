/*
 * Holds only a cooperationId string, which reads null until setCooperationId is called.
 */
package com.evnorex.firsthouse.entity;

public class CooperationRegisterEntity {
    private String cooperationId;

    public String getCooperationId() {
        return cooperationId;
    }

    public void setCooperationId(String cooperationId) {
        this.cooperationId = cooperationId;
    }
}
