/*
 * Drives the signed-in user's profile screen: it shows either a logged-out prompt or the user's
 * avatar and name, and routes each tapped entry to its screen. loadData fetches the user-center
 * URL config in the background, fills the header from userManager, and subscribes to LoginEvent so
 * a later login redraws the header. The loggedIn flag and loginEntity set by refreshLoginState
 * decide in onClick whether a tap opens its screen or LoginActivity. Entries backed by web pages
 * also need a bound phone number and the fetched centerConfig, and they re-request the config if
 * it has not arrived yet.
 */
package com.evnorex.firsthouse.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.BindingPhoneActivity;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.activity.MyHouseNewsCommentListActivity;
import com.evnorex.firsthouse.activity.MyOrderListActivity;
import com.evnorex.firsthouse.activity.PersonalInfoActivity;
import com.evnorex.firsthouse.activity.RedPacketListActivity;
import com.evnorex.firsthouse.activity.SettingActivity;
import com.evnorex.firsthouse.activity.WebViewActivity;
import com.evnorex.firsthouse.activity.live.LiveNormalListActivity;
import com.evnorex.firsthouse.activity.mycollect.MyCollectActivity;
import com.evnorex.firsthouse.activity.myqa.MyQAActivity;
import com.evnorex.firsthouse.activity.video.MyVideoListActivity;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.LazyFragment;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.MyCenterConfigEntity;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.views.MaskedCharSequence;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MyFragment extends LazyFragment {
    /**
     * The view fields below are assigned by ButterKnife.bind in onCreateView and set back to null
     * on unbind, so they can be touched only while the view exists.
     */
    @BindView(R.id.iv_user_head_my)
    ImageView ivUserHeadMy;
    @BindView(R.id.tv_not_login_my)
    TextView tvNotLoginMy;
    @BindView(R.id.tv_userName_my)
    TextView tvUserNameMy;
    @BindView(R.id.ll_has_logged_on_my)
    LinearLayout llHasLoggedOnMy;
    @BindView(R.id.tv_no_login)
    TextView tvNoLogin;
    @BindView(R.id.rl_user_info_my)
    RelativeLayout rlUserInfoMy;
    @BindView(R.id.tv_collect_my)
    TextView tvCollectMy;
    @BindView(R.id.ly_collect_my)
    LinearLayout lyCollectMy;
    @BindView(R.id.tv_red_packet_my)
    TextView tvRedPacketMy;
    @BindView(R.id.ly_red_packet_my)
    LinearLayout lyRedPacketMy;
    @BindView(R.id.tv_order_my)
    TextView tvOrderMy;
    @BindView(R.id.ly_order_my)
    LinearLayout lyOrderMy;
    @BindView(R.id.tv_entrust_my)
    TextView tvEntrustMy;
    @BindView(R.id.tv_my_trade)
    TextView tvMyTrade;
    @BindView(R.id.tv_record_my)
    TextView tvRecordMy;
    @BindView(R.id.tv_calculator_my)
    TextView tvCalculatorMy;
    @BindView(R.id.tv_invitation_code_my)
    TextView tvInvitationCodeMy;
    @BindView(R.id.tv_collect_icon)
    ImageView tvCollectIcon;
    @BindView(R.id.tv_red_packet_icon)
    ImageView tvRedPacketIcon;
    @BindView(R.id.tv_order_icon)
    ImageView tvOrderIcon;
    @BindView(R.id.tv_comment_my)
    TextView tvCommentMy;
    @BindView(R.id.tv_qa_my)
    TextView tvQaMy;
    @BindView(R.id.tv_video_my)
    TextView tvVideoMy;
    @BindView(R.id.view_live_line)
    View viewLiveLine;
    @BindView(R.id.tv_live_my)
    TextView tvLiveMy;
    @BindView(R.id.tv_setting_my)
    TextView tvSettingMy;
    /**
     * Holds the result of the last refreshLoginState call; onClick tests this flag instead of
     * asking userManager again, so it is only as current as the last refresh.
     */
    private boolean loggedIn = false;
    /**
     * Assigned only on the logged-in branch and never cleared, so it may hold an earlier user
     * after logout; onClick reads it only while loggedIn is true.
     */
    private LoginEntity loginEntity;
    /**
     * Stays null until the first config request succeeds, and can still be null afterwards if the
     * response carries no data; each web-page entry checks it before use.
     */
    private MyCenterConfigEntity centerConfig;
    /**
     * Holds the LoginEvent subscription so onDestroyView can drop it when the view goes away.
     */
    private CompositeSubscription subscriptions2 = new CompositeSubscription();
    /**
     * Applied only when the name label shows a phone number, so the screen draws a masked copy
     * while the TextView still holds the full number.
     */
    private TransformationMethod phoneMask = new TransformationMethod() {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // Builds a fresh MaskedCharSequence over the source each time the TextView asks for
            // its display text, passing 3 and 6 through.
            return new MaskedCharSequence(source, 3, 6);
        }

        // Left empty because masking does not depend on focus.
        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding has to come first, because loadData and onClick both use the bound views and the
        // click wiring.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        // The config fetch starts first and runs asynchronously; the header is filled at once from
        // userManager without waiting for it.
        super.loadData();
        loadCenterConfig();
        refreshLoginState();
        // Subscribing here means each later LoginEvent redraws the header without this fragment
        // being reloaded.
        resetState();
    }

    /**
     * Adds one LoginEvent subscription per call; each event runs refreshLoginState on the
     * fragment.
     */
    private void resetState() {
        subscriptions2.add(RxBus.getInstance()
                .subscribe(LoginEvent.class, new Action1<LoginEvent>() {
                    @Override
                    public void call(LoginEvent event) {
                        refreshLoginState();
                    }
                }));
    }

    /**
     * Public so outside code can force a redraw; it also runs on each LoginEvent and when the
     * personal-info screen returns with request code 1004.
     */
    public void refreshLoginState() {
        // The live entry and its divider line are shown or hidden together, following
        // userManager.isLiveOpen.
        tvLiveMy.setVisibility(userManager.isLiveOpen() ? View.VISIBLE : View.GONE);
        viewLiveLine.setVisibility(userManager.isLiveOpen() ? View.VISIBLE : View.GONE);
        // The default head image is set before the branch, so a logged-out header never keeps the
        // previous user's avatar; the logged-in branch then replaces it through showUserInfo.
        ImageLoader.loadResource(ivUserHeadMy, R.mipmap.user_icon_head);
        // A null login entity is the only sign of being logged out; both prompts show and the
        // logged-in block is hidden.
        if (userManager.getLoginEntity() == null) {
            tvNotLoginMy.setVisibility(View.VISIBLE);
            tvNoLogin.setVisibility(View.VISIBLE);
            llHasLoggedOnMy.setVisibility(View.GONE);
            this.loggedIn = false;
        } else {
            loginEntity = userManager.getLoginEntity();
            tvNotLoginMy.setVisibility(View.GONE);
            tvNoLogin.setVisibility(View.GONE);
            llHasLoggedOnMy.setVisibility(View.VISIBLE);
            showUserInfo();
            this.loggedIn = true;
        }
    }

    /**
     * Reads loginEntity, so it may run only after refreshLoginState has assigned it.
     */
    private void showUserInfo() {
        ImageLoader.loadHead(ivUserHeadMy, loginEntity.getUser_head());
        // With no user name the phone number is shown instead. For example, a user with no name
        // and a phone number gets the number drawn through phoneMask.
        if (TextUtils.isEmpty(loginEntity.getUser_name())) {
            tvUserNameMy.setText(loginEntity.getUser_phone());
            tvUserNameMy.setTransformationMethod(phoneMask);
        } else {
            tvUserNameMy.setText(loginEntity.getUser_name());
            // The mask is cleared on purpose: the same TextView is reused across refreshes, and
            // without this a name would still be masked after an earlier phone display.
            tvUserNameMy.setTransformationMethod(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes the held subscriptions but leaves the composite usable, so a later
        // loadData on a new view can add to it again.
        if (subscriptions2 != null && !subscriptions2.isUnsubscribed())
            subscriptions2.clear();
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    /**
     * Each gated entry goes to LoginActivity with request code 1001 when loggedIn is false; the
     * calculator and settings entries open without any login check.
     */
    @Override
    @OnClick({R.id.tv_not_login_my, R.id.rl_user_info_my, R.id.ly_collect_my, R.id.ly_red_packet_my, R.id.tv_comment_my, R.id.tv_qa_my,
            R.id.ly_order_my, R.id.tv_entrust_my, R.id.tv_my_trade, R.id.tv_record_my,
            R.id.tv_calculator_my, R.id.tv_setting_my, R.id.tv_invitation_code_my, R.id.tv_video_my, R.id.tv_live_my})
    public void onClick(View view) {
        // Built fresh for every click so no extras carry over from an earlier tap.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Logged-in users go to PersonalInfoActivity with request code 1004 and their
            // LoginEntity, so onActivityResult can refresh the header when they return.
            case R.id.rl_user_info_my:
                if (loggedIn) {
                    bundle.putSerializable("user_info", loginEntity);
                    startActivityForResult2(PersonalInfoActivity.class, 1004, bundle);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.ly_collect_my:
                if (loggedIn) {
                    startActivity3(MyCollectActivity.class);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.ly_red_packet_my:
                if (loggedIn) {
                    startActivity3(RedPacketListActivity.class);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.ly_order_my:
                if (loggedIn) {
                    startActivity3(MyOrderListActivity.class);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.tv_entrust_my:
                if (loggedIn) {
                    // The phone check runs before the config check, so a user without a phone goes
                    // to BindingPhoneActivity even when the config has not loaded yet.
                    if (TextUtils.isEmpty(loginEntity.getUser_phone())) {
                        startActivity3(BindingPhoneActivity.class);
                        return;
                    }
                    // A missing config shows a try-again toast and starts a new request instead of
                    // opening a page with a null URL; a second tap after the response arrives
                    // succeeds.
                    if (centerConfig == null) {
                        showToast("请稍后再试");
                        loadCenterConfig();
                        return;
                    }
                    bundle.putString(ParamKeys.webUrl, centerConfig.getSellUrl());
                    bundle.putString("title", "我是卖家");
                    startActivity2(WebViewActivity.class, bundle);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.tv_my_trade:
                if (loggedIn) {
                    if (TextUtils.isEmpty(loginEntity.getUser_phone())) {
                        startActivity3(BindingPhoneActivity.class);
                        return;
                    }
                    if (centerConfig == null) {
                        showToast("请稍后再试");
                        loadCenterConfig();
                        return;
                    }
                    bundle.putString(ParamKeys.webUrl, centerConfig.getYuyueUrl());
                    bundle.putString("title", "二手房预约");
                    startActivity2(WebViewActivity.class, bundle);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.tv_record_my:
                if (loggedIn) {
                    if (TextUtils.isEmpty(loginEntity.getUser_phone())) {
                        startActivity3(BindingPhoneActivity.class);
                        return;
                    }
                    if (centerConfig == null) {
                        showToast("请稍后再试");
                        loadCenterConfig();
                        return;
                    }
                    bundle.putString(ParamKeys.webUrl, centerConfig.getHistoryUrl());
                    bundle.putString("title", "看房记录");
                    startActivity2(WebViewActivity.class, bundle);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.tv_comment_my:
                if (loggedIn) {
                    startActivity3(MyHouseNewsCommentListActivity.class);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.tv_qa_my:
                if (loggedIn) {
                    startActivity3(MyQAActivity.class);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.tv_video_my:
                if (loggedIn) {
                    startActivity3(MyVideoListActivity.class);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.tv_live_my:
                if (loggedIn) {
                    // LiveNormalListActivity receives type 2 in its extras.
                    bundle.putInt("type", 2);
                    startActivity2(LiveNormalListActivity.class, bundle);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            case R.id.tv_invitation_code_my:
                if (loggedIn) {
                    if (TextUtils.isEmpty(loginEntity.getUser_phone())) {
                        startActivity3(BindingPhoneActivity.class);
                        return;
                    }
                    if (centerConfig == null) {
                        showToast("请稍后再试");
                        loadCenterConfig();
                        return;
                    }
                    bundle.putString(ParamKeys.webUrl, centerConfig.getInvitationCodeUrl());
                    // The invitation page is given no title and isNeedMenu false, unlike the other
                    // three web entries, which pass a title.
                    bundle.putBoolean("isNeedMenu", false);
                    startActivity2(WebViewActivity.class, bundle);
                } else {
                    startActivityForResult3(LoginActivity.class, 1001);
                }
                break;
            // Opens the loan calculator with null as the second argument, without any login check.
            case R.id.tv_calculator_my:
                AppNavigationUtils.openLoanCalculator(getActivity(), null);
                break;
            case R.id.tv_setting_my:
                startActivity3(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the personal-info return is handled, since that screen can change the name or
            // avatar; logins are caught by the LoginEvent subscription instead.
            case 1004:
                //个人信息页面返回
                refreshLoginState();
                break;
        }
    }

    /**
     * Runs from loadData and again from any web-page entry tapped while centerConfig is null; each
     * call is a separate POST request.
     */
    private void loadCenterConfig() {
        // When the network is down, the request is skipped with a toast, centerConfig stays as it
        // was, and the web-page entries keep asking for a retry.
        if (!AppConfig.networkConnected) {
            showToast("网络不给力，请稍后再试");
            return;
        }
        // The request is tagged with this fragment so it can be told apart from other requests by
        // tag.
        PostRequest postRequest = OkGo.post(ApiConfig.userCenterConfigUrl()).tag(this);
        postRequest.execute(new ApiCallback<BaseResponse<MyCenterConfigEntity>>() {
            @Override
            public void onSuccess(BaseResponse<MyCenterConfigEntity> baseResponse, Call call, Response response) {
                handleCenterConfig(baseResponse, call, response);
            }

            public void handleCenterConfig(BaseResponse<MyCenterConfigEntity> result, Call call, Response response) {
                // The response's data replaces centerConfig as is; a response with null data
                // leaves it null, and the entries fall back to the retry path.
                centerConfig = result.data;
            }
        });
    }

}
