/*
 * Carries the result of an image upload as a list of strings, a boolean and an int, all set
 * together by the constructor.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 类说明: 上传图片结果
 */
public class UploadPicEvent {

    private List<String> uploadSuccess;
    private boolean isUploadSuccess;
    private int faildNum;

    public List<String> getUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(List<String> uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    /**
     * Overloads setUploadSuccess, so a boolean argument reaches this flag and a List argument
     * reaches the list setter above.
     */
    public void setUploadSuccess(boolean isUploadSuccess) {
        this.isUploadSuccess = isUploadSuccess;
    }

    public int getFaildNum() {
        return faildNum;
    }

    public void setFaildNum(int faildNum) {
        this.faildNum = faildNum;
    }

    /**
     * The only constructor, so no instance can be created without arguments.
     */
    public UploadPicEvent(List<String> uploadSuccess, boolean isUploadSuccess, int faildNum) {

        this.uploadSuccess = uploadSuccess;
        this.isUploadSuccess = isUploadSuccess;
        this.faildNum = faildNum;
    }
}
