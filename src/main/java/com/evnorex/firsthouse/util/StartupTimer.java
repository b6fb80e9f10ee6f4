/*
 * Measures wall-clock milliseconds between named events, keeping one start time per id in a static
 * map. recordTimestamp overwrites any earlier time for the same id. elapsedSince returns the gap
 * and removes the entry, so a second call for that id returns -1. reset clears the hot and cold
 * start entries and zeroes startTime.
 */
package com.evnorex.firsthouse.util;

import java.util.HashMap;

public class StartupTimer {

    public static final String HOT_START = "hot_start";
    public static final String COLD_START = "cold_start";
    private static HashMap<String, Long> timestamps = new HashMap<String, Long>();
    public static long startTime = 0;


    /**
     * 记录事件
     */
    public static void recordTimestamp(String id) {
        long time = System.currentTimeMillis();
        timestamps.put(id, time);
    }

    /**
     * 获取自事件发生到现在的时长，将查找到的事件移除
     */
    public static long elapsedSince(String id) {
        long time = System.currentTimeMillis();
        Long timestamp = timestamps.get(id);
        if (timestamp == null) {
            return -1;
        } else {
            timestamps.remove(id);
            return time - timestamp.longValue();
        }
    }


    public static void removeTimestamp(String id) {
        timestamps.remove(id);
    }

    public static void reset() {
        removeTimestamp(HOT_START);
        removeTimestamp(COLD_START);
        startTime = 0;
    }

}
