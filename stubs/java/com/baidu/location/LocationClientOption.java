// Stand-in for the Baidu Location SDK 7.x (not served; native code): location options; they change nothing here.
package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
