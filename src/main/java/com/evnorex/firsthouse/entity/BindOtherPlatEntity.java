/*
 * Wraps a single LoginEntity as userInfo, which is null until setUserInfo is called.
 */
package com.evnorex.firsthouse.entity;

public class BindOtherPlatEntity {
    private LoginEntity userInfo;

    public LoginEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginEntity userInfo) {
        this.userInfo = userInfo;
    }
}
