/*
 * Checkout screen that takes an order id and amount from the launching intent, lets the user
 * choose Alipay or WeChat, and posts the order id with the chosen payStyle to the pay-parameter
 * endpoint. The reply carries either an Alipay order string, which is paid on a worker thread
 * through PayTask, or WeChat fields that are copied into a PayReq and sent through IWXAPI. An
 * Alipay status of "9000", or a WeChartPayEvent with errCode 0 arriving on RxBus, leads to
 * queryPayResult. That method polls the server and opens the success or waiting screen with the
 * original extras. The back key and the home button both go through an exit dialog rather than
 * closing the screen directly.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.ConfirmOrderEntity;
import com.evnorex.firsthouse.entity.PayResult;
import com.evnorex.firsthouse.entity.PayResultEntity;
import com.evnorex.firsthouse.entity.WeChartPayEntity;
import com.evnorex.firsthouse.entity.WeChartPayEvent;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.TextStyleUtil;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.functions.Action1;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ConfirmOrderActivity extends BaseActivity{

    /**
     * Codes sent to the server as payStyle and switched on in handleResponse; only PAY_ALIPAY and
     * PAY_WECHAT have a branch there, and any other value falls to the unsupported-method toast.
     */
    public static final int PAY_ALIPAY = 1;
    public static final int PAY_WECHAT = 2;
    public static final int PAY_UNIONPAY = 3;

    @BindView(R.id.iv_alipay_select)
    ImageView ivAlipaySelect;
    @BindView(R.id.iv_weChat_select)
    ImageView ivWeChatSelect;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.ly_alipay)
    LinearLayout lyAlipay;
    @BindView(R.id.ly_weChat)
    LinearLayout lyWeChat;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    /**
     * Read from the extras in initData; submitOrder refuses to run without it, and queryPayResult
     * sends it as the only parameter.
     */
    private String orderId;
    @BindView(R.id.tv_payee)
    TextView tvPayee;

    /**
     * Kept so the same extras, including payMoney and orderId, are forwarded unchanged to
     * PaySuccessActivity or PayWaitingActivity.
     */
    private Bundle bundle;
    /**
     * Stays Alipay until the user taps the WeChat row in onClick.
     */
    private int payStyle = PAY_ALIPAY;

    /**
     * When true, confirming the exit dialog opens MyOrderListActivity before finishing.
     */
    private boolean isFromCommitOrder = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be read first, because the WeChat event handler registered next calls
        // queryPayResult, which needs orderId.
        initData();
        registerPayEvent();

    }

    /**
     * 初始化界面
     */
    private void initData() {
        setTitleText("示例收银台");
        // Expects extras that hold payMoney and orderId; payMoney is shown exactly as passed, both
        // in the amount view and in the button label.
        bundle = getIntent().getExtras();
        tvPayMoney.setText(bundle.getString("payMoney"));
        btnPay.setText("确认支付" + bundle.getString("payMoney") + "元");
        orderId=bundle.getString("orderId");
        tvPayee.setText(TextStyleUtil.fromHtml("<font  color=\"#999999\">收款人：</font>" +
                "<font color=\"#333333\">示例商户</font>"));

        // Without the key the flag keeps its default of false, so leaving the screen simply
        // finishes it.
        if (bundle.containsKey("isFromCommitOrder")) {
            isFromCommitOrder = bundle.getBoolean("isFromCommitOrder");
        }
    }

    /**
     * 注册支付消息
     */
    private void registerPayEvent() {
        // The subscription goes into the inherited subscriptions container, and the handler runs
        // for every WeChartPayEvent posted while it is registered.
        subscriptions.add(RxBus.getInstance().subscribe(WeChartPayEvent.class, new Action1<WeChartPayEvent>() {
            @Override
            public void call(WeChartPayEvent event) {
                // Only errCode 0 starts the server check; any other code is ignored without a
                // message.
                if (event.getErrCode() == 0) {
                    queryPayResult();
                }
            }
        }));
    }

    private void submitOrder() {
        // An empty or null orderId shows a toast and closes the screen without sending any
        // request.
        if (TextUtils.isEmpty(orderId)) {
            showToast("订单ID不能为空");
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payStyle", String.valueOf(payStyle));
        OkGo.<BaseResponse<ConfirmOrderEntity>>post(ApiConfig.createPayParamUrl()).tag(this)
                .params(params)
                .execute(new LoadingCallback<BaseResponse<ConfirmOrderEntity>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<ConfirmOrderEntity> confirmOrderEntityBaseResponse, Call call, Response response) {
                        handleResponse(confirmOrderEntityBaseResponse, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                        btnPay.setEnabled(true);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The button is disabled while a request is in flight and re-enabled in
                        // onError or handleResponse, which blocks a second submission of the same
                        // order.
                        btnPay.setEnabled(false);
                    }
                    public void handleResponse(BaseResponse<ConfirmOrderEntity> response, Call call, Response rawResponse) {
                        btnPay.setEnabled(true);
                        // Reads the field at reply time, so the branch follows whichever row is
                        // selected when the response arrives.
                        switch (payStyle) {
                            case PAY_ALIPAY:
                                final String alipay = response.data.getAlipay();
                                // An empty order string stops here with a toast; the button has
                                // already been re-enabled so the user can try again.
                                if (TextUtils.isEmpty(alipay)) {
                                    showToast("支付信息获取失败，请稍后再试");
                                    return;
                                }
                                // PayTask.pay blocks until the Alipay flow ends, so it runs on a
                                // new thread, and the status is handed back through runOnUiThread
                                // before toasts or network calls are made.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask aliPay = new PayTask(ConfirmOrderActivity.this);
                                        String payResult = aliPay.pay(alipay, true);
                                        PayResult result = new PayResult(payResult);
                                        result.getResult();
                                        final String resultStatus = result.getResultStatus();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // "9000" triggers the server check and "8000" shows
                                                // a toast saying the result is still being
                                                // confirmed; every other status is treated as a
                                                // failure.
                                                switch (resultStatus) {
                                                    case "9000":
                                                        queryPayResult();
                                                        break;
                                                    case "8000":
                                                        showToast("支付结果确认中,请稍后至我的订单查看");
                                                        break;
                                                    default:
                                                        showToast("支付失败");

                                                }
                                            }
                                        });
                                    }
                                };
                                new Thread(payRunnable).start();
                                break;
                            case PAY_WECHAT:
                                WeChartPayEntity wechartEntity = response.data.getWechart();
                                if (wechartEntity == null) {
                                    showToast("支付信息获取失败，请稍后再试");
                                } else {
                                    // The app is registered with the configured id before sendReq;
                                    // the payment outcome is not returned here, and this screen
                                    // reacts only through the WeChartPayEvent subscription.
                                    IWXAPI api = WXAPIFactory.createWXAPI(ConfirmOrderActivity.this, AppConfig.wechatAppId);

                                    api.registerApp(AppConfig.wechatAppId);
                                    LogUtil.logInfo(wechartEntity.toString());
                                    PayReq request = new PayReq();
                                    // Each PayReq field is copied one-to-one from the server
                                    // reply; the values are passed on exactly as received.
                                    request.appId = wechartEntity.getAppid();
                                    request.partnerId = wechartEntity.getPartnerid();
                                    request.prepayId = wechartEntity.getPrepayid();
                                    request.packageValue = wechartEntity.getPackagevalue();
                                    request.nonceStr = wechartEntity.getNoncestr();
                                    request.timeStamp = wechartEntity.getTimestamp();
                                    request.sign = wechartEntity.getSign();
                                    api.sendReq(request);
                                }
                                break;
                            default:
                                showToast("暂不支持该支付方式");
                        }
                    }

                });
    }

    /**
     * Tapping a row sets payStyle, shows the check icon on that row, and clears the other row by
     * setting a transparent color resource as its image.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ly_alipay:
                payStyle = PAY_ALIPAY;
                ivAlipaySelect.setImageResource(R.mipmap.icon_checked);
                ivWeChatSelect.setImageResource(R.color.transparent);
                break;
            case R.id.ly_weChat:
                payStyle = PAY_WECHAT;
                ivAlipaySelect.setImageResource(R.color.transparent);
                ivWeChatSelect.setImageResource(R.mipmap.icon_checked);
                break;
            case R.id.btn_pay:
                submitOrder();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Consumed here so the toolbar's up button asks for confirmation instead of closing
            // the screen.
            case android.R.id.home:
                showExitDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows the back press, so the screen closes only through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showExitDialog() {
        // Uses the inherited myDialog with the leave-confirmation text config; buttonIndex 1
        // confirms leaving, and any other index only dismisses the dialog.
        myDialog.textConfig = DialogFactory.createLeaveConfirmDialog();
        myDialog.show(ConfirmOrderActivity.this, "确认离开收银台？", "好房难得，优惠有限哦！", true, true, new MyDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view, int buttonIndex) {
                myDialog.dismissDialog();
                if (buttonIndex == 1) {
                    if (isFromCommitOrder) {
                        openActivity(MyOrderListActivity.class);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Counts repeat queries after the server reports no result yet; every path that ends polling
     * resets it to 0.
     */
    private int retryCount = 0;

    /**
     * 查询支付返回结果
     */
    private void queryPayResult() {
        // Each call posts orderId once; retries call this method again straight away, with no
        // delay between requests.
        OkGo.<BaseResponse<PayResultEntity>>post(ApiConfig.payResultUrl()).tag(this)
                .params("orderId", orderId)
                .execute(new LoadingCallback<BaseResponse<PayResultEntity>>(ConfirmOrderActivity.this) {

                    @Override
                    public void onSuccess(BaseResponse<PayResultEntity> payResultEntityBaseResponse, Call call, Response response) {
                        handleResponse(payResultEntityBaseResponse, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Reset so that a later trigger, such as another WeChat event, starts with
                        // a full set of retries.
                        retryCount = 0;
                        showToast(e.getMessage());
                    }

                    public void handleResponse(BaseResponse<PayResultEntity> response, Call call, Response rawResponse) {
                        // Trace for a result that stays false: after the first reply retryCount is
                        // 0, so a new query starts and the count becomes 1, and this repeats up to
                        // 4; the fifth false reply fails 4 < 4 and opens PayWaitingActivity, so at
                        // most five requests are sent.
                        if (response.data.isResult()) {
                            hideLoading();
                            retryCount = 0;
                            openActivityWithExtras(PaySuccessActivity.class, bundle);
                        } else {
                            if (retryCount < 4) {
                                queryPayResult();
                                retryCount++;
                            } else {
                                hideLoading();
                                retryCount = 0;
                                openActivityWithExtras(PayWaitingActivity.class, bundle);
                            }

                        }
                        // Runs after every handled reply, including the ones that only start
                        // another retry.
                        setResultCode(RESULT_OK);
                    }
                });
    }
}
