/*
 * Runs work on a shared thread pool whose threads drop to background priority, and hands results
 * back to the main thread. One eagerly built instance holds the main-looper Handler and the
 * executor. execute submits a bare Runnable. executeWithCallback runs
 * AsyncCallback.runInBackground on a worker and posts onSuccess or onError through the Handler.
 */
package com.evnorex.firsthouse.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;

import com.hyphenate.exceptions.HyphenateException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadHelper {
    public interface AsyncCallback<Result> {
        @WorkerThread
        Result runInBackground() throws HyphenateException;
        @UiThread
        void onSuccess(Result result);
        @UiThread
        void onError(HyphenateException e);
    }

    /**
     * Built when the class loads, so the Handler is bound to the main looper whichever thread
     * first calls getInstance.
     */
    private static final ThreadHelper instance = new ThreadHelper();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cached pool creates threads on demand with no upper limit and reuses idle ones. Priority
     * is set inside run because Process.setThreadPriority applies to the calling thread, which is
     * the new worker only once it starts.
     */
    private ExecutorService workerExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r) {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
        }
    });

    private ThreadHelper() {
    }

    public static ThreadHelper getInstance() {
        return instance;
    }

    public void execute(Runnable command) {
        workerExecutor.execute(command);
    }

    /**
     * The result or the HyphenateException error is posted to the main looper. Only HyphenateException reaches onError; any
     * other exception ends the worker task with no callback.
     */
    public <Result> void executeWithCallback(final AsyncCallback<Result> callback) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Result result = callback.runInBackground();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final HyphenateException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }
}
