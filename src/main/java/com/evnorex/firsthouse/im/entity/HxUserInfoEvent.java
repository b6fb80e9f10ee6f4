/*
 * Holds one flag telling whether a user info update succeeded; it is set at construction and can
 * be changed afterwards.
 */
package com.evnorex.firsthouse.im.entity;

public class HxUserInfoEvent {
    private boolean isUpdateSucess;

    public boolean isUpdateSucess() {
        return isUpdateSucess;
    }

    public void setUpdateSucess(boolean updateSucess) {
        isUpdateSucess = updateSucess;
    }

    public HxUserInfoEvent(boolean isUpdateSucess) {
        this.isUpdateSucess = isUpdateSucess;
    }


}
