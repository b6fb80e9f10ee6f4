/*
 * Lazily builds, under the class lock, one pool with 5 core threads, 10 maximum and a 5-slot
 * queue; once all are full, execute throws RejectedExecutionException.
 */
package com.evnorex.firsthouse.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {
    private static ThreadPoolExecutor pool;

    public static synchronized void execute(Runnable r) {
        if (pool == null) {
            pool = new ThreadPoolExecutor(5, 10, 200,
                    TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(5));
        }
        pool.execute(r);
    }

}
