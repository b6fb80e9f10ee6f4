// Stand-in for the Baidu Map SDK 4.x (not served; native code): route result.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
