// Stand-in for Umeng U-Share 6.x (not served): the application context the SDK keeps (set by UMShareAPI.get).
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
