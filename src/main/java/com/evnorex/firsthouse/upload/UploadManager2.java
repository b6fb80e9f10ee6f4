/*
 * Uploads a batch of local images one after another and reports the outcome on RxBus. uploadPics
 * and uploadTypePics clear the shared result lists, drop blank or "-1" entries, keep entries that
 * are already web URLs, and hand the rest to uploadPic or uploadTypePic. Each step compresses one
 * file with Luban, posts it, and records the returned URL before starting the next index, so
 * uploads within a batch never overlap. A batch ends with a success event once the index reaches
 * the queue size, or with a failure event at the first compression or upload error, which stops
 * the chain.
 */
package com.evnorex.firsthouse.upload;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.PicEntity;
import com.evnorex.firsthouse.entity.UploadPicEvent;
import com.evnorex.firsthouse.entity.UploadPicType;
import com.evnorex.firsthouse.entity.UploadTypePicEvent;
import com.evnorex.firsthouse.net.callback.LegacyApiCallback;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadManager2 {

    private UploadManager2() {
    }

    /**
     * The holder class is loaded on the first call, so the single instance is created lazily, and
     * class initialization makes that creation happen once.
     */
    public static UploadManager2 getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final UploadManager2 instance = new UploadManager2();
    }

    /**
     * These lists belong to the singleton and are cleared at the start of each batch. They hold
     * the results of the latest uploadPics call, and the events are built from them.
     */
    List<String> uploadedUrls = new ArrayList<>();
    List<String> failedUrls = new ArrayList<>();

    /**
     * The typed lists are used only by uploadTypePics and uploadTypePic.
     */
    List<UploadPicType> uploadedPics = new ArrayList<>();
    List<UploadPicType> failedPics = new ArrayList<>();

    public void uploadPics(final Context context, final List<String> paths) {
        uploadedUrls.clear();
        failedUrls.clear();
        // A null or empty batch is reported at once as a failure with no URLs and a count of 0.
        if (paths == null || paths.isEmpty()) {
            RxBus.getInstance().post(new UploadPicEvent(null, false, 0));
            return;
        }
        final ArrayList<String> waitingUrls = new ArrayList<>();
        String url;
        for (int i = 0; i < paths.size(); i++) {
            url = paths.get(i);
            // Blank entries and the "-1" marker are skipped without counting as failures.
            if (TextUtils.isEmpty(url) || TextUtils.equals(url, "-1")) {
                continue;
            }
            // With W a web URL, input [W, /sd/b.jpg, -1, /sd/c.jpg] leaves uploadedUrls as [W] and
            // waitingUrls as [/sd/b.jpg, /sd/c.jpg].
            if (StringUtils2.isWebUrl(url)) {
                uploadedUrls.add(url);
            } else {
                waitingUrls.add(url);
            }
        }
        // When nothing needs uploading, the count is the total of kept URLs. After real uploads,
        // the completion count is the number uploaded in this run: 2 in the example above,
        // although the list then holds three URLs.
        if (waitingUrls.isEmpty()) {
            RxBus.getInstance().post(new UploadPicEvent(uploadedUrls, true, uploadedUrls.size()));
        } else {
            uploadPic(context, waitingUrls, 0);
        }
    }

    public void uploadTypePics(final Context context, final ArrayList<UploadPicType> paths) {
        uploadedPics.clear();
        failedPics.clear();
        if (paths == null || paths.isEmpty()) {
            RxBus.getInstance().post(new UploadTypePicEvent(null, false, 0));
            return;
        }
        final ArrayList<UploadPicType> waitingUrls = new ArrayList<>();
        UploadPicType pic;
        for (int i = 0; i < paths.size(); i++) {
            pic = paths.get(i);
            // Entries must be non-null, since only the address is tested. A picture already
            // holding a web URL keeps its type unchanged.
            if (TextUtils.isEmpty(pic.getAddress()) || TextUtils.equals(pic.getAddress(), "-1")) {
                continue;
            }
            if (StringUtils2.isWebUrl(pic.getAddress())) {
                uploadedPics.add(pic);
            } else {
                waitingUrls.add(paths.get(i));
            }
        }
        if (waitingUrls.isEmpty()) {
            RxBus.getInstance().post(new UploadTypePicEvent(uploadedPics, true, uploadedPics.size()));
        } else {
            uploadTypePic(context, waitingUrls, 0);
        }
    }

    private void uploadPic(final Context context, final List<String> waitingUrls, final int index) {
        // The index counts finished uploads in this queue, so reaching the size means every
        // waiting file succeeded, and that count goes into the completion event.
        if (index == waitingUrls.size()) {
            // All uploads completed callback
            RxBus.getInstance().post(new UploadPicEvent(uploadedUrls, true, index));
        } else {
            final String path = waitingUrls.get(index);
            // The compress listener receives the compressed file to send, while the original path
            // is what gets recorded on failure.
            Luban.get(context).load(new File(path))
                    .putGear(3)
                    .setCompressListener(new OnCompressListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The toast shows a 1-based position, so index 0 shows 1.
                            SnackbarUtils.showToast(String.format("正在上传第%1$d张", index + 1));
                            Map<String, File> files = new HashMap<>();
                            files.put("image", file);
                            // The compressed file is sent as the "image" field, and
                            // LegacyApiCallback checks the reply, so a status other than 1 or 5
                            // arrives in onError with the server's tips as the message.
                            PostRequest request = OkGo.post(AppConfig.imageApiUrl + "one/upload.php?app=hfEsf&isPhone=1")
                                    .tag(this)
                                    .params("image", file);
                            request.execute(new LegacyApiCallback<BaseResponse<PicEntity>>() {
                                @Override
                                public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                }

                                @Override
                                public void onSuccess(BaseResponse<PicEntity> response, Call call, okhttp3.Response rawResponse) {
                                    handleUploadSuccess(response, call, rawResponse);
                                }

                                public void handleUploadSuccess(BaseResponse<PicEntity> response, Call call, okhttp3.Response rawResponse) {
                                    // The URL is added before the next index starts, and that
                                    // recursive call from inside this success callback is what
                                    // chains the batch.
                                    uploadedUrls.add(response.data.getImg());
                                    //Continue uploading next pic
                                    uploadPic(context, waitingUrls, index + 1);
                                    LogUtil.logInfoWithPrefix("--uploadPic--", response.data.getImg());
                                }

                                @Override
                                public void onError(Call call, okhttp3.Response response, Exception e) {
                                    // No further index is started after an error, and the index
                                    // posted equals the number already uploaded from this queue.
                                    super.onError(call, response, e);
                                    SnackbarUtils.showToast(e.getMessage());
                                    failedUrls.add(path);
                                    RxBus.getInstance().post(new UploadPicEvent(uploadedUrls, false, index));
                                }

                                @Override
                                public void onAfter(@Nullable BaseResponse<PicEntity> picEntityBaseResponse, @Nullable Exception e) {
                                    handleUploadAfter(picEntityBaseResponse, e);
                                }

                                public void handleUploadAfter(@Nullable BaseResponse<PicEntity> picEntityBaseResponse, @Nullable Exception e) {
                                    super.onAfter(picEntityBaseResponse, e);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error ends the batch the same way an upload error
                            // does, marking the original path as failed.
                            failedUrls.add(path);
                            RxBus.getInstance().post(new UploadPicEvent(uploadedUrls, false, index));
                        }
                    }).launch();

        }
    }

    private void uploadTypePic(final Context context, final List<UploadPicType> waitingUrls, final int index) {
        // Follows the same sequence as uploadPic but keeps each picture's type beside its address.
        if (index == waitingUrls.size()) {
            // All uploads completed callback
            RxBus.getInstance().post(new UploadTypePicEvent(uploadedPics, true, index));
        } else {
            final UploadPicType picType = waitingUrls.get(index);
            final String path = picType.getAddress();
            Luban.get(context).load(new File(path))
                    .putGear(3)
                    .setCompressListener(new OnCompressListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            SnackbarUtils.showToast(String.format("正在上传第%1$d张", index + 1));

                            // This step posts to ApiConfig.uploadImageUrl() and sets no tag.
                            PostRequest request = OkGo.post(ApiConfig.uploadImageUrl()).
                                    params("image", file);
                            request.execute(new LegacyApiCallback<BaseResponse<PicEntity>>() {
                                @Override
                                public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                }

                                @Override
                                public void onSuccess(BaseResponse<PicEntity> response, Call call, okhttp3.Response rawResponse) {
                                    handleUploadSuccess(response, call, rawResponse);
                                }

                                public void handleUploadSuccess(BaseResponse<PicEntity> response, Call call, okhttp3.Response rawResponse) {
                                    // The type is carried over, and the local address is replaced
                                    // by the returned URL.
                                    uploadedPics.add(new UploadPicType(picType.getType(), response.data.getImg()));
                                    //Continue uploading next pic
                                    uploadTypePic(context, waitingUrls, index + 1);
                                    LogUtil.logInfoWithPrefix("--uploadPic--", response.data.getImg());
                                }

                                @Override
                                public void onError(Call call, okhttp3.Response response, Exception e) {
                                    super.onError(call, response, e);
                                    SnackbarUtils.showToast(e.getMessage());
                                    // The failed entry keeps the type together with the original
                                    // local path, not the compressed file.
                                    failedPics.add(new UploadPicType(picType.getType(), path));
                                    RxBus.getInstance().post(new UploadTypePicEvent(uploadedPics, false, index));
                                }

                                @Override
                                public void onAfter(@Nullable BaseResponse<PicEntity> picEntityBaseResponse, @Nullable Exception e) {
                                    handleUploadAfter(picEntityBaseResponse, e);
                                }

                                public void handleUploadAfter(@Nullable BaseResponse<PicEntity> picEntityBaseResponse, @Nullable Exception e) {
                                    super.onAfter(picEntityBaseResponse, e);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure stops the typed batch and reports the pictures
                            // uploaded so far.
                            failedPics.add(new UploadPicType(picType.getType(), path));
                            RxBus.getInstance().post(new UploadTypePicEvent(uploadedPics, false, index));
                        }
                    }).launch();

        }
    }
}
