// Stand-in for OkServer 1.x (not served): what an upload task reports, on the main thread.
package com.lzy.okserver.listener;

import com.lzy.okserver.upload.UploadInfo;

import okhttp3.Response;

public abstract class UploadListener<T> {

    private Object userTag;

    public abstract void onProgress(UploadInfo uploadInfo);

    public abstract void onFinish(T t);

    public abstract void onError(UploadInfo uploadInfo, String errorMsg, Exception e);

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }
}
