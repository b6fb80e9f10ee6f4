/*
 * Holds one point of a price trend, made of a date string and three PriceData values for the
 * house, its area and its city. It implements Parcelable, writing the date and then house, area
 * and city, and the Parcel constructor reads them back in that same order. A change to either side
 * must be matched on the other.
 */
package com.evnorex.firsthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房价走势
 */

public class PriceTrendData implements Parcelable {
	private String date;
	private PriceData house;
	private PriceData area;
	private PriceData city;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public PriceData getHouse() {
		return house;
	}

	public void setHouse(PriceData house) {
		this.house = house;
	}

	public PriceData getArea() {
		return area;
	}

	public void setArea(PriceData area) {
		this.area = area;
	}

	public PriceData getCity() {
		return city;
	}

	public void setCity(PriceData city) {
		this.city = city;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.date);
		// writeParcelable records the class name of each PriceData, so readParcelable can rebuild
		// it with PriceData's class loader. A null value is written and read back as null.
		dest.writeParcelable(this.house, flags);
		dest.writeParcelable(this.area, flags);
		dest.writeParcelable(this.city, flags);
	}

	public PriceTrendData() {
	}

	protected PriceTrendData(Parcel in) {
		this.date = in.readString();
		this.house = in.readParcelable(PriceData.class.getClassLoader());
		this.area = in.readParcelable(PriceData.class.getClassLoader());
		this.city = in.readParcelable(PriceData.class.getClassLoader());
	}

	public static final Parcelable.Creator<PriceTrendData> CREATOR = new Parcelable.Creator<PriceTrendData>() {
		@Override
		public PriceTrendData createFromParcel(Parcel source) {
			return new PriceTrendData(source);
		}

		@Override
		public PriceTrendData[] newArray(int size) {
			return new PriceTrendData[size];
		}
	};
}
