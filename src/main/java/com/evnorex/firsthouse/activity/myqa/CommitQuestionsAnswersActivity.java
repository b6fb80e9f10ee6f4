/*
 * Lets the user write a question or, when the launch extras say so, an answer to a question,
 * attach up to nine images, and post it to the server. initView reads the mode and askId from the
 * extras and wires the text watcher that gates the submit button. It also sets up the image grid,
 * whose add cell opens the gallery picker; onActivityResult then swaps in the picked media. submit
 * either posts at once or hands the compressed image paths to UploadManager2, whose outcome comes
 * back as an UploadPicEvent on RxBus and leads to uploadAndSubmit, which posts JSON and finishes
 * with RESULT_OK on success. Leaving from the toolbar or with Back goes through confirmExit.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.WebViewActivity;
import com.evnorex.firsthouse.adapter.MediaGridAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.UploadPicEvent;
import com.evnorex.firsthouse.upload.UploadManager2;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.FullyGridLayoutManager;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.ContainsEmojiEditText;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加提问/回答
 *
 */

public class CommitQuestionsAnswersActivity extends BaseActivity {

    /**
     * Shown as the right-hand figure of the character counter, e.g. "8/800".
     */
    private static final int MAX_CONTENT_LENGTH = 800;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_title_line)
    View viewTitleLine;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.edit_content)
    ContainsEmojiEditText editContent;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_enterCount)
    TextView tvEnterCount;

    /**
     * Shows selectedMedia plus an add cell wired to addPicListener, capped at maxSelectNum.
     */
    private MediaGridAdapter adapter;

    /**
     * Replaced wholesale in onActivityResult, so code that needs the current selection reads this
     * field at call time instead of keeping its own reference.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * The same cap is given to both the adapter and the gallery picker.
     */
    private int maxSelectNum = 9;

    /**
     * Launch extras, or an empty Bundle when there were none; onSuccess also writes the posted
     * content and images into it.
     */
    private Bundle intentExtras;

    /**
     * True posts a question, false posts an answer to askId; it picks the title, hint, JSON keys
     * and URL.
     */
    private boolean questionMode = true;

    private String askId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_questions_answers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Entry animation, paired with the exit animation set in finish.
        overridePendingTransition(R.anim.push_top_in, R.anim.anim_no);
        super.onCreate(savedInstanceState);
        initView();
        // Subscribes to upload results before any submit can start an upload.
        registerUploadListener();
    }

    public void initView() {
        intentExtras = getIntent().getExtras();
        // Falling back to an empty Bundle keeps the lookups below and the writes in onSuccess from
        // hitting null.
        if (intentExtras == null) {
            intentExtras = new Bundle();
        }
        // Missing keys default to question mode and an empty askId, which is only sent in answer
        // mode.
        questionMode = intentExtras.getBoolean("isQuestion", true);
        askId = intentExtras.getString("askId", "");
        if (questionMode) {
            setupToolbar(toolbar, true, R.mipmap.nav_icon_close, "我要提问");
            editContent.setHint("请输入问题（最少6个字）");
        } else {
            setupToolbar(toolbar, true, R.mipmap.nav_icon_close, "我要回答");
            editContent.setHint("请输入回答（最少6个字）");
        }
        editContent.addTextChangedListener(contentWatcher);

        // 图片列表
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Four columns with 2dp gaps, matching the picker's imageSpanCount of 4.
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 2), false));
        adapter = new MediaGridAdapter(this, addPicListener);
        adapter.setMediaList(selectedMedia);
        adapter.setMaxCount(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new MediaGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // pictureToVideo maps the media type to 1, 2 or 3 for the image, video and audio
                // previewers below; any other value does nothing.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(CommitQuestionsAnswersActivity.this).externalPicturePreview(position, selectedMedia);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(CommitQuestionsAnswersActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(CommitQuestionsAnswersActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // Stays disabled until the watcher sees at least six characters after trimming.
        btnSubmit.setEnabled(false);
    }

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: "  abcde " trims to 5 characters, so the button is disabled, yet the
            // counter shows "8/800" because it counts the untrimmed text. The isEnabled checks
            // only skip redundant setEnabled calls.
            String content = s.toString();
            // 去掉首尾空格后若小于6字则不可提交
            if (content.trim().length() < 6) {
                if (btnSubmit.isEnabled()) {
                    btnSubmit.setEnabled(false);
                }
            } else {
                if (!btnSubmit.isEnabled()) {
                    btnSubmit.setEnabled(true);
                }
            }
            tvEnterCount.setText(String.format("%s/%s", content.length(), MAX_CONTENT_LENGTH));
        }
    };

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Bundle bundle;
        switch (item.getItemId()) {
            // Opens WebViewActivity on ApiConfig.releaseNotesUrl with isNeedClose false; other
            // items are consumed as well, since true is always returned.
            case R.id.action_red_packet_help:
                bundle = new Bundle();
                bundle.putString(ParamKeys.webUrl, ApiConfig.releaseNotesUrl());
                bundle.putBoolean("isNeedClose", false);
                openActivity(WebViewActivity.class, bundle);
                break;
        }
        return true;
    }

    private void registerUploadListener() {
        // Upload results arrive on RxBus rather than through a callback, and the subscription is
        // added to the base class's compositeDisposable. hideLoading runs on the delivering
        // thread, while the button and toast work is posted to the UI thread. On success the list
        // from getUploadSuccess is what gets posted, not the local paths; on failure the button
        // that submit disabled is enabled again so the user can retry.
        compositeDisposable.add(RxBus.getInstance().subscribe(UploadPicEvent.class, new Action1<UploadPicEvent>() {
            @Override
            public void call(final UploadPicEvent event) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (event.isUploadSuccess()) {
                            uploadAndSubmit(event.getUploadSuccess());
                        } else {
                            btnSubmit.setEnabled(true);
                            showToast("图片上传失败，请重新上传");
                        }
                    }
                });
            }
        }));
    }

    /**
     * Passing selectedMedia as selectionMedia pre-checks earlier picks, and onActivityResult
     * replaces the list with what comes back, so earlier picks survive a second visit. Images
     * only, compressed, no crop; the result arrives under CHOOSE_REQUEST.
     */
    private MediaGridAdapter.AddClickListener addPicListener = new MediaGridAdapter.AddClickListener() {
        @Override
        public void onAddClick() {
            // 进入相册
            PictureSelector.create(CommitQuestionsAnswersActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_white_style)// 主题样式设置
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(0)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(false)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// Glide加载图片大小
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .isGif(false)// 是否显示gif图片
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectedMedia)// 是否传入已选图片
                    .previewEggs(false)//预览图片 是否增强右下角万能复选框
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片/视频选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // 重新设置图片列表
                    adapter.setMediaList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    LogUtil.logInfo(selectedMedia.toString());
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void submit(View view) {
        // Only an empty box is rejected here; an enabled button already implies six trimmed
        // characters.
        String content = editContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(editContent.getHint().toString());
            return;
        }
        List<String> imageList = new ArrayList<>();
        for (LocalMedia localMedia : selectedMedia) {
            // The compressed path is uploaded because the picker was opened with compress(true).
            imageList.add(localMedia.getCompressPath());
        }
        // With no images the post goes out at once with an empty list; otherwise the button stays
        // disabled and the loader shows until the UploadPicEvent reaches the listener.
        if (imageList.isEmpty()) {
            uploadAndSubmit(new ArrayList<String>());
        } else {
            showLoading(false);
            btnSubmit.setEnabled(false);
            UploadManager2.getInstance().uploadPics(this, imageList);
        }
    }

    private void uploadAndSubmit(final List<String> imageList) {
        // The text is read again at post time, so edits made while images were uploading are
        // included.
        final String content = editContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(editContent.getHint().toString());
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (questionMode) {
            params.put("askDescription", content);
            // joinStrings turns the uploaded image list into the single image field; an empty list
            // is passed when there are no images.
            params.put("askImg", StringUtils2.joinStrings(imageList));
        } else {
            params.put("answerContent", content);
            params.put("answerImg", StringUtils2.joinStrings(imageList));
            params.put("askId", askId);
        }
        // Question mode posts to addAskUrl; answer mode posts to addAnswerUrl and includes askId.
        String url = questionMode ? ApiConfig.addAskUrl() : ApiConfig.addAnswerUrl();

        OkGo.post(url).tag(this)
                .upJson(JsonUtils.toJson(params))
                .execute(new LoadingCallback<BaseResponse<ResultEntity>>(CommitQuestionsAnswersActivity.this) {

                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> resultEntityBaseResponse, Call call, Response response) {
                        // Only a true result finishes the screen; a false result leaves it open
                        // with no message, and onAfter enables the button again.
                        if(resultEntityBaseResponse.data.isResult()){
                            showToast(getString(R.string.submit_success));
                            intentExtras.putString("content", content);
                            intentExtras.putStringArrayList("imgList", (ArrayList<String>) imageList);
                            finishWithResult(RESULT_OK);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onAfter(@Nullable BaseResponse<ResultEntity> resultEntityBaseResponse, @Nullable Exception e) {
                        super.onAfter(resultEntityBaseResponse, e);
                        // Runs after both success and error, so a failed post can be retried.
                        btnSubmit.setEnabled(true);
                    }

                });
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation for every call to finish, mirroring the entry animation set in onCreate.
        overridePendingTransition(R.anim.anim_no, R.anim.activity_push_bottom_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {
            // The toolbar's navigation icon goes through the same unsaved-text check as Back.
            case android.R.id.home:
                confirmExit();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
        }
        // Back is consumed, so it never reaches the default handling and only confirmExit
        // can close the screen. Other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void confirmExit() {
        // Any text, even only spaces, brings up the dialog; only which == 1 closes the screen,
        // while any other button just dismisses the dialog.
        if (!TextUtils.isEmpty(editContent.getText().toString())) {
            initDialog.show(this, "", "含有未提交的内容，是否继续退出", true, false, new MyDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v, int which) {
                    initDialog.dismissDialog();
                    if (which == 1) {
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }
}
