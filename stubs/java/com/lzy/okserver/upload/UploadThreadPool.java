// Stand-in for OkServer 1.x (not served): the upload manager's pool; its core size limits how many uploads run at once.
package com.lzy.okserver.upload;

import com.lzy.okserver.task.ExecutorWithListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UploadThreadPool {

    private final ExecutorWithListener executor =
            new ExecutorWithListener(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public ExecutorWithListener getExecutor() {
        return executor;
    }

    public void setCorePoolSize(int corePoolSize) {
        if (corePoolSize <= 0) corePoolSize = 1;
        if (corePoolSize > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(corePoolSize);
            executor.setCorePoolSize(corePoolSize);
        } else {
            executor.setCorePoolSize(corePoolSize);
            executor.setMaximumPoolSize(corePoolSize);
        }
    }
}
