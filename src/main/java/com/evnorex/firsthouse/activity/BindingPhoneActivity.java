/*
 * Binds a phone number to an account with an SMS code. onCreate optionally picks up a map of extra
 * request parameters under "auth". The code button starts a send-and-countdown, and the submit
 * button validates the inputs and posts them together with the auth map if present. On success the
 * activity finishes with RESULT_OK and a bundle holding the returned user and the phone, and it
 * stores the user locally only when no auth map was given.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.CodeCountdown;
import com.evnorex.firsthouse.util.PhoneValidator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 绑定手机号：第三方登录后补绑（extras 带 "auth"），或已登录用户绑定
 */
public class BindingPhoneActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private CodeCountdown smsCountDown;
    /**
     * Null unless the intent carried "auth"; when present it both adds its entries to the request
     * and keeps the reply from being stored as the current login.
     */
    private HashMap<String, String> authParams;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("绑定手机号");
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("auth")) {
            // Unchecked cast: the extra must have been put as a serializable HashMap, or this
            // throws ClassCastException.
            authParams = (HashMap<String, String>) extras.getSerializable("auth");
        }
        tvSmsCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sms_code:
                // The previous countdown is passed in and the returned one kept, so the next tap
                // acts on the current countdown.
                smsCountDown = CodeCountdown.sendTo(etPhone.getText().toString().trim(), smsCountDown, tvSmsCode);
                break;
            case R.id.tv_submit:
                bindPhone();
                break;
        }
    }

    private void bindPhone() {
        String phone = etPhone.getText().toString().trim();
        String smsCode = etSmsCode.getText().toString().trim();
        // Checks run in order, phone and then code; the first failure shows its toast and nothing
        // is sent.
        if (!PhoneValidator.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入验证码");
            return;
        }
        PostRequest request = OkGo.post(ApiConfig.bindTelUrl()).tag(this);
        if (authParams != null) {
            request.params(authParams);
        }
        request.params("telephone", phone)
                .params("verify_code", smsCode)
                .execute(new LoadingCallback<BaseResponse<LoginEntity>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<LoginEntity> response, Call call, Response rawResponse) {
                        if (authParams == null && response.data != null) {
                            appSettings.setLoginEntity(response.data);
                        }
                        showToast("绑定成功");
                        Bundle bundle = new Bundle();
                        // response.data may be null here; "user_info" then holds null while
                        // "telephone" still carries the trimmed number.
                        bundle.putParcelable("user_info", response.data);
                        bundle.putString("telephone", phone);
                        finishWithResult(RESULT_OK, bundle);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(e.getMessage());
                    }
                });
    }
}
