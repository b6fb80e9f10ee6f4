/*
 * Shows the user's own videos in a paged list and runs the upload of new ones. Pages come from
 * loadVideoList, which passes the last row's video id as the cursor. After a first-page refresh it
 * keeps local rows that have not finished uploading at the top. A video picked in the upload
 * screen arrives through onActivityResult and is inserted as row 0. It then goes through
 * uploadEntity and compressAndUpload, which posts a compressed cover frame, and then through an
 * UploadManager task whose VideoUploadListener calls submitVideo, after which the list reloads.
 * The shared flag uploading blocks a second upload and an unconfirmed exit, and coverImageUrl
 * carries the cover address from the image post to the final submit.
 */
package com.evnorex.firsthouse.activity.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.VideoDetailActivity;
import com.evnorex.firsthouse.adapter.MyVideoListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.MyVideoListEntity;
import com.evnorex.firsthouse.entity.PicEntity;
import com.evnorex.firsthouse.entity.UploadVideoEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LegacyApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.MediaFileHelper;
import com.evnorex.firsthouse.util.NetworkUtil;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.animator.CustomItemAnimator;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.listener.UploadListener;
import com.lzy.okserver.task.ExecutorWithListener;
import com.lzy.okserver.upload.UploadInfo;
import com.lzy.okserver.upload.UploadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyVideoListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, ExecutorWithListener.OnAllTaskEndListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;//标题栏
    @BindView(R.id.view_title_line)
    View viewTitleLine;//从标题栏下分隔线
    @BindView(R.id.app_bar)
    AppBarLayout appBar;//标题栏容器
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    private MyVideoListAdapter adapter;//接口返回的视频列表
    private UploadManager uploadManager;//上传管理器
    private boolean uploading = false;//是否正在上传视频
    private String coverImageUrl;//上传完成之后返回的视频封面图地址
    private boolean deletePending = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video_list;
    }


    /**
     * Order matters: the adapter and upload manager must exist before loadVideoList("0"), whose
     * callbacks read adapter data; "0" is the first-page cursor that also turns on the full-page
     * loading state.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle("我的视频");

        initRecyclerView();

        initUploadManager();

        loadVideoList("0");
    }

    private void initExtra() {

    }

    /**
     * Builds the adapter with load-more paging, long-press delete, tap to retry an upload or open
     * a video, and a header row that opens the upload screen; because of that header, RecyclerView
     * positions differ from data indexes by getHeaderLayoutCount(), which upload progress updates
     * add back.
     */
    private void initRecyclerView() {
        adapter = new MyVideoListAdapter();

        // Reaching the end of the list calls onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final MyVideoListEntity.PageListEntity item = MyVideoListActivity.this.adapter.getItem(position);
                final String videoId = item.getVideoId();
                // Only rows that already have a server video id can be deleted; for local rows
                // awaiting upload no dialog appears, but the long press is still consumed by
                // returning true.
                if (!TextUtils.isEmpty(videoId)) {
                    myDialog.show(MyVideoListActivity.this, "操作提示", "删除当前视频？", true, false, new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(View view, int which) {
                            myDialog.dismissDialog();
                            // which == 1 is the branch that carries out the action, as in every
                            // MyDialog callback in this class.
                            if (which == 1) {
                                if (TextUtils.isEmpty(videoId)) {
                                    deletePending = true;
                                } else {
                                    // The item is captured at long-press time and removed
                                    // wherever it is once the delete succeeds.
                                    deleteVideo(item, videoId);
                                }
                            }
                        }
                    });

                }

                return true;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MyVideoListEntity.PageListEntity entity = MyVideoListActivity.this.adapter.getItem(position);

                // A row with no video id but with local media is an upload that has not completed,
                // so tapping it retries through uploadEntity instead of opening a player.
                if (TextUtils.isEmpty(entity.getVideoId()) && entity.getLocalMedia() != null) {
                    uploadEntity(entity, position);
                } else {
                    Bundle bundle = new Bundle();
                    // Server rows: videoStatus "1" opens the detail screen by newsId, while every
                    // other status plays the video from the row's own url, title, time and cover.
                    switch (entity.getVideoStatus()) {
                        case "1":
                            bundle.putString("newsId", entity.getNewsId());
                            openActivity(VideoDetailActivity.class, bundle);
                            break;
                        default:
                            bundle.putString(ParamKeys.videoTime, entity.getVideoTime());
                            bundle.putString(ParamKeys.videoUrl, entity.getVideoUrl());
                            bundle.putString(ParamKeys.videoTitle, entity.getVideoTitle());
                            bundle.putString(ParamKeys.videoImg, entity.getVideoImg());

                            openActivity(VideoPlayActivity.class, bundle);
                            break;
                    }
                }
            }
        });


        // Inflated with a null parent, so layout params from the XML root are not applied;
        // addHeaderView below puts it above every data row.
        View headView = getLayoutInflater().inflate(R.layout.layout_my_video_upload_head_view, null, false);

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUploadPage();
            }
        });


        adapter.addHeaderView(headView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new CustomItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.bg_f4f4f4)).sizeResId(R.dimen.margin_5).build());

        recyclerView.setAdapter(adapter);
    }

    /**
     * Decides how to start or restart an upload for a local row, checked in order: a running
     * upload blocks everything; upload info in state 3 skips the file transfer and submits the
     * row's stored cover, url, time and title; otherwise the network must be connected, and a
     * non-Wi-Fi connection needs confirmation before compressAndUpload.
     */
    private void uploadEntity(final MyVideoListEntity.PageListEntity entity, final int position) {
        if (uploading) {
            showToast("视频正在上传中，请等待视频上传完成");
        } else if (entity.getUploadInfo() != null && entity.getUploadInfo().getState() == 3) {
            //发起上传
            submitVideo(entity.getVideoImg(), entity.getVideoUrl(), entity.getVideoTime(), entity.getVideoTitle());
        } else if (!AppConfig.networkConnected) {
            // Shown when AppConfig.networkConnected is false; nothing is uploaded.
            showToast("请检查网络连接");
        } else if (NetworkUtil.getNetworkType(this) != NetworkUtil.NETWORK_WIFI) {
            //使用移动流量，弹出提示
            myDialog.textConfig = DialogFactory.createUploadDialog();

            // Any network type other than NETWORK_WIFI asks for confirmation before
            // compressing and uploading.
            myDialog.show(this, "操作提示", "您当前正在使用移动网络,继续上传将消耗较多流量", true, false,
                    new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(View view, int which) {
                            myDialog.dismissDialog();
                            if (which == 1) {
                                compressAndUpload(entity.getLocalMedia(), position);
                            }
                        }
                    });

        } else {
            compressAndUpload(entity.getLocalMedia(), position);
        }
    }

    /**
     * Grabs a frame from the video as a file, compresses it with Luban, posts the result as the
     * cover image and, once the image address is back, queues the video file on the UploadManager.
     * The loading dialog spans compression and the image post and is dismissed in onAfter or on
     * compression error; the video transfer reports through VideoUploadListener instead.
     */
    private void compressAndUpload(final LocalMedia video, final int position) {
        final String path = video.getPath();

        // The saved frame is the compression input; the video path itself later becomes the key of
        // the upload task.
        final File file = MediaFileHelper.saveVideoFrame(path);

        Luban.get(this)
                .load(file)// 传入要压缩的图片
                .putGear(3)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File compressedFile) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        OkGo.post(ApiConfig.uploadImageUrl())
                                .tag(this)
                                .params("image", compressedFile)
                                .execute(new LegacyApiCallback<BaseResponse<PicEntity>>() {
                                    @Override
                                    public void onAfter(@android.support.annotation.Nullable BaseResponse<PicEntity> picEntityResponse, @android.support.annotation.Nullable Exception e) {
                                        super.onAfter(picEntityResponse, e);
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse<PicEntity> picEntityResponse, Call call, Response response) {

                                        LogUtil.logInfoWithPrefix("--uploadPic--", picEntityResponse.data.getImg());

                                        // Kept on the activity because onUploadFinished, running
                                        // later from the upload task, needs it to submit the
                                        // video; submitVideo's success clears it again.
                                        coverImageUrl = picEntityResponse.data.getImg();

                                        VideoUploadListener listener = new VideoUploadListener();
                                        // The row position travels as the listener's user tag and
                                        // onProgress reads it back to find the row, so that row
                                        // must stay at this index while the upload runs; for a
                                        // freshly picked video it is 0.
                                        listener.setUserTag(position);

                                        PostRequest request = OkGo.post(ApiConfig.uploadVideoUrl()).tag(this)
                                                .params("getPath", video.getPath(), new boolean[0])
                                                .params("getDuration", video.getDuration(), new boolean[0])
                                                .params("fileKey", new File(video.getPath()));

                                        // The task is keyed by the file path and runs on the
                                        // manager's executor, whose core pool size
                                        // initUploadManager sets to 1.
                                        uploadManager.addTask(video.getPath(), request, listener);

                                    }

                                    @Override
                                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        SnackbarUtils.showToast(e.getMessage());
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissLoadingDialog();
                    }
                }).launch();
    }

    /**
     * On success the item's row is removed, if the item is still listed.
     */
    private void deleteVideo(final MyVideoListEntity.PageListEntity item, final String videoId) {
        // The request is tagged with the activity, and LoadingCallback is given the activity as
        // well.
        OkGo.post(ApiConfig.delVideoUrl()).tag(this)
                .params(ParamKeys.videoId, videoId, new boolean[0])
                .execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<BaseNoDataResponse> baseNoDataResponse, Call call, Response response) {
                        // index is -1 when the current list no longer holds the item, for example
                        // after a refresh, and then nothing is removed.
                        int index = adapter.getData().indexOf(item);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                    }

                    // On failure only the message is shown; the row stays in the list.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

        }
    }


    /**
     * UploadManager.getInstance() gives a shared manager, so the activity registers itself for the
     * all-task-end event here and must remove itself in onDestroy.
     */
    private void initUploadManager() {

        uploadManager = UploadManager.getInstance();

        uploadManager.getThreadPool().setCorePoolSize(1);
        uploadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(this);
    }

    /**
     * Handles the result of VideoUploadActivity (request code 1011, started by openUploadPage):
     * the picked LocalMedia under "info" and the title under "title" become a new local row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1011:
                    Bundle extras = data.getExtras();
                    LocalMedia media = extras.getParcelable("info");
                    String videoTitle = extras.getString("title");

                    MyVideoListEntity.PageListEntity videoListEntity = new MyVideoListEntity.PageListEntity();
                    videoListEntity.setLocalMedia(media);
                    videoListEntity.setVideoTitle(videoTitle);

                    long timeDuration = 0;

                    // MediaPlayer.getDuration returns milliseconds, so a 15 s clip stores "15000";
                    // if setDataSource or prepare throws IOException the time stays "0".
                    MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(media.getPath());
                        player.prepare();
                        timeDuration = player.getDuration();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    videoListEntity.setVideoTime(String.valueOf(timeDuration));

                    // The new row goes first and is started at position 0, the same index its
                    // upload listener later uses to find it.
                    adapter.addData(0, videoListEntity);

                    // Replaces any empty or error page left by loadVideoList, since the list now
                    // has at least this row.
                    progressActivity.showContent();

                    uploadEntity(adapter.getItem(0), 0);

                    break;
            }
        }
    }


    /**
     * The last row's video id is the cursor for the next page; when that row has none (a local
     * row), loadVideoList ends paging without a request.
     */
    @Override
    public void onLoadMoreRequested() {
        loadVideoList(adapter.getItem(adapter.getData().size() - 1).getVideoId());
    }

    /**
     * Called by the upload executor when its tasks have all ended; clears the flag that blocks new
     * uploads and a direct exit.
     */
    @Override
    public void onAllTaskEnd() {
        uploading = false;

    }


    /**
     * Local rows carried across a first-page refresh; rebuilt in each request's onBefore from the
     * current adapter data.
     */
    private List<MyVideoListEntity.PageListEntity> pendingEntities = new ArrayList<>();

    /**
     * lastId "0" loads the first page, shows the full-page loader and replaces the data while
     * keeping pending local rows on top; any other id appends the next page, and an empty id ends
     * paging with no request. Example: a refresh with two failed local uploads and a 10-row first
     * page leaves 12 rows, the two local ones first.
     */
    public void loadVideoList(final String lastId) {

        if (TextUtils.isEmpty(lastId)) {
            adapter.loadMoreEnd();
        } else {

            OkGo.post(ApiConfig.myVideoListUrl()).tag(this)
                    .params("lastId", lastId, new boolean[0])
                    .execute(new ApiCallback<BaseResponse<MyVideoListEntity>>() {

                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);


                            if (lastId.equals("0")) {
                                progressActivity.showLoading();
                            }

                            pendingEntities.clear();

                            // 保留尚未上传或上传失败的本地视频，刷新后重新插入列表顶部
                            for (MyVideoListEntity.PageListEntity entity : adapter.getData()) {
                                // Kept: no server id, local media present, and either no upload
                                // progress recorded yet or upload info in state 4.
                                if (TextUtils.isEmpty(entity.getVideoId()) && entity.getLocalMedia() != null && (entity.getUploadInfo() == null || entity.getUploadInfo().getState() == 4))
                                    pendingEntities.add(entity);
                            }
                        }

                        @Override
                        public void onSuccess(BaseResponse<MyVideoListEntity> myVideoListResponse, Call call, Response response) {

                            progressActivity.showContent();

                            if (lastId.equals("0")) {
                                adapter.setNewData(myVideoListResponse.data.getPageList());
                                // Inserted after setNewData so the new server page does not wipe
                                // them.
                                adapter.addData(0, pendingEntities);
                            } else {
                                adapter.addData(myVideoListResponse.data.getPageList());
                            }

                            // pageMore 0 from the server stops further load-more calls; any other
                            // value lets the next scroll to the end request again.
                            if (myVideoListResponse.data.getPageMore() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }

                            // The empty page appears only when neither the server nor the pending
                            // local rows supplied anything, and its button opens the upload
                            // screen.
                            if (adapter.getData().isEmpty()) {
                                progressActivity.showEmpty(ContextCompat.getDrawable(MyVideoListActivity.this, R.mipmap.user_empty_video), "上传视频，做个网拍达人", null, "上传视频", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openUploadPage();
                                    }
                                });
                            }


                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);

                            if (!AppConfig.networkConnected) {
                                SnackbarUtils.showNetworkErrorIfOffline(progressActivity);
                            }

                            // With no rows, the full error page offers a retry of the first page;
                            // with rows already shown, the failure is limited to the load-more
                            // footer.
                            if (adapter.getData().isEmpty()) {
                                progressActivity.showError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        loadVideoList("0");
                                    }
                                });
                            } else {
                                progressActivity.showContent();
                                adapter.loadMoreFail();
                            }
                        }
                    });
        }
    }

    /**
     * The upload screen opens only when nothing is uploading; its result comes back through
     * onActivityResult with code 1011.
     */
    private void openUploadPage() {
        if (uploading) {
            showToast("视频正在上传中，请等待视频上传完成");
        } else {
            openActivityForResult(VideoUploadActivity.class, 1011);
        }
    }

    /**
     * Registers an uploaded video with the server by its cover and video addresses. It is called
     * from onUploadFinished after the file transfer, and from uploadEntity for rows whose upload
     * info is in state 3. Nothing is sent once the activity is destroyed, and success reloads the
     * list from the first page.
     */
    public void submitVideo(String coverImageUrl, String videoUrl, String videoTime, String videoTitle) {

        if (!isDestroyed()) {
            OkGo.post(ApiConfig.addVideoUrl()).tag(this)
                    .params(ParamKeys.videoImg, coverImageUrl, new boolean[0])
                    .params(ParamKeys.videoUrl, videoUrl, new boolean[0])
                    .params(ParamKeys.videoTitle, videoTitle, new boolean[0])
                    .params(ParamKeys.videoTime, videoTime, new boolean[0])
                    .execute(new ApiCallback<BaseResponse<BaseNoDataResponse>>() {
                        @Override
                        public void onSuccess(BaseResponse<BaseNoDataResponse> baseNoDataResponse, Call call, Response response) {
                            // Cleared so the next upload cannot reuse this cover; onUploadFinished
                            // refuses to submit while it is empty.
                            MyVideoListActivity.this.coverImageUrl = "";

                            showToast("视频上传成功");

                            if (!isDestroyed()) {
                                loadVideoList("0");
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Removed before super because the shared executor would otherwise keep calling back into the
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        uploadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exitPage. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves at once when nothing is uploading; otherwise it asks first, and confirming finishes
     * the page anyway.
     */
    public void exitPage() {
        if (!uploading) {
            finish();
        } else {
            myDialog.textConfig = DialogFactory.createExitUploadDialog();

            myDialog.show(this, "操作提示", "退出当前页面，可能导致视频上传失败！", true, false,
                    new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(View view, int which) {
                            myDialog.dismissDialog();
                            if (which == 1) {
                                finish();
                            }
                        }
                    });
        }
    }


    /**
     * Follows one UploadManager task: onProgress maps the task to its row through the user tag and
     * stores the UploadInfo there, parseNetworkResponse turns the reply body into a string, and
     * onFinish hands that string to onUploadFinished. The entity field is set only in onProgress,
     * so onUploadFinished relies on at least one progress callback having run first.
     */
    private class VideoUploadListener extends UploadListener {

        int position = 0;
        MyVideoListEntity.PageListEntity entity;

        @Override
        public void onFinish(Object o) {
            onUploadFinished((String) o);
        }

        @Override
        public Object parseNetworkResponse(Response response) throws Exception {
            return convertResponse(response);
        }


        @Override
        public void onProgress(UploadInfo uploadInfo) {

            // Set on every progress callback, so while bytes are reported new uploads and a direct
            // exit stay blocked.
            uploading = true;

            position = (Integer) getUserTag();

            Log.e("MyUploadListener", "onProgress:" + uploadInfo.getTotalLength() + " " + uploadInfo.getUploadLength() + " " + uploadInfo.getProgress() + "---" + getUserTag());

            entity = adapter.getItem(position);

            LogUtil.logInfo(entity.toString());

            entity.setUploadInfo(uploadInfo);

            // Data index plus header count gives the RecyclerView position; for example, row 0
            // below the single upload header is position 1.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }


        public void onUploadFinished(String response) {
            uploading = false;

            Log.e("MyUploadListener", "finish:" + response);


            // The reply is JSON: status "1" with a known cover address leads to submitVideo;
            // otherwise the user sees the server tips or an upload error, and the row keeps its
            // upload info.
            UploadVideoEntity uploadVideoResponse = new Gson().fromJson(response, UploadVideoEntity.class);

            if (uploadVideoResponse.getStatus().equals("1")) {


                if (!TextUtils.isEmpty(coverImageUrl)) {

                    entity.setVideoImg(coverImageUrl);
                    entity.setVideoUrl(uploadVideoResponse.getData().getVideoUrl());


                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());

                    submitVideo(coverImageUrl, uploadVideoResponse.getData().getVideoUrl(),
                            entity.getVideoTime(), entity.getVideoTitle());
                } else {
                    showToast("上传出错，请重新上传");
                }
            } else {
                showToast(uploadVideoResponse.getTips());
            }
        }

        @Override
        public void onError(UploadInfo uploadInfo, String errorMsg, Exception e) {
            Log.e("MyUploadListener", "onError:" + errorMsg);
            uploading = false;
        }

        /**
         * Runs from parseNetworkResponse; an OkHttp body can be read only once, so the string
         * returned here is what onFinish receives.
         */
        public String convertResponse(Response response) throws Exception {
            uploading = false;
            Log.e("MyUploadListener", "convertSuccess");
            return response.body().string();
        }
    }
}
