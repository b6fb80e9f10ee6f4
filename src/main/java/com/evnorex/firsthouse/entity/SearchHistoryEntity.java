/*
 * Wraps a list of search-history records so the whole list can be passed between Android
 * components as a Parcelable. The outer writeToParcel writes the list as a typed list, and the
 * Parcel constructor rebuilds it through the nested SearchHistory.CREATOR. That creator reads each
 * record's four strings and int type back in write order.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchHistoryEntity implements Parcelable {
	private List<SearchHistory> searchHistoryList;

	public List<SearchHistory> getSearchHistoryList() {
		return searchHistoryList;
	}

	public void setSearchHistoryList(List<SearchHistory> searchHistoryList) {
		this.searchHistoryList = searchHistoryList;
	}

	public static final Creator<SearchHistoryEntity> CREATOR = new Creator<SearchHistoryEntity>() {
		@Override
		public SearchHistoryEntity createFromParcel(Parcel source) {
			return new SearchHistoryEntity(source);
		}

		@Override
		public SearchHistoryEntity[] newArray(int size) {
			return new SearchHistoryEntity[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList writes a length of -1 for a null list, so createTypedArrayList on the
		// reading side gives back null rather than an empty list.
		dest.writeTypedList(this.searchHistoryList);
	}

	public SearchHistoryEntity() {
	}

	protected SearchHistoryEntity(Parcel in) {
		this.searchHistoryList = in.createTypedArrayList(SearchHistory.CREATOR);
	}

	/**
	 * 搜索历史实体类, 实现Parcelable接口
	 */
	public static class SearchHistory implements Parcelable {
		private String house_id;
		private String house_name;
		private String subwayid;
		private String stationid;
		/**
		 * Defaults to 1 for the no-arg and name-only constructors; the Parcel and five-argument
		 * constructors overwrite it.
		 */
		private int type = 1; //1：搜索位置栏搜索历史，2：电话联系关注区域历史

		public SearchHistory() {

		}

		/**
		 * Reads in the same order writeToParcel writes: house_id, house_name, subwayid, stationid,
		 * then type.
		 */
		protected SearchHistory(Parcel in) {
			this.house_id = in.readString();
			this.house_name = in.readString();
			this.subwayid = in.readString();
			this.stationid = in.readString();
			this.type = in.readInt();
		}

		/**
		 * Sets only the name; the ids stay null and type stays at its default of 1.
		 */
		public SearchHistory(String house_name) {
			this.house_name = house_name;
		}

		public SearchHistory(String house_id, String house_name, String subwayid, String stationid, int type) {
			this.house_id = house_id;
			this.house_name = house_name;
			this.subwayid = subwayid;
			this.stationid = stationid;
			this.type = type;
		}

		public String getHouse_id() {
			return house_id;
		}

		public void setHouse_id(String house_id) {
			this.house_id = house_id;
		}

		public String getHouse_name() {
			return house_name;
		}

		public void setHouse_name(String house_name) {
			this.house_name = house_name;
		}

		public String getSubwayid() {
			return subwayid;
		}

		public void setSubwayid(String subwayid) {
			this.subwayid = subwayid;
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

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.house_id);
			dest.writeString(this.house_name);
			dest.writeString(this.subwayid);
			dest.writeString(this.stationid);
			dest.writeInt(this.type);
		}


		/**
		 * Used by the outer class's createTypedArrayList to rebuild each record.
		 */
		public static final Creator<SearchHistory> CREATOR = new Creator<SearchHistory>() {
			@Override
			public SearchHistory createFromParcel(Parcel source) {
				return new SearchHistory(source);
			}

			@Override
			public SearchHistory[] newArray(int size) {
				return new SearchHistory[size];
			}
		};
	}
}
