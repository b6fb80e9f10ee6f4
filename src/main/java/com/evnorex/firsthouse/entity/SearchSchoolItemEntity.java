/*
 * Holds one school's ID and name as strings, each with a plain getter and setter and no
 * validation.
 */
package com.evnorex.firsthouse.entity;

public class SearchSchoolItemEntity {
    private String schoolId;
    private String schoolName;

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
}
