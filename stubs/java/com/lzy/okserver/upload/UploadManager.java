// Stand-in for OkServer 1.x (not served): queues upload requests on its pool, runs each on OkHttp and reports to the task's listener.
package com.lzy.okserver.upload;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.UploadListener;

import okhttp3.Call;
import okhttp3.Response;

public class UploadManager {

    private static volatile UploadManager instance;

    private final UploadThreadPool threadPool = new UploadThreadPool();

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) instance = new UploadManager();
            }
        }
        return instance;
    }

    public UploadThreadPool getThreadPool() {
        return threadPool;
    }

    @SuppressWarnings("unchecked")
    public <T> void addTask(String taskKey, final BaseRequest request, final UploadListener<T> listener) {
        final UploadInfo info = new UploadInfo();
        info.state = UploadInfo.WAITING;
        post(listener, info, null);
        threadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                info.state = UploadInfo.UPLOADING;
                post(listener, info, null);
                Call call = request.getCall(new AbsCallback<Object>() {
                    @Override
                    public Object convertSuccess(Response response) {
                        return null;
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        if (info.state != UploadInfo.UPLOADING) return;
                        info.uploadLength = currentSize;
                        info.totalLength = totalSize;
                        info.progress = progress;
                        info.networkSpeed = networkSpeed;
                        listener.onProgress(info);
                    }
                });
                try {
                    Response response = call.execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    final T result = listener.parseNetworkResponse(response);
                    response.close();
                    info.state = UploadInfo.FINISH;
                    info.progress = 1f;
                    info.networkSpeed = 0;
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(info);
                            listener.onFinish(result);
                        }
                    });
                } catch (final Exception e) {
                    info.state = UploadInfo.ERROR;
                    info.networkSpeed = 0;
                    post(listener, info, e);
                }
            }
        });
    }

    private static void post(final UploadListener<?> listener, final UploadInfo info, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(info);
                if (e != null) listener.onError(info, e.getMessage(), e);
            }
        });
    }
}
