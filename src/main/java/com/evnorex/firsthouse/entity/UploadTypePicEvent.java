/*
 * Carries an image upload result like UploadPicEvent, but holds a list of UploadPicType instead of
 * strings alongside the same boolean and int.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 类说明: 上传图片结果
 */
public class UploadTypePicEvent {
   private List<UploadPicType> uploadSucess;
    private boolean isUploadSuccess;
    private int faildNum;

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    /**
     * The list has its own accessor pair, getUploadSucess and setUploadSucess, so this setter name
     * is not overloaded as it is in UploadPicEvent.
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

    public List<UploadPicType> getUploadSucess() {
        return uploadSucess;
    }

    public void setUploadSucess(List<UploadPicType> uploadSucess) {
        this.uploadSucess = uploadSucess;
    }

    public UploadTypePicEvent(List<UploadPicType> uploadSucess, boolean isUploadSuccess, int faildNum) {
        this.uploadSucess = uploadSucess;
        this.isUploadSuccess = isUploadSuccess;
        this.faildNum = faildNum;
    }
}
