// Stand-in for the Baidu Location SDK 7.x (not served; native code): location listener.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
