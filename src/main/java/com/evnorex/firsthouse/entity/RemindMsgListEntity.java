/*
 * Holds one page of reminder messages: the total page count, an int next-page flag and the list of
 * RemindMsgEntity items, each read and written through plain accessors.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class RemindMsgListEntity {
	private int pageAll;
	private int pageMore;
	private List<RemindMsgEntity> pageList;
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
	public List<RemindMsgEntity> getPageList() {
		return pageList;
	}
	public void setPageList(List<RemindMsgEntity> pageList) {
		this.pageList = pageList;
	}
}
