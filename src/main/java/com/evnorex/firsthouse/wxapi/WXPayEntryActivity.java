/*
 * Receives WeChat payment results: onCreate and onNewIntent hand the delivered intent to the
 * WeChat SDK, which calls back onResp. For a pay response, success is posted on RxBus as a
 * WeChartPayEvent, failure or cancel is shown as a toast, and the activity then closes.
 */
package com.evnorex.firsthouse.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.entity.WeChartPayEvent;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API handle is built from the configured app id before handleIntent runs, and
        // onNewIntent reuses the same handle, so this has to happen first.
        api = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.logInfo("onPayFinish, errCode = " + resp.errCode + "---" + resp.errStr + "---" + resp.checkArgs());
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Codes other than 0, -1 and -2 leave msg empty, but the toast call and finish still
            // run.
            String msg = "";
            if (resp.errCode == 0) {
                RxBus.getInstance().post(new WeChartPayEvent(resp.errCode));
            } else if (resp.errCode == -1) {
                msg = "支付失败";
            } else if (resp.errCode == -2) {
                msg = "取消支付";
            }
            SnackbarUtils.showToast(msg);
            finish();
        }
    }

}
