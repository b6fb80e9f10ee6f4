/*
 * Resets a password by phone number and SMS code. The code button sends a code and counts down.
 * The submit button validates phone, code and password in that order and posts them to submitUrl()
 * with the password MD5-hashed. On success it finishes with RESULT_OK, the phone and the plain
 * password. The two tip fields and submitUrl() are protected, so a subclass can change the texts
 * and the endpoint while keeping this flow.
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
import com.evnorex.firsthouse.util.Md5Util;
import com.evnorex.firsthouse.util.PhoneValidator;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 找回或修改密码，成功后把手机号和新密码返回上一页
 */
public class ForgetPassWordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private CodeCountdown smsCountDown;
    /** The toasts of a short password and of success; RegisterActivity has its own. */
    protected String shortPasswordTip = "新密码不能低于6位";
    protected String doneTip = "密码修改成功";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The "title" extra, when present, replaces the default toolbar title.
        setToolbarTitle(extras != null && extras.containsKey("title") ? extras.getString("title") : "找回密码");
        tvSubmit.setText("确定");
        tvSmsCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sms_code:
                // Keeps the returned countdown so the next tap passes in the current one.
                smsCountDown = CodeCountdown.sendTo(etPhone.getText().toString().trim(), smsCountDown, tvSmsCode);
                break;
            case R.id.tv_submit:
                changePassword();
                break;
        }
    }

    /** Where the phone, the code and the password go. */
    protected String submitUrl() {
        return ApiConfig.changePasswordUrl();
    }

    private void changePassword() {
        final String phone = etPhone.getText().toString().trim();
        String smsCode = etSmsCode.getText().toString().trim();
        // Trimmed before the length check and the hash, so surrounding spaces never count: "
        // abc12 " becomes "abc12", five characters, and is rejected.
        final String password = etPassword.getText().toString().trim();
        if (!PhoneValidator.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入验证码");
        } else if (password.length() < 6) {
            // Reached when the trimmed password has fewer than six characters; the text comes from
            // shortPasswordTip so a subclass can word it differently.
            showToast(shortPasswordTip);
        } else {
            // Only the MD5 digest of the trimmed password is sent; phone and code go as entered,
            // minus surrounding spaces.
            OkGo.post(submitUrl()).tag(this)
                    .params("telephone", phone)
                    .params("verify_code", smsCode)
                    .params("password", Md5Util.md5(password))
                    .execute(new LoadingCallback<BaseResponse<LoginEntity>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<LoginEntity> response, Call call, Response rawResponse) {
                            showToast(doneTip);
                            Bundle bundle = new Bundle();
                            bundle.putString("telephone", phone);
                            // The result carries the plain trimmed password rather than the
                            // digest, so the caller receives the text the user entered.
                            bundle.putString("password", password);
                            finishWithResult(RESULT_OK, bundle);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Shows the exception's message and leaves the page open for another
                            // try.
                            showToast(e.getMessage());
                        }
                    });
        }
    }
}
