/*
 * Carries one login outcome flag, which defaults to true when the no-argument constructor is used.
 */
package com.evnorex.firsthouse.entity.event;

public class LoginEvent {
    private boolean isLoginSucess = true;

    public LoginEvent() {
    }

    public LoginEvent(boolean sucess) {
        isLoginSucess = sucess;
    }

    public boolean isLoginSucess() {
        return isLoginSucess;
    }

    public void setLoginSucess(boolean loginSucess) {
        isLoginSucess = loginSucess;
    }
}
