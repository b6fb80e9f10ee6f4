// Stand-in for the Baidu Map SDK 4.x (not served; native code): a plain route planner, as there is no road data here.
// A driving search answers, on the main thread, one route line from the start node to the end node with a single step
// whose way points are those two points and whose instructions give the straight-line distance in metres; a node
// without a location gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final OnGetRoutePlanResultListener target = listener;
        final DrivingRouteResult result = new DrivingRouteResult();
        if (option.from == null || option.from.location == null || option.to == null || option.to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
            step.wayPoints = Arrays.asList(option.from.location, option.to.location);
            step.instructions = "从起点出发，行驶约" + Math.round(DistanceUtil.getDistance(option.from.location, option.to.location)) + "米，到达终点";
            DrivingRouteLine line = new DrivingRouteLine();
            line.steps = Collections.singletonList(step);
            result.routeLines = Collections.singletonList(line);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
