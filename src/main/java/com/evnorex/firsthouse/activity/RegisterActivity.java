package com.evnorex.firsthouse.activity;

import android.os.Bundle;

import com.evnorex.firsthouse.app.ApiConfig;

/**
 * 手机号注册，成功后把手机号和密码返回登录页自动登录. The form and its checks are those of ForgetPassWordActivity,
 * sent to the register route.
 */
public class RegisterActivity extends ForgetPassWordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("注册");
        tvSubmit.setText("注册");
        shortPasswordTip = "密码不能低于6位";
        doneTip = "注册成功";
    }

    @Override
    protected String submitUrl() {
        return ApiConfig.registerUrl();
    }
}
