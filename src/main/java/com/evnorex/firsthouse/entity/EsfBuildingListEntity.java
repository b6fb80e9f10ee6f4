/*
 * Pairs a buildingid with a buildingname, both strings; the class keeps no link between the two
 * beyond holding them side by side.
 */
package com.evnorex.firsthouse.entity;

public class EsfBuildingListEntity {
    private String buildingid;
    private String buildingname;

    public String getBuildingid() {
        return buildingid;
    }

    public void setBuildingid(String buildingid) {
        this.buildingid = buildingid;
    }

    public String getBuildingname() {
        return buildingname;
    }

    public void setBuildingname(String buildingname) {
        this.buildingname = buildingname;
    }
}
