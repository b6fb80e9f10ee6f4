/*
 * Collects a feedback text, a phone number and up to 9 images, and posts them as JSON. The submit
 * button is enabled only while the text is longer than 6 characters. submit() validates the input.
 * With no images it calls submitFeedback directly. Otherwise it shows a loading dialog, disables
 * the button and starts an upload; the result comes back as an UploadPicEvent on RxBus. On failure
 * the subscriber re-enables the button, and on success it passes the uploaded list to
 * submitFeedback. selectedMedia is shared by the adapter, the picker's preselection and submit().
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.MediaGridAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.UploadPicEvent;
import com.evnorex.firsthouse.upload.UploadManager2;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.FullyGridLayoutManager;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.PhoneValidator;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.ContainsEmojiEditText;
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

public class AdviceFeedBackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.edit_content)
    ContainsEmojiEditText editContent;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MediaGridAdapter adapter;
    /**
     * Replaced, not mutated, when the picker returns, so the adapter has to be given the new list
     * each time.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private int maxSelectNum = 9;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        observeUploadEvent();
    }

    /**
     * The current selection is passed to the picker so earlier picks stay checked. The result
     * arrives in onActivityResult under CHOOSE_REQUEST.
     */
    MediaGridAdapter.AddClickListener pictureAddListener = new MediaGridAdapter.AddClickListener() {
        @Override
        public void onAddClick() {
            // 进入相册
            PictureSelector.create(AdviceFeedBackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(false)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectedMedia)// 是否传入已选图片
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    MediaGridAdapter.ItemClickListener pictureItemListener = new MediaGridAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position, View v) {
            // position indexes selectedMedia directly. Type codes other than the three handled
            // cases are ignored.
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(position);
                String mimeType = media.getPictureType();
                int pictureType = PictureMimeType.pictureToVideo(mimeType);
                switch (pictureType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(AdviceFeedBackActivity.this).externalPicturePreview(position, selectedMedia);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(AdviceFeedBackActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(AdviceFeedBackActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        }
    };

    public void initView() {
        setToolbarTitle(getString(R.string.advice_feedback));
        editContent.addTextChangedListener(contentWatcher);
        setInputFilter(editContent);
        // Prefills the logged-in user's phone and puts the cursor at the end.
        if(userManager.getLoginEntity() != null){
            editPhone.setText(userManager.getLoginEntity().getUser_phone());
            editPhone.setSelection(editPhone.length());
        }
        // 选择图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px
                (this, 2), false));
        adapter = new MediaGridAdapter(this, pictureAddListener);
        adapter.setMediaList(selectedMedia);
        adapter.setMaxCount(maxSelectNum);
        recyclerView.setAdapter(adapter);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(pictureItemListener);
        // Stays disabled until contentWatcher sees more than 6 characters.
        tvSubmit.setEnabled(false);
    }

    private void observeUploadEvent() {
        // UI changes are posted with runOnUiThread, so they run on the main thread whatever thread
        // delivers the event.
        subscriptions.add(RxBus.getInstance().subscribe(UploadPicEvent.class, new Action1<UploadPicEvent>() {
            @Override
            public void call(final UploadPicEvent event) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!event.isUploadSuccess()) {
                            // submit() disabled the button before uploading, so it is re-enabled
                            // here to allow a retry.
                            tvSubmit.setEnabled(true);
                            showToast("图片上传失败，请重新上传");
                        } else {
                            submitFeedback(event.getUploadSuccess());
                        }
                    }
                });
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视屏、音频选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    adapter.setMediaList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    LogUtil.logInfo(selectedMedia.toString());
                    break;

            }
        }
    }

    /**
     * 过滤特殊符号，并限制最多输入 160 个字符
     */
    public static void setInputFilter(EditText editText) {
        // Returning "" drops the inserted text and null keeps it. An insert is rejected when it is
        // exactly one listed symbol, because the symbol pattern has no quantifier. It is also
        // rejected when the field would become longer than 160. Example: dest has 158 characters,
        // nothing is replaced, and 3 are inserted, so 158 - 0 + 3 = 161 and the whole insert is
        // dropped, not cut. A pasted multi-character string that contains symbols is not caught by
        // the first check. setFilters replaces any filters the view already had.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.toString();
                if (!text.matches("[\u4E00-\u9FA5]+|[a-zA-Z ]+")
                        && text.matches("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）+|{}【】‘；：”“’。，、？]")) {
                    return "";
                } else if (dest.length() - (dend - dstart) + (end - start) > 160) {
                    return "";
                } else {
                    return null;
                }
            }
        }});
    }

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A length of 7 or more enables submit; "hello!" has 6 characters and leaves it
            // disabled.
            if (s.length() > 6) {
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Validation runs before any upload, so bad input never starts one. The picker has compression
     * on, so getCompressPath is used for each image.
     */
    public void submit(View view) {
        String content = editContent.getText().toString();
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不能为空");
            return;
        }
        if (!PhoneValidator.isPhoneNumber(phone)) {
            showToast("手机号码格式不正确");
            return;
        }

        // 上传图片
        List<String> picList = new ArrayList<>();
        for (LocalMedia localMedia : selectedMedia) {
            picList.add(localMedia.getCompressPath());
        }
        // With no images there is no upload and no loading dialog; an empty list is sent on.
        if (picList.isEmpty()) {
            submitFeedback(new ArrayList<String>());
        } else {
            showLoadingDialog(false);
            tvSubmit.setEnabled(false);
            UploadManager2.getInstance().uploadPics(this, picList);
        }
    }

    /**
     * Checks again because this also runs later from the upload event, and the fields can change
     * while the upload runs.
     */
    private void submitFeedback(List<String> picList) {
        String content = editContent.getText().toString();
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不能为空");
            return;
        }
        if (!PhoneValidator.isPhoneNumber(phone)) {
            showToast("手机号码格式不正确");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("feedbackContent", content);
        params.put("feedbackPhone", phone);
        params.put("feedbackFrom", "android");
        // Holds the uploaded image list joined into one string; it is built from an empty list
        // when no images were picked.
        params.put("feedbackPic", StringUtils2.joinStrings(picList));

        OkGo.<BaseResponse<BaseNoDataResponse>>post(ApiConfig.feedbackUrl())
                .tag(this)
                .upJson(JsonUtils.toJson(params))
                .execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<BaseNoDataResponse> response, Call call, Response okGoResponse) {
                        showToast(getString(R.string.submit_success));
                        // Closes the form once the server accepts the feedback.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onAfter(@Nullable BaseResponse<BaseNoDataResponse> response, @Nullable Exception e) {
                        super.onAfter(response, e);
                        tvSubmit.setEnabled(true);
                    }
                });
    }
}
