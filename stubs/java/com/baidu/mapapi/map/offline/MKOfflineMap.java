// Stand-in for the Baidu Map SDK 4.x (not served; native code): offline maps: nothing is downloaded and no city is
// found, so no event ever comes.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {
    public boolean init(MKOfflineMapListener listener) {
        return true;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return null;
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return null;
    }

    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        return null;
    }

    public boolean start(int cityID) {
        return false;
    }

    public boolean update(int cityID) {
        return false;
    }

    public void destroy() {
    }
}
