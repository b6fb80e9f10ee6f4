/*
 * Abstract full-screen image viewer with a title bar, an image pager and a download button.
 * Subclasses supply the images through loadData, getImageUrl and getImageName. onCreate calls
 * initViews, which styles the bars and then calls loadData. The download button hands saveImage to
 * a thread pool. saveImage downloads the file with Glide, copies it into AppConfig.imageDir,
 * reports the result on the UI thread and asks the media scanner to index the copy.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.util.MediaFileHelper;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.ThreadPoolHelper;
import com.evnorex.firsthouse.views.ExtendedViewPager;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.example.administrator.loancalculate.util.StringUtils2;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class HouseImageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ry_title_view)
    RelativeLayout ryTitleView;
    @BindView(R.id.view_pager)
    ExtendedViewPager viewPager;
    @BindView(R.id.tv_img_desc)
    TextView tvImgDesc;
    @BindView(R.id.tv_img_position)
    TextView tvImgPosition;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.ivBtn_back)
    ImageButton ivBtnBack;
    @BindView(R.id.iv_down_load_pic)
    ImageView ivDownLoadPic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * One handler serves both bound ids: back closes the screen, and download starts a save.
     */
    @Override
    @OnClick({R.id.ivBtn_back, R.id.iv_down_load_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.ivBtn_back:
                finish();
                break;

            //下载图片
            case R.id.iv_down_load_pic:
                // saveImage blocks while it waits for the download, so it runs on a pool thread
                // rather than the UI thread.
                ThreadPoolHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Name and URL are read from the subclass at the moment of the click, on
                        // the worker thread.
                        saveImage(getImageName(), getImageUrl());
                    }
                });

                break;
        }
    }

    private void initViews() {
        // Keeps the title bar drawn above the pager, which would otherwise cover it.
        ryTitleView.bringToFront();

        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setTranslucentNavigationBar(this);

        // Called after the views are bound and styled, so subclass implementations can use the
        // bound fields.
        loadData();
    }

    public abstract void loadData();

    public abstract String getImageUrl();

    public abstract String getImageName();

    /**
     * Runs off the UI thread, so every message and broadcast is posted back through runOnUiThread
     * or showToastOnUiThread.
     */
    public void saveImage(final String imgName, final String imgUrl)
    {
        if (!StringUtils2.isEmpty(imgUrl))
        {
            // Asks Glide for the full-size original file in its download cache rather than a
            // decoded bitmap.
            FutureTarget<File> future = Glide.with(this).load(imgUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            try {
                // Waits at most 10 seconds. On a timeout, an interrupt or a failed download, the
                // exception is printed and a failure message is shown.
                final File imgFile = future.get(10, TimeUnit.SECONDS);
                // The target path joins imageDir and imgName directly, with no separator added. A
                // result of 0 is treated as success, and any other value as failure.
                final int result = MediaFileHelper.copyFile(imgFile.getAbsolutePath(), AppConfig.imageDir+imgName);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(result==0) {
                            showToast("图片已保存到"+AppConfig.imageDir+"目录下!");
                            Uri uri = Uri.fromFile(new File(AppConfig.imageDir +imgName));
                            // The media scanner broadcast lets the saved file show up in apps that
                            // list media files.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        } else {
                            showToast("图片保存失败！");
                        }
                    }
                });

            } catch (InterruptedException e) {
                e.printStackTrace();
                SnackbarUtils.showToastOnUiThread(this, "图片保存失败！");
            } catch (ExecutionException e) {
                e.printStackTrace();
                SnackbarUtils.showToastOnUiThread(this, "图片保存失败！");
            } catch (TimeoutException e) {
                e.printStackTrace();
                SnackbarUtils.showToastOnUiThread(this, "图片保存失败！");
            }
        } else {
            // With an empty URL nothing is downloaded and only this message is shown.
            SnackbarUtils.showToastOnUiThread(this, "没有获取到图片地址！");
        }
    }
}
