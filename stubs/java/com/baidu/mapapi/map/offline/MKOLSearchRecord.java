// Stand-in for the Baidu Map SDK 4.x (not served; native code): an offline city found by name.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
}
