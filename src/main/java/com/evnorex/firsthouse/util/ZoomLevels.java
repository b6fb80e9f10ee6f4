/*
 * Named zoom levels for the map, from 10 up to a maximum of 20, stored as floats so half levels
 * such as 14.5 can be used.
 */
package com.evnorex.firsthouse.util;

/**
 * 地图层级可设定以下数值
 */
public class ZoomLevels {
    public static final float ZOOM_CITY = 10;
    public static final float ZOOM_DISTRICT = 13;
    public static final float ZOOM_STREET = 14.5f;
    public static final float ZOOM_NEIGHBORHOOD = 15;
    public static final float ZOOM_BUILDING = 16.5f;
    public static final float ZOOM_DETAIL = 17.5f;
    public static final float ZOOM_MAX = 20;
}
