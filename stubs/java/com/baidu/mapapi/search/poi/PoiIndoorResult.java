// Stand-in for the Baidu Map SDK 4.x (not served; native code): indoor places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
