/*
 * Holds one village match chosen from search conditions: village id and name, subway and station
 * ids, house count and a type code, all with plain accessors.
 */
package com.evnorex.firsthouse.entity;

//说明：搜索条件中选择小区返回小区信息
public class SearchHouseItemEntity {
	private String villageid;
	private String villagename;
	private String subwayid;
	private int housecount;
	private String stationid;
	/**
	 * A new object holds 0, which is none of the listed codes, until setType is called.
	 */
	private int type; //1 关键字 2 小区  3 附近 学校
	public String getVillageid() {
		return villageid;
	}
	public void setVillageid(String villageid) {
		this.villageid = villageid;
	}
	public String getVillagename() {
		return villagename;
	}
	public void setVillagename(String villagename) {
		this.villagename = villagename;
	}
	public String getSubwayid() {
		return subwayid;
	}
	public void setSubwayid(String subwayid) {
		this.subwayid = subwayid;
	}
	public int getHousecount() {
		return housecount;
	}
	public void setHousecount(int housecount) {
		this.housecount = housecount;
	}

	public String getStationid() {
		return stationid;
	}

	public void setStationid(String stationid) {
		this.stationid = stationid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
