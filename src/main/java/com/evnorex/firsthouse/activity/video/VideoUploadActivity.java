/*
 * Collects one local video and a title, then hands them back to the calling screen as its result
 * instead of uploading them here. Tapping the choose view opens a single-selection video gallery,
 * and onActivityResult stores the pick in media and shows its path. Tapping submit checks that a
 * video and a non-blank title exist, then finishes with RESULT_OK, the video under "info" and the
 * title under "title".
 */
package com.evnorex.firsthouse.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 选择本地视频并填写标题，结果（"info" 视频、"title" 标题）交给我的视频页上传
 */
public class VideoUploadActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_choose_video)
    TextView tvChooseVideo;
    @BindView(R.id.et_video_title)
    EditText etVideoTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Null until a gallery pick returns; a later pick replaces it.
     */
    private LocalMedia media;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_upload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("上传视频");
        tvChooseVideo.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_video:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_submit:
                String title = etVideoTitle.getText().toString().trim();
                // The video is checked first, so when neither is given only the video prompt
                // appears.
                if (media == null) {
                    showToast("请选择视频");
                } else if (TextUtils.isEmpty(title)) {
                    showToast("请输入视频标题");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("info", media);
                    bundle.putString("title", title);
                    // The bundle carries the chosen LocalMedia as a Parcelable and the trimmed
                    // title.
                    finishWithResult(RESULT_OK, bundle);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with the CHOOSE_REQUEST code is handled, so cancelling the
        // gallery keeps any earlier choice.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (!result.isEmpty()) {
                // In single-selection mode only the first entry is used, and an empty list leaves
                // the previous choice in place.
                media = result.get(0);
                tvChooseVideo.setText(media.getPath());
            }
        }
    }
}
