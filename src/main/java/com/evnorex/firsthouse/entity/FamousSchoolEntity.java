/*
 * Holds one school's id, name and picture as three strings, each null until its setter runs. The
 * class does no validation, so an empty or missing picture passes through unchanged.
 */
package com.evnorex.firsthouse.entity;

public class FamousSchoolEntity {
    private String schoolId;
    private String schoolName;
    private String schoolPic;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolPic() {
        return schoolPic;
    }

    public void setSchoolPic(String schoolPic) {
        this.schoolPic = schoolPic;
    }
}
