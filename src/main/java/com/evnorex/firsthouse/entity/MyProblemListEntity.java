/*
 * Models a paged list of question rows with the same shape as the other list entities: two int
 * page values and a list of PageListEntity items. Each item holds five Strings, returned as
 * stored.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class MyProblemListEntity {
    private int pageAll;
    private int pageMore;
    /**
     * Null until setPageList is called, because no empty-list default is supplied.
     */
    private List<PageListEntity> pageList;

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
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
     * Nested static class with only the default constructor.
     */
    public static class PageListEntity {
        private String askid;
        private String asktitle;
        private String asktype;
        /**
         * isanswer is a String rather than a boolean, so callers must compare its text and handle
         * null.
         */
        private String isanswer;
        private String asktime;

        public String getAskid() {
            return askid;
        }

        public void setAskid(String askid) {
            this.askid = askid;
        }

        public String getAsktitle() {
            return asktitle;
        }

        public void setAsktitle(String asktitle) {
            this.asktitle = asktitle;
        }

        public String getAsktype() {
            return asktype;
        }

        public void setAsktype(String asktype) {
            this.asktype = asktype;
        }

        public String getIsanswer() {
            return isanswer;
        }

        public void setIsanswer(String isanswer) {
            this.isanswer = isanswer;
        }

        public String getAsktime() {
            return asktime;
        }

        public void setAsktime(String asktime) {
            this.asktime = asktime;
        }
    }
}
