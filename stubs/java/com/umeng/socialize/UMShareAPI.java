// Stand-in for Umeng U-Share 6.x (not served): install check via PackageManager; sign-in and user info end with the
// account set in the system property "umeng.user" as "openid,name[,head url]", else cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        if (context != null && DeviceConfig.context == null) {
            DeviceConfig.context = context.getApplicationContext();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                pkg = "com.tencent.mm";
                break;
            case QQ:
            case QZONE:
                pkg = "com.tencent.mobileqq";
                break;
            case SINA:
                pkg = "com.sina.weibo";
                break;
            case TENCENT:
                pkg = "com.tencent.WBlog";
                break;
            default:
                return true;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener, 0);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener, 2);
    }

    /**
     * Unlike U-Share, which answers after the platform app returns, the listener is answered at
     * once on the caller's thread and the activity is ignored; an unset property gives one field,
     * so it ends in onCancel.
     */
    private static void answer(SHARE_MEDIA platform, UMAuthListener listener, int action) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String[] account = System.getProperty("umeng.user", "").split(",");
        if (account.length < 2) {
            listener.onCancel(platform, action);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", account[0]);
        data.put("screen_name", account[1]);
        data.put("profile_image_url", account.length > 2 ? account[2] : "");
        listener.onComplete(platform, action, data);
    }

    /**
     * Empty, unlike U-Share, which passes the result on to the platform's handler; sign-in here
     * never waits for one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
