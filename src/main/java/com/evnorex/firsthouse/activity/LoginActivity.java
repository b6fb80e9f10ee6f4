/*
 * Signs the user in with a phone number plus either a password or an SMS code, or through
 * WeChat/QQ authorization via UMShareAPI. Each path ends in a server call whose user record goes
 * to onLoginSuccess, which stores it in appSettings and the user cache and then starts the chat
 * account login. The page reports success and closes only when an HxLoginEvent arrives on RxBus,
 * in the subscriber set up in initViews. Register, forgot-password and phone-binding pages are
 * opened for results with the shared extras Bundle, and their results feed back into
 * loginWithPassword or onLoginSuccess.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.BindOtherPlatEntity;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.SubscriptionConfigEntity;
import com.evnorex.firsthouse.entity.SubscriptionEvent;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.im.cache.UserCacheManager;
import com.evnorex.firsthouse.im.chat.ChatManager;
import com.evnorex.firsthouse.im.chat2.HxAccountManager;
import com.evnorex.firsthouse.im.entity.HxLoginEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.CodeCountdown;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.Md5Util;
import com.evnorex.firsthouse.util.PhoneValidator;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.EditTextWithDelete;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.functions.Action1;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as the checked-change listener for both checkboxes; onCheckedChanged tells them apart by
 * object identity.
 */
public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.view_title_line)
    View viewTitleLine;

    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.edit_sms_code)
    EditText editSmsCode;

    @BindView(R.id.view_sms_line)
    View viewSmsLine;

    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;

    @BindView(R.id.ry_pwd_view)
    RelativeLayout ryPwdView;

    @BindView(R.id.edit_pwd)
    EditTextWithDelete editPwd;

    @BindView(R.id.ck_show_pwd)
    CheckBox ckShowPwd;

    @BindView(R.id.ry_sms_view)
    RelativeLayout rySmsView;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.tvr_forget_password)
    TextView tvrForgetPassword;

    @BindView(R.id.ck_change_view)
    CheckBox ckChangeView;

    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;

    @BindView(R.id.iv_qq)
    ImageView ivQq;

    @BindView(R.id.ry_sso_title)
    LinearLayout rySsoTitle;

    @BindView(R.id.ry_sso)
    RelativeLayout rySso;

    /**
     * These are switch case labels in onActivityResult, which compiles only because they are final
     * fields with constant initializers; they must stay constant and distinct.
     */
    public final int requestBindPhone = 1;
    public final int requestRegister = 2;
    public final int requestForgetPassword = 3;

    /**
     * Created on the first valid send request and reused after that; it is null until then, which
     * onDestroy checks.
     */
    private CodeCountdown smsCountDown;

    /**
     * Holds the launch extras, or an empty Bundle when there are none, and is passed to every
     * child page. Keys put into it ("title", "auth") stay in it, so they travel with later
     * launches too.
     */
    private Bundle extras;

    /*友盟分享SDK*/
    private UMShareAPI shareApi = null;

    /**
     * Sent as "channelitem" with every login request; it stays empty when the launch extras have
     * no "channel" key.
     */
    private String channel = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    /**
     * 加载页面
     */
    private void initViews() {

        // Replacing a null Bundle lets later putString/putSerializable calls and openForResult
        // always have a Bundle to use.
        extras = getIntent().getExtras();
        if (null == extras) {
            extras = new Bundle();
        }
        if (extras.containsKey("channel")) {
            channel = extras.getString("channel");
        }

        shareApi = UMShareAPI.get(this);

        showTitle("快速登录");
        toolbar.setOnMenuItemClickListener(this);
        // Prefills the phone field from getDistrict(), which onLoginSuccess fills from
        // getUser_app_secretkey and a failed chat login clears.
        editPhone.setText(appSettings.getDistrict());

        ckShowPwd.setOnCheckedChangeListener(this);
        ckChangeView.setOnCheckedChangeListener(this);

        // Every login path ends in this handler: onLoginSuccess only starts the chat login, and
        // the page closes from here on success.
        rxManager.add(RxBus.getInstance().subscribe(HxLoginEvent.class, new Action1<HxLoginEvent>() {
            @Override
            public void call(HxLoginEvent event) {
                LogUtil.logInfo("HxLoginEvent---" + event.isLoginSucess());
                if (event.isLoginSucess()) {
                    // The success work shows a toast and closes the page, so it moves to the UI
                    // thread; the failure branch runs on whatever thread delivered the event.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("登录成功");
                            // 1001 is the result code that LoginUtil.onActivityResult tests before
                            // calling onLoggedIn.
                            setResultCode(1001);
                            RxBus.getInstance().post(new LoginEvent());
                            /*订阅消息处理*/
                            fetchSubscriptionConfig();
                            RxBus.getInstance().post(new SubscriptionEvent(appSettings.getChannel()));
                            // closePage follows the config request right away; that request's
                            // callback only writes the disk cache and does not touch views.
                            closePage();
                        }
                    });
                } else {
                    // Rolls back exactly the settings onLoginSuccess wrote, so getLoginEntity() is
                    // null again and LoginUtil treats the user as logged out. Province goes back
                    // to "1", not to an empty string.
                    appSettings.setLoginEntity(null);
                    appSettings.setToken("");
                    appSettings.setImageCacheUrl("");
                    appSettings.setDistrict("");
                    appSettings.setProvince("1");
                    appSettings.setTempToken("");
                    appSettings.setLatitude("");
                }
            }

        }));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The else branch assumes that ckChangeView is the only other sender.
        if (buttonView == ckShowPwd) {
            if (isChecked) {
                ckShowPwd.setButtonDrawable(R.mipmap.login_icon_eye_selected);
                editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                ckShowPwd.setButtonDrawable(R.mipmap.login_icon_eye);
                editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back at the end; for
            // example, "abc123" puts the selection at 6.
            editPwd.setSelection(editPwd.length());
        } else {
            // Checked hides ryPwdView and shows rySmsView and the forgot-password link. onClick
            // reads that link's visibility to pick password login, so these three must change
            // together.
            if (isChecked) {
                showTitle("密码登录");
                ckChangeView.setText("快速登录");
                ryPwdView.setVisibility(View.GONE);
                rySmsView.setVisibility(View.VISIBLE);
                tvrForgetPassword.setVisibility(View.VISIBLE);
            } else {
                showTitle("快速登录");
                ckChangeView.setText("密码登录");
                ryPwdView.setVisibility(View.VISIBLE);
                rySmsView.setVisibility(View.GONE);
                tvrForgetPassword.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only action_register does anything, but true is returned for every item, so other items
        // are consumed with no action.
        switch (item.getItemId()) {
            case R.id.action_register:
                openForResult(RegisterActivity.class, requestRegister, extras);
                break;
        }
        return true;
    }

    @OnClick({R.id.tv_sms_code, R.id.btn_login, R.id.tvr_forget_password, R.id.iv_weixin, R.id.iv_qq})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sms_code:
                sendSmsCode();
                break;
            case R.id.btn_login:

                // The forgot-password link is visible only while ckChangeView is checked. In the
                // initial unchecked state the link is GONE, so the button sends an SMS-code login.
                if (tvrForgetPassword.getVisibility() == View.VISIBLE)
                    loginWithPassword();
                else
                    loginWithSmsCode();
                break;
            case R.id.tvr_forget_password:
                // Written into the shared extras, so "title" also goes along with later register
                // or bind-phone launches.
                extras.putString("title", "找回密码");
                openForResult(ForgetPassWordActivity.class, requestForgetPassword, extras);
                break;
            case R.id.iv_weixin:
                // Authorization starts only if the client app is installed. Its result comes to
                // oauthListener, which depends on onActivityResult forwarding to shareApi.
                if (shareApi.isInstall(this, SHARE_MEDIA.WEIXIN))
                    shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, oauthListener);
                else
                    SnackbarUtils.showToast("您未安装微信，请先安装微信");
                break;
            case R.id.iv_qq:
                if (shareApi.isInstall(this, SHARE_MEDIA.QQ))
                    shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, oauthListener);
                else
                    SnackbarUtils.showToast("您未安装QQ，请先安装QQ");
                break;
        }
    }

    /**
     * 授权回调
     */
    private UMAuthListener oauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Authorization is the first of two steps; success here requests the profile, which
        // arrives in userInfoListener.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
            LogUtil.logInfo("Authorize succeed-----------------" + share_media.toString());
            LogUtil.logInfo("授权信息--------------" + data.keySet());
            /*获取用户信息*/
            shareApi.getPlatformInfo(LoginActivity.this, share_media, userInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            LogUtil.logInfo("Authorize fail-----------------" + share_media.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            LogUtil.logInfo("Authorize cancel-----------------" + share_media.toString());
        }
    };

    /**
     * 获取用户信息回调
     */
    private UMAuthListener userInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
            LogUtil.logInfo("getUserInfo succeed-----------------" + share_media.toString());
            LogUtil.logInfo("用户信息--------------" + data.keySet());

            /*第三方登录*/
            HashMap<String, String> params = new HashMap<>();
            // Keys missing from the profile map become null values in params.
            params.put("userName", data.get("screen_name"));
            params.put("headImg", data.get("profile_image_url"));
            params.put("openId", data.get("openid"));
            // Any platform other than WEIXIN is labelled "QQ"; onClick only starts these two.
            if (share_media == SHARE_MEDIA.WEIXIN) {
                params.put("platName", "weChart");
            } else {
                params.put("platName", "QQ");
            }
            params.put("channelitem", channel);
            thirdPartyLogin(params, data.get("openid"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            LogUtil.logInfo(share_media.toString() + "--------getUserInfo fail-------------" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            LogUtil.logInfo(share_media.toString() + "--------getUserInfo cancel");
        }
    };

    /**
     * 第三方登录
     */
    private void thirdPartyLogin(final HashMap<String, String> params, String openId) {
        OkGo.<BaseResponse<BindOtherPlatEntity>>post(ApiConfig.bindOtherPlatUrl())
                .tag(this).params(params).execute(new LoadingCallback<BaseResponse<BindOtherPlatEntity>>(this) {
            @Override
            public void onSuccess(BaseResponse<BindOtherPlatEntity> data, Call call, Response response) {
                handleLoginResponse(data, call, response);
            }

            public void handleLoginResponse(BaseResponse<BindOtherPlatEntity> response,
                                            Call call, okhttp3.Response raw) {
                // A user with no phone number, or no user at all, means the third-party account is
                // not yet tied to a phone.
                LoginEntity entity = response.data.getUserInfo();
                if (null == entity || TextUtils.isEmpty(entity.getUser_phone())) {
                    // HashMap is Serializable, so the auth params go into extras for
                    // BindingPhoneActivity. On RESULT_OK it returns the user as "user_info",
                    // handled in onActivityResult.
                    extras.putSerializable("auth", params);
                    openForResult(BindingPhoneActivity.class, requestBindPhone, extras);
                } else {
                    onLoginSuccess(entity);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only a toast is shown; the user can start the flow again from the same buttons.
                showToast(e.getMessage());
            }
        });
    }

    private void sendSmsCode() {
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
        } else {
            // A single countdown per activity, built with the code label, a seconds format and 60.
            // Repeat requests reset it before sending.
            if (null == smsCountDown)
                smsCountDown = new CodeCountdown(tvSmsCode, "%s秒后重新获取", 60);
            else
                smsCountDown.reset();
            // The countdown passes itself as the first argument along with the validated phone
            // number.
            smsCountDown.requestVerifyCode(smsCountDown, phone);
        }
    }

    private void loginWithPassword() {

        final String phone = editPhone.getText().toString().trim();
        // The password is trimmed before the checks, so " 12345 " becomes 5 characters and fails
        // the 6-character minimum.
        String password = editPwd.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else if (password.length() < 6) {
            showToast("密码不能低于6位");
        } else {
            // The password is sent as its MD5 hash, never as typed; "channelitem" carries the
            // launch channel.
            OkGo.<BaseResponse<LoginEntity>>post(ApiConfig.loginUrl()).tag(this)
                    .params("telephone", phone)
                    .params("password", Md5Util.md5(password))
                    .params("channelitem", channel)
                    .execute(new LoadingCallback<BaseResponse<LoginEntity>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<LoginEntity> data, Call call, Response response) {
                            handleLoginResponse(data, call, response);
                        }

                        public void handleLoginResponse(BaseResponse<LoginEntity> response,
                                                        Call call, okhttp3.Response raw) {
                            // The page stays open here; it closes only once the chat login reports
                            // back through HxLoginEvent.
                            onLoginSuccess(response.data);

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Same phone checks as password login, then the SMS code is sent unchanged with no length
     * check.
     */
    private void loginWithSmsCode() {

        final String phone = editPhone.getText().toString().trim();
        String smsCode = editSmsCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入验证码");
        } else {
            OkGo.<BaseResponse<LoginEntity>>post(ApiConfig.verifyLoginUrl()).tag(this)
                    .params("telephone", phone)
                    .params("verify_code", smsCode)
                    .params("channelitem", channel)
                    .execute(new LoadingCallback<BaseResponse<LoginEntity>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<LoginEntity> data, Call call, Response response) {
                            handleLoginResponse(data, call, response);
                        }

                        public void handleLoginResponse(BaseResponse<LoginEntity> response,
                                                        Call call, okhttp3.Response raw) {
                            onLoginSuccess(response.data);

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * 登录成功
     *
     * @param loginEntity 用户信息
     */
    private void onLoginSuccess(LoginEntity loginEntity) {

        // 存储用户信息到缓存
        UserCacheManager.save(loginEntity.getHxid(), loginEntity.getUser_name(),
                loginEntity.getUser_head(), loginEntity.getUser_phone());

        // 若已登录环信，先退出
        if (ChatManager.getInstance().isLoggedIn()) {
            // Any existing chat session is logged out before the new account's settings are
            // written and its chat login begins.
            ChatManager.getInstance().logout(true, null);
        }

        // Runs before the new values are written; moving it later would wipe them.
        clearSessionData();

        // This set, plus latitude, is what the failure branch in initViews clears, so both lists
        // must be kept in step.
        appSettings.setLoginEntity(loginEntity);
        appSettings.setToken(loginEntity.getUser_phone());
        appSettings.setImageCacheUrl(loginEntity.getUser_pw());
        appSettings.setDistrict(loginEntity.getUser_app_secretkey());

        appSettings.setTempToken(loginEntity.getToken());
        appSettings.setProvince(loginEntity.getSubscribe());

        LoginEntity.CooperationInfoEntity cooperationInfo = loginEntity.getCooperationInfo();
        if (null != cooperationInfo) {

            // Latitude is written only when cooperation info is present; otherwise this method
            // leaves it as it was.
            appSettings.setLatitude(cooperationInfo.getCooperationStatus());
        }
        // This is the last step. Its outcome comes back asynchronously as an HxLoginEvent, whose
        // handler closes the page or rolls these settings back.
        new HxAccountManager().loginToHuanxin(loginEntity.getHxid(), loginEntity.getHxPwd());
    }

    /*获取订阅消息配置*/
    private void fetchSubscriptionConfig() {
        // Fetches the subscription config and caches it as JSON under subscriptionConfigKey; it is
        // called only after a successful login.
        OkGo.<BaseResponse<SubscriptionConfigEntity>>post(ApiConfig.subscribeConfigUrl())
                .tag(this).execute(new ApiCallback<BaseResponse<SubscriptionConfigEntity>>() {
            @Override
            public void onSuccess(BaseResponse<SubscriptionConfigEntity> data,
                                  Call call, okhttp3.Response raw) {
                handleSubscriptionResponse(data, call, raw);
            }

            public void handleSubscriptionResponse(BaseResponse<SubscriptionConfigEntity> response,
                                                   Call call, okhttp3.Response raw) {
                // 获取订阅配置成功，缓存数据
                try {
                    // An IOException only prints a stack trace, so the login still completes
                    // without a cached config.
                    DiskCache diskCache = new DiskCache(LoginActivity.this);
                    diskCache.put(CacheKeys.subscriptionConfigKey,
                            JsonUtils.toJson(response.data));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are left entirely to ApiCallback's default handling.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        /**使用SSO授权必须添加如下代码 */
        shareApi.onActivityResult(requestCode, resultCode, intent);
        // shareApi gets every result before the switch, including request codes this class never
        // uses.
        switch (requestCode) {
            case requestBindPhone:
                if (resultCode == RESULT_OK)
                    onLoginSuccess((LoginEntity) intent.getExtras().getParcelable("user_info"));
                break;

            case requestRegister:
                if (resultCode == RESULT_OK) {
                    /*注册成功自动登录*/
                    Bundle extras = intent.getExtras();
                    editPhone.setText(extras.getString("telephone"));
                    editPwd.setText(extras.getString("password"));
                    loginWithPassword();
                }
                break;

            case requestForgetPassword:
                if (resultCode == RESULT_OK) {
                    /*找回密码成功自动登录*/
                    Bundle extras = intent.getExtras();
                    editPhone.setText(extras.getString("telephone"));
                    editPwd.setText(extras.getString("password"));
                    loginWithPassword();
                }
                break;
        }


    }

    @Override
    protected void onDestroy() {
        // The countdown exists only if an SMS code was requested, so it is reset only in that
        // case.
        if (null != smsCountDown)
            smsCountDown.reset();
        super.onDestroy();
    }
}
