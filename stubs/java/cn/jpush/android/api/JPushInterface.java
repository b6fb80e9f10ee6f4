// Stand-in for JPush 3.x (not served): no push service; it remembers whether push was stopped or resumed.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean pushStopped;

    public static void requestPermission(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
