// Stand-in for the Baidu Map SDK 4.x (not served; native code): offline map events.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
