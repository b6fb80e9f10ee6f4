package com.evnorex.firsthouse.util;

public class LogUtil {

    /**
     * The prefix and message are joined by a full-width space.
     */
    public static void logInfoWithPrefix(String prefix, String msg) {
        com.e.a.j.a((Object) (prefix + "　" + msg));
    }

    public static void logInfo(String msg) {
        com.e.a.j.a((Object) msg);
    }

    public static void logDebugMessage(String prefix, String msg) {
        com.e.a.j.b(msg);
    }

    public static void logDebug(String msg) {
        com.e.a.j.b(msg);
    }

    public static void logExceptionWithMessage(String message, Throwable e) {
        com.e.a.j.a(e, message);
    }

    public static void logException(Throwable e) {
        com.e.a.j.a(e, "");
    }
}
