/*
 * Bundles two lists for an index view: menu entries with an id and a name, and collected entries
 * with an id, a name and an image. Each kind of entry is its own static nested class. The outer
 * class and both nested classes implement Serializable, and every field they declare is a String
 * or a List of these types.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;
import java.util.List;

public class NewHouseIndexEntity implements Serializable {
	private List<FangMenuListEntity> fangMenuList;
	private List<CollectFangListEntity> collectFangList;

	public List<FangMenuListEntity> getFangMenuList() {
		return fangMenuList;
	}

	public void setFangMenuList(List<FangMenuListEntity> fangMenuList) {
		this.fangMenuList = fangMenuList;
	}

	public List<CollectFangListEntity> getCollectFangList() {
		return collectFangList;
	}

	public void setCollectFangList(List<CollectFangListEntity> collectFangList) {
		this.collectFangList = collectFangList;
	}

	/**
	 * One menu entry, made of an id and a display name.
	 */
	public static class FangMenuListEntity implements Serializable {
		private String fangMenuId;
		private String fangMenuName;

		public String getFangMenuId() {
			return fangMenuId;
		}

		public void setFangMenuId(String fangMenuId) {
			this.fangMenuId = fangMenuId;
		}

		public String getFangMenuName() {
			return fangMenuName;
		}

		public void setFangMenuName(String fangMenuName) {
			this.fangMenuName = fangMenuName;
		}
	}

	/**
	 * One collected entry. fangImg is kept as a plain string, with no checks on its form.
	 */
	public static class CollectFangListEntity implements Serializable {
		private String fangId;
		private String fangName;
		private String fangImg;

		public String getFangId() {
			return fangId;
		}

		public void setFangId(String fangId) {
			this.fangId = fangId;
		}

		public String getFangName() {
			return fangName;
		}

		public void setFangName(String fangName) {
			this.fangName = fangName;
		}

		public String getFangImg() {
			return fangImg;
		}

		public void setFangImg(String fangImg) {
			this.fangImg = fangImg;
		}
	}
}
