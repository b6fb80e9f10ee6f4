/*
 * Works out a map center that puts a chosen LatLng at a fixed screen offset, converting between
 * LatLng and pixels with the map's Projection. setTargetPoint must come before
 * computeTargetCenter, which also saves the current center for getRecordedCenter; both of those
 * set centerChanged, which this class never clears.
 */
package com.evnorex.firsthouse.fragment.map;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

/**
 * 描述: 地图中心变换计算
 */
public class MapCenterTracker {

    public boolean centerChanged;
    private LatLng savedCenter;
    private LatLng targetPoint;
    private BaiduMap baiduMap;
    private int offsetX;
    private int offsetY;

    public MapCenterTracker(BaiduMap baiduMap, int offsetX, int offsetY) {
        this.baiduMap = baiduMap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setTargetPoint(LatLng point) {
        targetPoint = point;
    }

    public void recordCenter() {
        savedCenter = baiduMap.getMapStatus().target;
    }


    public LatLng computeTargetCenter() {
        recordCenter();
        Point point = baiduMap.getProjection().toScreenLocation(targetPoint);
        MapStatus mapStatus = baiduMap.getMapStatus();
        Point center_screen = mapStatus.targetScreen;
        // Example: center pixel (540,960), target at (700,400) and offset (540,300) give
        // (700,1060), and centering there puts the target at (540,300); the Point inside this
        // MapStatus is changed in place.
        center_screen.x = center_screen.x + point.x - offsetX;
        center_screen.y = center_screen.y + point.y - offsetY;
        centerChanged = true;
        Projection proj = baiduMap.getProjection();
        return  proj.fromScreenLocation(center_screen);
    }

    public LatLng getRecordedCenter() {
        centerChanged = true;
        return savedCenter;
    }
}
