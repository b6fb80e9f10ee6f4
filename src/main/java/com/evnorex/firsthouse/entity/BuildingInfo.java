/*
 * Describes an image with width and height and a list of building items whose fields are all held
 * as Strings. Several getters substitute defaults instead of returning missing data. Width,
 * height, fangsmapmapx, fangsmapmapy, floor, open_data, in_data and nums return "0" when the
 * stored value is null or empty, and getBuilding_array returns a new empty list when none is set.
 * Callers can therefore hand those values to a number parser without a null or empty check.
 * getImg, getUnit, getStatus, getBili and the id and name getters may still return null.
 */
package com.evnorex.firsthouse.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BuildingInfo {

    private String img;
    private String width;
    private String height;
    private List<BuildingItem> building_array;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWidth() {
        // TextUtils.isEmpty is true for null and for "", so both a missing and a blank width read
        // as "0"; a value of " " is not empty and comes back unchanged.
        return TextUtils.isEmpty(width) ? "0": width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return TextUtils.isEmpty(height) ? "0" : height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public List<BuildingItem> getBuilding_array() {
        // The fallback list is created on each call and never stored, so adding to it does not
        // change this object; only a list passed to the setter is kept.
        return building_array == null ? new ArrayList<>() : building_array;
    }

    public void setBuilding_array(List<BuildingItem> building_array) {
        this.building_array = building_array;
    }

    public static class BuildingItem {
        private String buildingid;
        private String building_name;
        private String status;
        private String fangsmapmapx;
        private String fangsmapmapy;
        private String unit;
        private String floor;
        private String open_data;
        private String in_data;
        private String nums;
        private String bili;

        public String getBuildingid() {
            return buildingid;
        }

        public void setBuildingid(String buildingid) {
            this.buildingid = buildingid;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFangsmapmapx() {
            return TextUtils.isEmpty(fangsmapmapx) ? "0" : fangsmapmapx;
        }

        public void setFangsmapmapx(String fangsmapmapx) {
            this.fangsmapmapx = fangsmapmapx;
        }

        public String getFangsmapmapy() {
            return TextUtils.isEmpty(fangsmapmapy) ? "0" : fangsmapmapy;
        }

        public void setFangsmapmapy(String fangsmapmapy) {
            this.fangsmapmapy = fangsmapmapy;
        }

        public String getUnit() {
            // No fallback here: unlike getFloor, an unset unit comes back as null.
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getFloor() {
            return TextUtils.isEmpty(floor) ? "0" : floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getOpen_data() {
            return TextUtils.isEmpty(open_data) ? "0" : open_data;
        }

        public void setOpen_data(String open_data) {
            this.open_data = open_data;
        }

        public String getIn_data() {
            return TextUtils.isEmpty(in_data) ? "0" : in_data;
        }

        public void setIn_data(String in_data) {
            this.in_data = in_data;
        }

        public String getNums() {
            return TextUtils.isEmpty(nums)? "0" : nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getBili() {
            return bili;
        }

        public void setBili(String bili) {
            this.bili = bili;
        }
    }
}
