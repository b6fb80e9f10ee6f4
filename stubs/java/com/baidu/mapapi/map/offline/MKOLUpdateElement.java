// Stand-in for the Baidu Map SDK 4.x (not served; native code): a downloaded offline city.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
}
