/*
 * Keeps the school lists split into primary and middle schools; each getter returns exactly the
 * list reference last set, or null if none was set.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

/**
 * 类描述：名校教育实体
 */
public class FamousSchoolListEntity {
	/**
	 * 小学
	 */
	private List<FamousSchoolEntity> primarySchool;

	/**
	 * 中学
	 */
	private List<FamousSchoolEntity> middleSchool;


	public List<FamousSchoolEntity> getPrimarySchool() {
		return primarySchool;
	}

	public void setPrimarySchool(List<FamousSchoolEntity> primarySchool) {
		this.primarySchool = primarySchool;
	}

	public List<FamousSchoolEntity> getMiddleSchool() {
		return middleSchool;
	}

	public void setMiddleSchool(List<FamousSchoolEntity> middleSchool) {
		this.middleSchool = middleSchool;
	}

}
