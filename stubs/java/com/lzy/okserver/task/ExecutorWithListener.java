// Stand-in for OkServer 1.x (not served): thread pool that tells its listeners on the main thread when no task is left.
package com.lzy.okserver.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorWithListener extends ThreadPoolExecutor {

    private final Handler innerHandler = new Handler(Looper.getMainLooper());
    private final List<OnAllTaskEndListener> allTaskEndListenerList = new ArrayList<>();

    public ExecutorWithListener(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (getActiveCount() <= 1 && getQueue().isEmpty()) {
            innerHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnAllTaskEndListener listener : new ArrayList<>(allTaskEndListenerList)) {
                        listener.onAllTaskEnd();
                    }
                }
            });
        }
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener allTaskEndListener) {
        allTaskEndListenerList.add(allTaskEndListener);
    }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener allTaskEndListener) {
        allTaskEndListenerList.remove(allTaskEndListener);
    }

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
