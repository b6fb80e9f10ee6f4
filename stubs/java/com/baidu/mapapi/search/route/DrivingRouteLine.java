// Stand-in for the Baidu Map SDK 4.x (not served; native code): a driving route and its steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    List<DrivingStep> steps;

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        String instructions;
        List<LatLng> wayPoints;

        public String getInstructions() {
            return instructions;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
