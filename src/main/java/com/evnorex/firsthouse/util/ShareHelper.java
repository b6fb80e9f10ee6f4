/*
 * Builds share requests for the social platforms supported by the Umeng share SDK, plus SMS and
 * the clipboard. Most platform methods follow the same path. They check that the platform app is
 * installed, show a toast and return if it is not, and do nothing for null ShareData. Otherwise
 * they wrap the data in a UMWeb with a thumbnail, title and description and hand the ShareAction
 * to shareWithPlatform. That method attaches the platform, the display list and a callback that
 * shows a loading dialog while the share runs. Each method casts the Context to Activity, so
 * callers must pass an Activity.
 */
package com.evnorex.firsthouse.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    /**
     * Sets the platforms passed to setDisplayList for every share: WEIXIN, WEIXIN_CIRCLE, QQ and
     * QZONE, in that order.
     */
    private static final SHARE_MEDIA[] displayPlatforms = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
    };


    /**
     * Shares the plain content as the description, with no attribution suffix added.
     */
    public static void shareToWeixin(ShareData shareData, Context context) {
        if(!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
            SnackbarUtils.showToast("您未安装微信，请先安装微信");
            return;
        }
        if(shareData != null) {
            ShareAction shareAction = new ShareAction((Activity) context);
            UMWeb umWeb = new UMWeb(shareData.getUrl());
            // Without an image path the bundled logo resource becomes the thumbnail; otherwise the
            // path is passed to UMImage as a string.
            if(TextUtils.isEmpty(shareData.getImgPath())) {
                umWeb.setThumb(new UMImage(context, R.mipmap.logo_right_angle));
            }
            else {
                umWeb.setThumb(new UMImage(context, shareData.getImgPath()));
            }
            // An empty or null title falls back to getDefaultTitle().
            umWeb.setTitle(TextUtils.isEmpty(shareData.getTitle()) ? shareData.getDefaultTitle() : shareData.getTitle());
            umWeb.setDescription(StringUtils2.orIdeographicSpace(shareData.getContent()));
            shareAction.withMedia(umWeb);
            shareWithPlatform(SHARE_MEDIA.WEIXIN, context, shareAction);
        }
    }

    /**
     * Uses the same steps as shareToWeixin, but appends the app's attribution suffix to the
     * content before it becomes the description.
     */
    public static void shareToWeixinCircle(ShareData shareData, Context context) {
        if(!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            SnackbarUtils.showToast("您未安装微信，请先安装微信");
            return;
        }
        if(shareData != null) {
            ShareAction shareAction = new ShareAction((Activity) context);
            StringBuilder stringBuilder = new StringBuilder();
            // Example: content "A" becomes "A" followed by a space and the fixed attribution text.
            stringBuilder.append(shareData.getContent()).append(" 分享自第一楼市APP");
            UMWeb umWeb = new UMWeb(shareData.getUrl());
            if(TextUtils.isEmpty(shareData.getImgPath())) {
                umWeb.setThumb(new UMImage(context, R.mipmap.logo_right_angle));
            }
            else {
                umWeb.setThumb(new UMImage(context, shareData.getImgPath()));
            }
            umWeb.setTitle(TextUtils.isEmpty(shareData.getTitle()) ? shareData.getDefaultTitle() : shareData.getTitle());
            umWeb.setDescription(StringUtils2.orIdeographicSpace(stringBuilder.toString()));
            shareAction.withMedia(umWeb);
            shareWithPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, context, shareAction);
        }
    }

    /**
     * Checks for the SINA app and uses the longer suffix, which also carries the download address.
     */
    public static void shareToSina(ShareData shareData, Context context) {
        if(!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
            SnackbarUtils.showToast("您未安装新浪微博，请先安装新浪微博");
            return;
        }
        if(shareData != null) {
            ShareAction shareAction = new ShareAction((Activity) context);
            StringBuilder stringBuilder = new StringBuilder();
            // The suffix ends with the download address from ApiConfig.defaultBaseUrl. Example:
            // content "A" gives "A 分享自第一楼市APP,下载客户端：" followed by that address.
            stringBuilder.append(shareData.getContent()).append(" 分享自第一楼市APP,下载客户端：" + ApiConfig.defaultBaseUrl);
            UMWeb umWeb = new UMWeb(shareData.getUrl());
            if(TextUtils.isEmpty(shareData.getImgPath())) {
                umWeb.setThumb(new UMImage(context, R.mipmap.logo_right_angle));
            }
            else {
                umWeb.setThumb(new UMImage(context, shareData.getImgPath()));
            }
            umWeb.setTitle(TextUtils.isEmpty(shareData.getTitle()) ? shareData.getDefaultTitle() : shareData.getTitle());
            umWeb.setDescription(StringUtils2.orIdeographicSpace(stringBuilder.toString()));
            shareAction.withMedia(umWeb);
            shareWithPlatform(SHARE_MEDIA.SINA, context, shareAction);
        }
    }

    /**
     * Shares to QQ with the plain content and no suffix, like shareToWeixin.
     */
    public static void shareToQq(ShareData shareData, Context context) {
        if(!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
            SnackbarUtils.showToast("您未安装QQ，请先安装QQ");
            return;
        }
        if(shareData != null) {
            ShareAction shareAction = new ShareAction((Activity) context);
            UMWeb umWeb = new UMWeb(shareData.getUrl());
            if(TextUtils.isEmpty(shareData.getImgPath())) {
                umWeb.setThumb(new UMImage(context, R.mipmap.logo_right_angle));
            }
            else {
                umWeb.setThumb(new UMImage(context, shareData.getImgPath()));
            }
            umWeb.setTitle(TextUtils.isEmpty(shareData.getTitle()) ? shareData.getDefaultTitle() : shareData.getTitle());
            umWeb.setDescription(StringUtils2.orIdeographicSpace(shareData.getContent()));
            shareAction.withMedia(umWeb);
            shareWithPlatform(SHARE_MEDIA.QQ, context, shareAction);
        }
    }

    /**
     * The installation check looks for the QQ app, while the share itself targets QZONE; the
     * description gets the suffix with the download address.
     */
    public static void shareToQzone(ShareData shareData, Context context) {
        if(!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
            SnackbarUtils.showToast("您未安装QQ，请先安装QQ");
            return;
        }
        if(shareData != null) {
            ShareAction shareAction = new ShareAction((Activity) context);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(shareData.getContent()).append(" 分享自第一楼市APP,下载客户端：" + ApiConfig.defaultBaseUrl);
            UMWeb umWeb = new UMWeb(shareData.getUrl());
            if(TextUtils.isEmpty(shareData.getImgPath())) {
                umWeb.setThumb(new UMImage(context, R.mipmap.logo_right_angle));
            }
            else {
                umWeb.setThumb(new UMImage(context, shareData.getImgPath()));
            }
            umWeb.setTitle(TextUtils.isEmpty(shareData.getTitle()) ? shareData.getDefaultTitle() : shareData.getTitle());
            umWeb.setDescription(StringUtils2.orIdeographicSpace(stringBuilder.toString()));
            shareAction.withMedia(umWeb);
            shareWithPlatform(SHARE_MEDIA.QZONE, context, shareAction);
        }
    }

    /**
     * Checks for the TENCENT app and appends the same download-address suffix as the SINA share.
     */
    public static void shareToTencent(ShareData shareData, Context context) {
        if(!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.TENCENT)) {
            SnackbarUtils.showToast("您未安装腾讯微博，请先安装腾讯微博");
            return;
        }
        if(shareData != null) {
            ShareAction shareAction = new ShareAction((Activity) context);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(shareData.getContent()).append(" 分享自第一楼市APP,下载客户端：" + ApiConfig.defaultBaseUrl);
            UMWeb umWeb = new UMWeb(shareData.getUrl());
            if(TextUtils.isEmpty(shareData.getImgPath())) {
                umWeb.setThumb(new UMImage(context, R.mipmap.logo_right_angle));
            }
            else {
                umWeb.setThumb(new UMImage(context, shareData.getImgPath()));
            }
            umWeb.setTitle(TextUtils.isEmpty(shareData.getTitle()) ? shareData.getDefaultTitle() : shareData.getTitle());
            umWeb.setDescription(StringUtils2.orIdeographicSpace(stringBuilder.toString()));
            shareAction.withMedia(umWeb);
            shareWithPlatform(SHARE_MEDIA.TENCENT, context, shareAction);
        }
    }

    /**
     * Sends text only, with no media, and skips the installation check. Example: content "A" and
     * url "u" give "A,u," followed by the suffix and the base address. An empty url drops that
     * part, giving "A," followed by the suffix.
     */
    public static void shareToSms(ShareData shareData, Context context) {
        if(shareData != null) {
            ShareAction shareAction = new ShareAction((Activity) context);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(shareData.getContent()).append(",");
            if(!TextUtils.isEmpty(shareData.getUrl())) {
                stringBuilder.append(shareData.getUrl()).append(",");
            }
            stringBuilder.append(" 分享自第一楼市APP,下载客户端：" + ApiConfig.defaultBaseUrl);
            shareAction.withText(StringUtils2.orIdeographicSpace(stringBuilder.toString()));
            shareWithPlatform(SHARE_MEDIA.SMS, context, shareAction);
        }
    }

    /**
     * Shows the success toast right after the copy call.
     */
    public static void copyToClipboard(String text) {
        ClipboardHelper.getInstance().copy("第一楼市APP", text);
        SnackbarUtils.showToast("复制成功，请粘贴到需要的地方");
    }

    /**
     * Builds a dialog but does not show it; callers show and hide it through showLoading and
     * dismissLoading.
     */
    private static MyDialog createLoadingDialog(Context context){
        MyDialog dialog = new MyDialog(context);
        dialog.theme = DialogFactory.createDefaultDialogStyle();
        dialog.loadingLayoutRes = R.layout.diloag_loading;
        return dialog;
    }

    /**
     * Creates one dialog per share. The listener closes over it, so the dialog shown in onStart is
     * the same one closed in onResult, onError or onCancel.
     */
    public static void shareWithPlatform(SHARE_MEDIA platform, final Context context, ShareAction shareAction) {
        // 加载动画
        final MyDialog dialog = createLoadingDialog(context);
        // The setters chain on the same ShareAction, so the platform, display list and callback
        // are all in place before share() runs.
        shareAction.setPlatform(platform).setDisplayList(displayPlatforms).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                createLoadingDialog(context);
                // Shows the loading dialog when the SDK reports that the share has started.
                dialog.showLoading(false);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // A result, an error or a cancel each dismiss the dialog, so it closes whichever
                // way the share ends.
                dialog.dismissLoading();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Logs the platform and the throwable's text before the dialog is dismissed.
                LogUtil.logInfo("onError-----" + share_media + "-----" + throwable.toString());
                dialog.dismissLoading();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dialog.dismissLoading();
            }
        }).share();
    }
}
