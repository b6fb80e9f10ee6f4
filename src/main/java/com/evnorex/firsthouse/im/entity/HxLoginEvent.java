/*
 * Holds one flag telling whether a login attempt succeeded; it is set at construction and can be
 * changed later.
 */
package com.evnorex.firsthouse.im.entity;

public class HxLoginEvent {
    private boolean isLoginSucess;

    public boolean isLoginSucess() {
        return isLoginSucess;
    }

    public void setLoginSucess(boolean loginSucess) {
        isLoginSucess = loginSucess;
    }

    public HxLoginEvent(boolean isLoginSucess) {
        this.isLoginSucess = isLoginSucess;
    }


}
