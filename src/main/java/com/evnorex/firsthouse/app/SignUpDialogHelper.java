/*
 * Shows a sign-up dialog for a house or group-buy and submits the entered phone number to one of
 * two endpoints. showSignUpDialog reads the stored login from AppSettings: with a non-blank stored
 * phone it shows that phone with a change link, and otherwise it shows phone and SMS-code inputs
 * whose code button validates the number and hands it to a CodeCountdown. On confirm the inputs
 * are checked, then type 7 goes to submitSignUpWithCode and every other type to submitSignUp, each
 * posting with OkGo. A successful reply dismisses the dialog, passes the returned LoginEntity to
 * saveLoginInfo and shows a toast that depends on the type.
 */
package com.evnorex.firsthouse.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.im.cache.UserCacheManager;
import com.evnorex.firsthouse.im.chat2.HxAccountManager;
import com.evnorex.firsthouse.im.chat.ChatManager;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.CodeCountdown;
import com.evnorex.firsthouse.util.PhoneValidator;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报名
 */

public class SignUpDialogHelper {

    /**
     * Any type other than 4 needs houseId, since submitSignUp refuses to post without it. Called
     * with type 4, this overload leaves tuanId null, so the request is refused with a toast.
     */
    public static void show(Context context, int dialogType, String houseId, String mnUserId) {
        showSignUpDialog(context, dialogType, houseId, null, mnUserId);
    }

    /**
     * Group sign-up by tuanId alone: type 4 makes submitSignUp check and send only tuanId, so the
     * null houseId does no harm. mnUserId is null and is still put into the request.
     */
    public static void show(Context context, String tuanId) {
        showSignUpDialog(context, 4, null, tuanId, null);
    }


    /**
     * This is also type 4, so houseId reaches submitSignUp, but only tuanId is checked and sent;
     * houseId goes into the request only for other types.
     */
    public static void show(Context context, String houseId, String tuanId) {
        showSignUpDialog(context, 4, houseId, tuanId, null);
    }

    /**
     * 报名dialog
     */
    public static void showSignUpDialog(final Context context, final int type, final String houseId, final String tuanId, final String mnUserId) {
        // isLogged becomes 1 only when a login is stored and its phone is not blank. A stored
        // login with a blank phone is treated like no login, so the phone and SMS inputs are
        // shown.
        int isLogged;
        String phone = null;
        String name = null;

        AppSettings settings = Treasure.get(context, AppSettings.class);
        if (settings.getLoginEntity() != null) {
            LoginEntity loginEntity = settings.getLoginEntity();
            phone = loginEntity.getUser_phone();
            name = loginEntity.getUser_name();
            isLogged = StringUtils2.isBlank(phone) ? 0 : 1;
        } else {
            isLogged = 0;
        }

        final MyDialog dialog = new MyDialog(context);
        dialog.theme = DialogFactory.createDefaultDialogStyle();
        dialog.themeStyle = R.style.dialog_common;

        View signUpView = LayoutInflater.from(context).inflate(R.layout.layout_sign_up_view, null);
        final EditText nameSignUpET = (EditText) signUpView.findViewById(R.id.et_name_sign_up);

        // Only types 5 and 7 show the name input. Type 7 requires a name in submitSignUpWithCode,
        // while type 5 goes through submitSignUp, which sends no name.
        if(type == 5 || type == 7) {
            nameSignUpET.setVisibility(View.VISIBLE);
        }
        final LinearLayout loggedInLayout = (LinearLayout) signUpView.findViewById(R.id.ll_sign_up_has_logged_on);
        final TextView phoneBeforeTV = (TextView) signUpView.findViewById(R.id.tv_phone_num_sign_up_has_logged_on);
        final TextView changeTV = (TextView) signUpView.findViewById(R.id.tv_change_sign_up_has_logged_on);
        final EditText phoneET = (EditText) signUpView.findViewById(R.id.et_phone_num_sign_up_not_login);
        final LinearLayout smsLayout = (LinearLayout) signUpView.findViewById(R.id.ll_sms_code_sign_up_not_login);
        final EditText smsET = (EditText) signUpView.findViewById(R.id.et_sms_code_sign_up_view);
        final TextView getSMSCodeTV = (TextView) signUpView.findViewById(R.id.tv_get_code_sign_up_view);

        // The stored user name is filled in even when the input stays hidden, with the cursor
        // placed after its last character.
        if(!TextUtils.isEmpty(name)) {
            nameSignUpET.setText(name);
            nameSignUpET.setSelection(name.length());
        }
        if (isLogged != 0) {
            if (!TextUtils.isEmpty(phone)) {
                phoneBeforeTV.setText(phone);
            }
            phoneET.setVisibility(View.GONE);
            smsLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
        } else {
            phoneET.setVisibility(View.VISIBLE);
            smsLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }

        // Switches to the not-logged-in layout. The confirm handler checks loggedInLayout's
        // visibility, not isLogged, so from then on the typed phone and SMS code are used instead
        // of the stored phone.
        changeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneET.setVisibility(View.VISIBLE);
                smsLayout.setVisibility(View.VISIBLE);
                loggedInLayout.setVisibility(View.GONE);
            }
        });

        // The typed phone is checked before any countdown starts: an empty number and a malformed
        // number each get their own toast, and no code is requested.
        getSMSCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneET.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_fail, "请输入手机号！");
                } else if (!PhoneValidator.isPhoneNumber(phone)) {
                    SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_fail, "请输入正确的手机号！");
                } else {
                    // A new CodeCountdown is created on every valid click, with the code button, a
                    // "%s seconds" pattern and 60. It is then asked to request a code for the
                    // phone.
                    CodeCountdown countdown = new CodeCountdown(getSMSCodeTV, "%s秒后重新获取", 60);
                    countdown.requestVerifyCode(countdown, phone);
                }
            }
        });

        dialog.setCustomContent(signUpView, true);
        // Button id 1 is the confirm button labelled by getSignUpButtonText, for example 降价通知我 for
        // type 1, and id 2 dismisses the dialog. A failed check returns without dismissing, so the
        // user can correct the input.
        dialog.show(context, getSignUpButtonText(type), null, true, true, new MyDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v, int buttonId) {
                if (buttonId == 1) { //确定
                    String phone;
                    String smsCode = null;
                    // In the logged-in layout the shown phone is sent with a null SMS code and no
                    // validation. Otherwise the phone must pass PhoneValidator and the code must
                    // be non-empty, checked in that order.
                    if (loggedInLayout.getVisibility() == View.VISIBLE) {//已经登录的
                        phone = phoneBeforeTV.getText().toString();
                    } else {//未登录
                        phone = phoneET.getText().toString();
                        smsCode = smsET.getText().toString();
                        if (!PhoneValidator.isPhoneNumber(phone)) {
                            SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_fail, "请输入正确的手机号！");
                            return;
                        }else if(TextUtils.isEmpty(smsCode)) {
                            SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_fail, "请输入验证码！");
                            return;
                        }
                    }
                    // Type 7 is the only type sent to the appointment endpoint with a name; all
                    // other types go to submitSignUp.
                    if(type == 7) {
                        submitSignUpWithCode(dialog, context, phone, smsCode, houseId, nameSignUpET.getText().toString());
                    } else {
                        submitSignUp(dialog, phone, smsCode, houseId, type, tuanId, mnUserId);
                    }
                } else if (buttonId == 2) { //取消
                    dialog.dismissDialog();
                }
            }
        });

    }

    /**
     * A blank name only shows a toast and posts nothing, leaving the dialog open.
     */
    private static void submitSignUpWithCode(final MyDialog dialog, Context context, String phone, String smsCode, String houseId, String name) {
        if(StringUtils2.isBlank(name)) {
            SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_fail, "请输入姓名！");
        }else {
            HashMap<String, String> params = new HashMap<>();
            params.put(ParamKeys.phone, phone);
            params.put(ParamKeys.verifyCodeParam, smsCode);
            params.put(ParamKeys.name, name);
            // houseId is sent under "esfid" here, not under "houseId" as submitSignUp does.
            params.put(ParamKeys.esfId, houseId);

            OkGo.post(ApiConfig.yuyueUrl())
                    .tag(context)
                    .params(params)
                    .execute(new ApiCallback<BaseResponse<LoginEntity>>() {
                        @Override
                        public void onSuccess(BaseResponse<LoginEntity> response, Call call, Response rawResponse) {
                            // The dialog is closed first, then saveLoginInfo stores the returned
                            // login, and the toast uses type 7's text.
                            dialog.dismissDialog();
                            saveLoginInfo(response.data);
                            SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_ok, getSignUpSuccessText(7));
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // After ApiCallback's own error handling the exception message is
                            // shown as a toast, and the dialog stays open for another try.
                            SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_fail, e.getMessage());
                        }
                    });
        }

    }

    private static void submitSignUp(final MyDialog dialog, String telephone, String smsCode, String houseId, final int type, String tuanId, String mnUserId) {
        HashMap<String, String> data = new HashMap<>();
        data.put(ParamKeys.telephone, telephone);
        // verify_code is added only for a non-blank code. A sign-up from the logged-in layout,
        // whose code is null, therefore carries no code parameter.
        if(!StringUtils2.isBlank(smsCode)) {
            data.put(ParamKeys.verifyCodeSnake, smsCode);
        }
        // The sign-up type is sent as text under "type", so 4 becomes "4".
        data.put(ParamKeys.typeKey2, String.valueOf(type));
        // mnUserId is put even when null, which happens for both show overloads that take no
        // mnUserId.
        data.put(ParamKeys.mnUserId, mnUserId);

        // Type 4 needs tuanId and every other type needs houseId. A missing one shows a toast and
        // returns before any request, leaving the dialog open. For example, show(context, "t1")
        // sends telephone, type "4", mnuserid and tuanId.
        if (type == 4) {
            if(TextUtils.isEmpty(tuanId)) {
                SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_fail, "没有获取到tuanID！");
                return;
            }else {
                data.put(ParamKeys.tuanId, tuanId);
            }
        } else{
            if(TextUtils.isEmpty(houseId)) {
                SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_fail, "没有获取到houseId！");
                return;
            }else {
                data.put(ParamKeys.houseId, houseId);
            }
        }

        // This request is tagged with DeviceConfig.context, whereas submitSignUpWithCode tags its
        // request with the dialog's context.
        OkGo.post(ApiConfig.recordTelephoneUrl())
                .tag(DeviceConfig.context)
                .params(data)
                .execute(new ApiCallback<BaseResponse<LoginEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginEntity> response, Call call, Response rawResponse) {
                        dialog.dismissDialog();
                        saveLoginInfo(response.data);
                        SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_ok, getSignUpSuccessText(type));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_fail, e.getMessage());
                    }
                });
    }

    // 按报名类型返回按钮文字
    private static String getSignUpButtonText(int type) {
        // Types 4 and 6 share one label, as do types 5 and 7. Any type outside 1 to 7, such as 0,
        // gets the default label.
        String text;
        switch (type) {
            case 1:
                text = "降价通知我";
                break;
            case 2:
                text = "开盘通知我";
                break;
            case 3:
                text = "获取优惠";
                break;
            case 4:
                text = "立即报名";
                break;
            case 5:
                text = "预约看房";
                break;
            case 6:
                text = "立即报名";
                break;
            case 7:
                text = "预约看房";
                break;
            default:
                text = "通知|报名";
                break;
        }
        return text;
    }

    /**
     * Types 1 and 2 have no case of their own, so like any unlisted type they fall through to the
     * default 设置成功！.
     */
    private static String getSignUpSuccessText(int type) {
        String text;
        switch (type) {
            case 3:
                text = "获取成功！";
                break;
            case 4:
                text = "报名成功！";
                break;
            case 5:
                text = "预约成功！";
                break;
            case 6:
                text = "报名成功！";
                break;
            case 7:
                text = "预约成功！";
                break;
            default:
                text = "设置成功！";
                break;
        }
        return text;
    }

    public static void saveLoginInfo(LoginEntity loginEntity) {

        // The user cache is written on every call, even when a login is already stored and the
        // rest of this method is skipped.
        UserCacheManager.save(loginEntity.getHxid(), loginEntity.getUser_name(), loginEntity.getUser_head(), loginEntity.getUser_phone());

        AppSettings settings = Treasure.get(SeeHouseApplication.appContext, AppSettings.class);
        // Only the first login is stored. If AppSettings already holds one, none of its fields are
        // overwritten, no chat login is attempted and no LoginEvent is posted.
        if ((settings.getLoginEntity() == null)) {
            settings.setLoginEntity(loginEntity);
            settings.setToken(loginEntity.getUser_phone());
            settings.setImageCacheUrl(loginEntity.getUser_pw());
            settings.setDistrict(loginEntity.getUser_app_secretkey());
            settings.setTempToken(loginEntity.getToken());

            LoginEntity.CooperationInfoEntity cooperationInfo = loginEntity.getCooperationInfo();
            // The cooperation status is stored only when the reply includes cooperation info;
            // otherwise the stored value is left as it was.
            if (cooperationInfo != null) {
                settings.setLatitude(cooperationInfo.getCooperationStatus());
            }

            // The chat login runs only when ChatManager reports no active login, and it uses the
            // hxid and password from the reply.
            if(!ChatManager.getInstance().isLoggedIn()) {
                new HxAccountManager().loginToHuanxin(loginEntity.getHxid(), loginEntity.getHxPwd());
            }
            // The LoginEvent is posted last, after all settings are written, so subscribers that
            // read AppSettings find the new login.
            RxBus.getInstance().post(new LoginEvent(true));
        }
    }
}
