/*
 * Holds two lists, units and house sizes, each entry a name paired with an id in String form; the
 * classes only store and return what they are given.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 类描述：二手房发布实体
 */
public class EsfUnitListEntity {

    /**
     * Unit choices; stays null until setUnitlist is called.
     */
    private List<UnitlistEntity> unitlist;

    /**
     * House-size choices; stays null until set, like unitlist.
     */
    private List<HsizelistEntity> hsizelist;

    public List<UnitlistEntity> getUnitlist() {
        return unitlist;
    }

    public void setUnitlist(List<UnitlistEntity> unitlist) {
        this.unitlist = unitlist;
    }

    public List<HsizelistEntity> getHsizelist() {
        return hsizelist;
    }

    public void setHsizelist(List<HsizelistEntity> hsizelist) {
        this.hsizelist = hsizelist;
    }


    /**
     * One unit entry: a display name and its id, both kept as text.
     */
    public static class UnitlistEntity {

        private String unitname;
        private String unitid;

        public String getUnitid() {
            return unitid;
        }

        public void setUnitid(String unitid) {
            this.unitid = unitid;
        }

        public String getUnitname() {
            return unitname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

    }

    /**
     * One house-size entry: a display name and its id, both kept as text.
     */
    public static class HsizelistEntity {
        private String hsizename;
        private String hsizeid;

        public String getHsizeid() {
            return hsizeid;
        }

        public void setHsizeid(String hsizeid) {
            this.hsizeid = hsizeid;
        }

        public String getHsizename() {
            return hsizename;
        }

        public void setHsizename(String hsizename) {
            this.hsizename = hsizename;
        }
    }
}
