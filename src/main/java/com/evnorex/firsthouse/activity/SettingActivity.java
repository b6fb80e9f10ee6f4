/*
 * Settings screen: it shows and edits stored preferences for video playback, news font size, news
 * image mode and push, reports and clears the app cache, offers logout and answers share
 * callbacks. onCreate runs setupViews once, which fills each control from diskCache and then
 * attaches listeners that write changes straight back. A single ConfigPopupWindow serves both
 * option pickers: onClick fills it with options built from a string array, and the shared listener
 * tells the two apart by the config key passed to show. Each share callback builds fresh ShareData
 * and hands it to ShareHelper, and onActivityResult forwards results to UMShareAPI.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.entity.Config;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.CacheUtils;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.views.UISwitchButton;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.evnorex.firsthouse.views.popupwindows.ConfigSelectListener;
import com.evnorex.firsthouse.views.popupwindows.ConfigPopupWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页
 */

public class SettingActivity extends BaseActivity implements ShareDialog.ShareListener {
    @BindView(R.id.tv_data_size)
    TextView tvDataSize;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.ck_push)
    UISwitchButton ckPush;
    @BindView(R.id.tv_news_font_size)
    TextView tvNewsFontSize;
    @BindView(R.id.tv_video_play)
    TextView tvVideoPlay;
    @BindView(R.id.ck_news_image_mode)
    UISwitchButton ckNewsImageMode;
    @BindView(R.id.ly_news_font_size)
    LinearLayout lyNewsFontSize;
    @BindView(R.id.ly_video_play)
    LinearLayout lyVideoPlay;
    @BindView(R.id.tv_about_we)
    TextView tvAboutWe;
    /**
     * Key passed to configPopupWindow.show for the video picker and compared in onConfigSelected
     * to route the chosen Config to the video setting; it must stay different from
     * newsFontSizeConfigKey or one picker would save into the other's setting.
     */
    private String videoConfigKey = "config_video";
    /**
     * Key for the font size picker, matched the same way in onConfigSelected.
     */
    private String newsFontSizeConfigKey = "config_news_font_size";
    /**
     * Created once in setupViews and reused by both pickers in onClick; it is null until
     * setupViews has run from onCreate.
     */
    private ConfigPopupWindow configPopupWindow;
    @BindView(R.id.ly_clean)
    LinearLayout lyClean;
    private DiskCache appPreferences;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("设置");
        setupViews();
    }

    /**
     * Each control gets its stored value before its listener is attached, so the initial
     * setChecked calls fire no listener and write nothing back.
     */
    private void setupViews() {
        tvVideoPlay.setText(diskCache.getVideoPlayConfig().getText());
        tvNewsFontSize.setText(diskCache.getNewsFontSizeConfig().getText());
        ckNewsImageMode.setChecked(diskCache.isNewsImageConfig());
        ckNewsImageMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                diskCache.setNewsImageConfig(isChecked);
            }
        });
        configPopupWindow = new ConfigPopupWindow(this);
        // One listener serves both pickers: it saves the chosen Config and updates the matching
        // label in the same step, so the label always shows what was stored.
        configPopupWindow.setSelectListener(new ConfigSelectListener() {
            @Override
            public void onConfigSelected(String configKey, Config config) {
                // Routing uses the key given to show; a key matching neither constant is ignored
                // and nothing is saved.
                if (TextUtils.equals(configKey, videoConfigKey)) {
                    diskCache.setVideoPlayConfig(config);
                    tvVideoPlay.setText(config.getText());
                } else if (TextUtils.equals(configKey, newsFontSizeConfigKey)) {
                    diskCache.setNewsFontSizeConfig(config);
                    tvNewsFontSize.setText(config.getText());
                }
            }
        });

        // The size lookup can throw; on any exception the stack trace is printed and the size
        // label is hidden.
        try {
            tvDataSize.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
            tvDataSize.setVisibility(View.GONE);
        }
        // The logout entry is shown only while a login entity is stored.
        if (diskCache.getLoginEntity() == null) {
            tvLoginOut.setVisibility(View.GONE);
        } else {
            tvLoginOut.setVisibility(View.VISIBLE);
        }

        ckPush.setChecked(diskCache.isPushEnabled());
        ckPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved first; JPush is then resumed only if it is currently
                // stopped, and stopped only if it is currently running.
                diskCache.setPushEnabled(isChecked);
                if (isChecked) {
                    if (JPushInterface.isPushStopped(SeeHouseApplication.appContext)) {
                        JPushInterface.resumePush(SeeHouseApplication.appContext);
                    }
                } else {
                    if (!JPushInterface.isPushStopped(SeeHouseApplication.appContext)) {
                        JPushInterface.stopPush(SeeHouseApplication.appContext);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_we:
                openActivity(AboutWeAllActivity.class);
                break;
            case R.id.ly_clean:
                // Clearing runs only when the dialog reports which == 1; any other button just
                // closes the dialog.
                initDialog.show(this, "温馨提示", "清除全部缓存？", true, new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        initDialog.dismissDialog();
                        if (which == 1) {
                            // The video cache is cleared here on the UI thread, while Glide's disk
                            // cache is cleared on a new thread, because Glide requires
                            // clearDiskCache to run off the main thread.
                            GSYVideoManager.clearAllDefaultCache(SettingActivity.this);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.get(SettingActivity.this).clearDiskCache();
                                }
                            }).start();
                            // The size label is hidden at once rather than recomputed, since the
                            // Glide clear may still be running on its thread.
                            tvDataSize.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.ly_news_font_size: {
                // Options take their keys from the array index: an array of three sizes yields
                // keys "0", "1" and "2", and the stored config's key marks which one is current.
                List<Config> configs = new ArrayList<>();
                String[] newsFontSizes = getResources().getStringArray(R.array.setting_news_font_size);
                for (int i = 0; i < newsFontSizes.length; i++) {
                    configs.add(new Config(String.valueOf(i), newsFontSizes[i]));
                }

                // lyNewsFontSize anchors the popup, and newsFontSizeConfigKey tells the shared
                // listener to save into the font size setting.
                configPopupWindow.show(lyNewsFontSize, newsFontSizeConfigKey, configs, diskCache.getNewsFontSizeConfig().getKey());
                break;
            }
            case R.id.ly_video_play: {
                List<Config> configs = new ArrayList<>();
                String[] videoOptions = getResources().getStringArray(R.array.setting_video);
                for (int i = 0; i < videoOptions.length; i++) {
                    configs.add(new Config(String.valueOf(i), videoOptions[i]));
                }
                // The same pattern for video playback: keys come from the index in
                // R.array.setting_video, and videoConfigKey routes the choice to the video
                // setting.
                configPopupWindow.show(lyVideoPlay, videoConfigKey, configs, diskCache.getVideoPlayConfig().getKey());
                break;
            }
            case R.id.tv_login_out:
                initDialog.show(this, "操作提示", "退出登录并清空用户信息？", true, new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        initDialog.dismissDialog();
                        // Logout happens only on which == 1; the dialog is dismissed first in
                        // every case.
                        if (which == 1) {
                            logout();
                        }
                    }
                });
                break;
        }
    }

    /**
     * AppNavigationUtils clears the login state, then this screen closes.
     */
    public void logout() {
        AppNavigationUtils.logout();
        finish();
    }

    /**
     * Builds a new ShareData on every call with fixed content, title and link; each share callback
     * below passes it to ShareHelper.
     */
    public ShareData createShareData() {
        ShareData shareData = new ShareData();
        shareData.setContent("第一楼市专为关注房产、需要买房卖房人士打造的，及时、海量、专业的全方位房产资讯产品。");
        shareData.setTitle("万元购房红包你抢了么？");
        shareData.setUrl("http://app.house.example/dyls");
        return shareData;
    }

    @Override
    public void onQqShare() {
        ShareHelper.shareToQq(createShareData(), this);
    }

    @Override
    public void onQqWeiboShare() {
        ShareHelper.shareToTencent(createShareData(), this);
    }

    @Override
    public void onQzoneShare() {
        ShareHelper.shareToQzone(createShareData(), this);
    }

    @Override
    public void onSinaShare() {
        ShareHelper.shareToSina(createShareData(), this);
    }

    @Override
    public void onWechatShare() {
        ShareHelper.shareToWeixin(createShareData(), this);
    }

    @Override
    public void onWechatCircleShare() {
        ShareHelper.shareToWeixinCircle(createShareData(), this);
    }

    @Override
    public void onSmsShare() {
        ShareHelper.shareToSms(createShareData(), this);
    }

    @Override
    public void onCopyLink() {
        // Copy link puts ApiConfig.defaultBaseUrl on the clipboard, not the link set in
        // createShareData.
        ShareHelper.copyToClipboard(ApiConfig.defaultBaseUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to UMShareAPI lets the share SDK receive the results returned by the share
        // target apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
