// Stand-in for the Baidu Map SDK 4.x (not served; native code): detail of a place.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
