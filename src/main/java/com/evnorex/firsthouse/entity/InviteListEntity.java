/*
 * Holds an invite code, a title, a list of reward entries and a float total, each with a plain
 * getter and setter.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class InviteListEntity {
    private String invite_code;
    private List<RewardListInfo> reward_list;
    /**
     * count_reward is a float stored as given; it is not computed from reward_list, and float
     * rounding can show up in decimal amounts.
     */
    private float count_reward;
    private String reward_title;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public List<RewardListInfo> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<RewardListInfo> reward_list) {
        this.reward_list = reward_list;
    }

    public float getCount_reward() {
        return count_reward;
    }

    public void setCount_reward(float count_reward) {
        this.count_reward = count_reward;
    }

    public String getReward_title() {
        return reward_title;
    }

    public void setReward_title(String reward_title) {
        this.reward_title = reward_title;
    }
}
