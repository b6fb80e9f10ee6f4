/*
 * Holds one red packet tied to an order: a name, a house name, getid, a money amount and three
 * time fields (deltime, uatime and time). Every field is an unchecked String, so callers must
 * parse the amount or the times before doing arithmetic or comparing them.
 */
package com.evnorex.firsthouse.entity;

public class OrderRedPacketEntity {
	private String name;

	private String deltime;

	private String uatime;

	private String time;

	private String house_name;

	private String getid;

	/**
	 * Kept as text, so an amount such as "10.5" must be parsed before any sum.
	 */
	private String money;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHouse_name() {
		return house_name;
	}

	public void setHouse_name(String house_name) {
		this.house_name = house_name;
	}

	public String getGetid() {
		return getid;
	}

	public void setGetid(String getid) {
		this.getid = getid;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getDeltime() {
		return deltime;
	}

	public void setDeltime(String deltime) {
		this.deltime = deltime;
	}

	public String getUatime() {
		return uatime;
	}

	public void setUatime(String uatime) {
		this.uatime = uatime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
