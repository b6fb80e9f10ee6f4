/*
 * Holds one row of three strings, telephone, reward and status, each with a plain getter and
 * setter; status is text, not a number, and none of them are checked.
 */
package com.evnorex.firsthouse.entity;

public class RewardListInfo {
    private String telephone;
    private String reward;
    private String status;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
