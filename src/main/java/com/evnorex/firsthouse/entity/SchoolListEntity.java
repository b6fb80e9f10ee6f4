/*
 * Models a page of school results: two count strings, a pageMore int and a list of PageListEntity
 * items, each of which describes one school. All types here are plain holders; no field is parsed
 * or validated, so the counts stay strings and the list is null until set.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class SchoolListEntity {
    /**
     * The accessor names geteSchoolCount and seteSchoolCount keep this field's
     * lowercase-then-uppercase spelling; renaming the field or the accessors changes the public
     * names that callers use.
     */
    private String eSchoolCount;
    /**
     * Follows the same naming pattern as eSchoolCount, giving getmSchoolCount and setmSchoolCount.
     */
    private String mSchoolCount;
    /**
     * A primitive int, so it is 0 when not set.
     */
    private int pageMore;
    private List<PageListEntity> pageList;

    public String geteSchoolCount() {
        return eSchoolCount;
    }

    public void seteSchoolCount(String eSchoolCount) {
        this.eSchoolCount = eSchoolCount;
    }

    public String getmSchoolCount() {
        return mSchoolCount;
    }

    public void setmSchoolCount(String mSchoolCount) {
        this.mSchoolCount = mSchoolCount;
    }

    public int getPageMore() {
        return pageMore;
    }

    public void setPageMore(int pageMore) {
        this.pageMore = pageMore;
    }

    public List<PageListEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListEntity> pageList) {
        this.pageList = pageList;
    }

    /**
     * Describes one school: ID, name, picture, area and address, two count strings and a
     * newsCommentId, all Strings with plain accessors.
     */
    public static class PageListEntity {
        private String schoolId;
        private String schoolName;
        private String schoolPic;
        private String schoolArea;
        private String schoolAddress;
        /**
         * Both counts are Strings, so any arithmetic needs parsing by the caller and must handle
         * null.
         */
        private String newFangCount;
        private String oldHouseCount;
        private String newsCommentId;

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

        public String getSchoolArea() {
            return schoolArea;
        }

        public void setSchoolArea(String schoolArea) {
            this.schoolArea = schoolArea;
        }

        public String getSchoolAddress() {
            return schoolAddress;
        }

        public void setSchoolAddress(String schoolAddress) {
            this.schoolAddress = schoolAddress;
        }

        public String getNewFangCount() {
            return newFangCount;
        }

        public void setNewFangCount(String newFangCount) {
            this.newFangCount = newFangCount;
        }

        public String getOldHouseCount() {
            return oldHouseCount;
        }

        public void setOldHouseCount(String oldHouseCount) {
            this.oldHouseCount = oldHouseCount;
        }

        public String getNewsCommentId() {
            return newsCommentId;
        }

        public void setNewsCommentId(String newsCommentId) {
            this.newsCommentId = newsCommentId;
        }
    }
}
