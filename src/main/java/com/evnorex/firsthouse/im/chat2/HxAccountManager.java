/*
 * Logs the current user into the EMClient chat client and reports the outcome only as an
 * HxLoginEvent posted on the RxBus. Callers subscribe to that event and get no return value.
 */
package com.evnorex.firsthouse.im.chat2;

import android.text.TextUtils;

import com.evnorex.firsthouse.im.entity.HxLoginEvent;
import com.evnorex.firsthouse.util.RxBus;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 登录环信账号，结果通过 HxLoginEvent 发出
 */
public class HxAccountManager {

    public void loginToHuanxin(String hxid, String hxPwd) {
        // Empty credentials fail at once with a false event, without calling the client.
        if (TextUtils.isEmpty(hxid) || TextUtils.isEmpty(hxPwd)) {
            RxBus.getInstance().post(new HxLoginEvent(false));
            return;
        }
        EMClient.getInstance().login(hxid, hxPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                RxBus.getInstance().post(new HxLoginEvent(true));
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                RxBus.getInstance().post(new HxLoginEvent(false));
            }
        });
    }
}
