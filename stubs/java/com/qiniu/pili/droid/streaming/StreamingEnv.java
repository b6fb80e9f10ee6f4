// Stand-in for Qiniu PLDroidMediaStreaming 2.x (not served): environment set-up; there is no native streaming library.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    public static void init(Context context) {
    }
}
