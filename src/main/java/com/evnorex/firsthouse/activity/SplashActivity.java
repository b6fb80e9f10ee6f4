/*
 * Launch screen that first tries deep-link navigation and otherwise shows a stored splash image
 * with a skip countdown before opening MainActivity. onCreate checks the clipboard for a link with
 * the app's scheme, else the launching intent's data, and hands it to AppNavigationUtils; only
 * when nothing was handled does it create the Handler and call showSplash. The Handler,
 * countDownTimer and autoJumpEnabled are shared state: delayed jumps run through the Handler, and
 * clearing autoJumpEnabled after an ad tap stops any pending jump from opening MainActivity.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.ClipboardHelper;
import com.evnorex.firsthouse.util.CodeCountdown;

import java.io.File;

/**
 * 闪屏,如果有闪屏图片,则显示闪屏图片并显示倒计时.如果没有则直接进入首页
 */

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    private Handler handler;
    private CodeCountdown countDownTimer;
    private boolean autoJumpEnabled = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void initViews2() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String clipText = ClipboardHelper.getInstance().getClipText();
        boolean handled = false;
        LogUtil.logInfo("====clipText--" + clipText);
        // 通过粘贴板跳转
        if (!TextUtils.isEmpty(clipText) && clipText.startsWith("beruifirsthouse://dyls")) {
            Uri uri = Uri.parse(clipText);
            handled = AppNavigationUtils.handleUriScheme(this, uri);
            // After the clipboard link is handed off, copy is called with other text; if that
            // replaces the clip, a later launch will not find the same link again.
            ClipboardHelper.getInstance().copy("第一楼市APP", " '");
        } else {
            // Without a clipboard link, the intent's data is tried; handled stays false when there
            // is no intent.
            Intent intent = getIntent();
            if (intent != null) {
                handled = AppNavigationUtils.handleUriScheme(this, intent.getData());
            }
        }

        // When a link was handled, no Handler is created and the splash is skipped, which is why
        // onDestroy checks handler for null.
        if (!handled) {
            handler = new Handler();
            showSplash();
        }
    }

    private void showSplash() {
        tvCountDown.setVisibility(View.GONE);
        if (autoJumpEnabled) {
            // A missing or deleted splash file falls through to a one-second wait before
            // MainActivity opens.
            File ads = diskCache.getSplashPicture();
            if (ads != null && ads.exists()) {
                // Skipping Glide's memory cache makes the file be read again on each launch
                // instead of reusing an earlier decoded image.
                Glide.with(this)
                        .load(ads)
                        .apply(new RequestOptions().skipMemoryCache(true).centerCrop())
                        .into(ivPic);
                tvCountDown.setVisibility(View.VISIBLE);
                // The image is made clickable only when one is shown, and taps go to onClick.
                ivPic.setOnClickListener(this);
                startCountDown();
            } else {
                jumpToMainAfter(1000);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.reset();
            countDownTimer = null;
        }
        if (handler != null) {
            // Removing all callbacks keeps a delayed jump from opening MainActivity after this
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void jumpToMainAfter(int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked when the jump fires, not when it is scheduled, so an
                        // ad tap after scheduling still stops MainActivity from opening.
                        if (autoJumpEnabled) {
                            openActivity(MainActivity.class);
                        }
                    }
                });

            }
        }, delay);
    }

    private void startCountDown() {
        // Counts down from 3, writing each remaining value into the "跳过 %s" label.
        countDownTimer = new CodeCountdown(tvCountDown, "跳过 %s", 3);
        countDownTimer.setListener(new CodeCountdown.CountdownListener() {
            @Override
            public void onTick(int remaining) {

            }

            @Override
            public void onStart() {
                tvCountDown.setTextColor(Color.parseColor("#ffffff"));
                tvCountDown.setEnabled(true);
            }

            @Override
            public void onFinish() {
                tvCountDown.setVisibility(View.GONE);
                // The jump is posted through the Handler with zero delay, so it still passes the
                // autoJumpEnabled check.
                jumpToMainAfter(0);
            }
        });
        countDownTimer.start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                NewsListAdEntity ad = diskCache.getNewsListAd();
                // A tap does nothing when no ad is stored or the ad has no jump URL, and the
                // countdown keeps running.
                if (ad == null || TextUtils.isEmpty(ad.getAdJumpUrl())) {
                    return;
                }

                AppNavigationUtils.openAdPage(null, this, ad);
                // Disabling auto-jump and resetting the countdown keeps MainActivity from opening
                // over the ad page.
                autoJumpEnabled = false;
                if (countDownTimer != null) {
                    countDownTimer.reset();
                }
                break;
            case R.id.tv_count_down:
                // With no countdown running, the skip label jumps at once; otherwise the countdown
                // is reset.
                if (countDownTimer == null) {
                    jumpToMainAfter(0);
                } else {
                    countDownTimer.reset();
                }
                break;
            default:
                break;
        }
    }
}
