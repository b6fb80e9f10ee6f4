// Stand-in for the Baidu Map SDK 4.x (not served; native code): a point of interest tapped on the base map (there is no
// base map here).
package com.baidu.mapapi.map;

public final class MapPoi {
}
