/*
 * Thin wrappers that send debug messages and exceptions to the Logger library. The prefix variants
 * join prefix and message with a full-width space.
 */
package com.evnorex.firsthouse.util;

public class LogUtil {

    public static void logInfoWithPrefix(String prefix, String msg) {
        // The Object cast selects Logger.d(Object) rather than the String overload, which takes
        // format arguments.
        com.orhanobut.logger.Logger.d((Object) (prefix + "　" + msg));
    }

    public static void logInfo(String msg) {
        com.orhanobut.logger.Logger.d((Object) msg);
    }

    public static void logDebugMessage(String prefix, String msg) {
        com.orhanobut.logger.Logger.d(prefix + "　" + msg);
    }

    public static void logDebug(String msg) {
        com.orhanobut.logger.Logger.d(msg);
    }

    public static void logExceptionWithMessage(String message, Throwable e) {
        com.orhanobut.logger.Logger.e(e, message);
    }

    public static void logException(Throwable e) {
        com.orhanobut.logger.Logger.e(e, "");
    }
}
