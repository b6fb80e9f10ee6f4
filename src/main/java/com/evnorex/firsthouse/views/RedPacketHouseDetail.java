/*
 * Renders one red-packet card from a RedPacketEntity and handles claiming it. showPacket hides or
 * shows the whole view, fills the text fields, and shows exactly one action area based on the
 * entity's status code. onClick dispatches taps by view id and by that stored status. getRedPacket
 * either shows a login prompt or posts a claim request, and the response is fed back into
 * showPacket. In the countdown state, two CountdownView timers share the remainDays field: one
 * counts down to the claimable state, and the other updates the day label.
 */
package com.evnorex.firsthouse.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginActivity;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.RedPacketEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.evnorex.firsthouse.views.dialog.ShareRedPacketDialog;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class RedPacketHouseDetail extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money_symbol)
    TextView tvMoneySymbol;
    @BindView(R.id.tv_red_packet_money)
    TextView tvRedPacketMoney;
    @BindView(R.id.tv_red_packet_title)
    TextView tvRedPacketTitle;
    @BindView(R.id.tv_red_packet_time)
    TextView tvRedPacketTime;
    @BindView(R.id.iv_red_packet_already)
    ImageView ivRedPacketAlready;
    @BindView(R.id.ib_red_packet_use)
    ImageButton ibRedPacketUse;
    @BindView(R.id.ly_red_packet_use)
    LinearLayout lyRedPacketUse;
    @BindView(R.id.progressBar)
    ColorArcProgressBar progressBar;
    @BindView(R.id.ib_red_packet_get)
    ImageButton ibRedPacketGet;
    @BindView(R.id.ly_red_packet_get)
    LinearLayout lyRedPacketGet;
    @BindView(R.id.ly_red_packet)
    LinearLayout lyRedPacket;
    @BindView(R.id.layout_red_packet)
    LinearLayout layoutRedPacket;
    @BindView(R.id.ib_red_packet_count_down)
    ImageButton ibRedPacketCountDown;
    @BindView(R.id.ly_red_packet_count_down)
    LinearLayout lyRedPacketCountDown;
    @BindView(R.id.count_down)
    CountdownView countDown;
    @BindView(R.id.tv_count_down_day)
    TextView tvCountDownDay;
    @BindView(R.id.tv_red_packet_info)
    TextView tvRedPacketInfo;
    @BindView(R.id.iv_red_packet_no)
    ImageView ivRedPacketNo;
    @BindView(R.id.ib_red_packet_no)
    ImageButton ibRedPacketNo;
    @BindView(R.id.ly_red_packet_no)
    LinearLayout lyRedPacketNo;
    /**
     * Kept for inflation, dialogs and starting activities; getRedPacket casts it to Activity, so a
     * claim only works when the view is hosted in an Activity context.
     */
    private Context context;
    private View rootView;
    /**
     * Last entity accepted by showPacket; getRedPacket reads its hongbaoId, and a successful claim
     * replaces it with the server's copy.
     */
    private RedPacketEntity redPacket;
    private String shareText;
    /**
     * Whole days left in the countdown state; showPacket sets it and the day timer's end callback
     * decrements it.
     */
    private int remainDays;
    /**
     * Status code of the shown entity, read by onClick to decide what a tap on the whole card
     * does.
     */
    private int status;

    /**
     * Optional; when null, taps that would report a use do nothing.
     */
    private OnUseListener useListener;

    public OnUseListener getUseListener() {
        return useListener;
    }

    public void setUseListener(OnUseListener useListener) {
        this.useListener = useListener;
    }

    public RedPacketHouseDetail(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RedPacketHouseDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RedPacketHouseDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflating with this as root attaches the layout to this view, so rootView is this view;
     * calling showPacket with null keeps the card hidden until real data arrives.
     */
    private void initView() {
        rootView = View.inflate(context, R.layout.layout_red_packet_house_detail, this);
        ButterKnife.bind(this, rootView);
        showPacket(null, "");
    }

    /**
     * Every call starts by hiding all four action areas and the info text, so one status's layout
     * never leaks into the next render.
     */
    public void showPacket(final RedPacketEntity entity, String shareText) {
        // A null entity, or a money value that is empty or exactly "0", hides the card and leaves
        // redPacket, shareText and status unchanged.
        if (entity == null || TextUtils.isEmpty(entity.getMoney()) || TextUtils.equals(entity.getMoney(), "0")) {
            rootView.setVisibility(GONE);
            return;
        }
        LogUtil.logInfo(entity.toString());
        this.shareText = shareText;
        this.redPacket = entity;
        tvRedPacketMoney.setText(entity.getMoney());
        tvRedPacketInfo.setText(entity.getUseText());
        tvRedPacketTitle.setText(entity.getName());
        tvRedPacketTime.setText("领用：" + entity.getLTime());
        rootView.setVisibility(VISIBLE);
        lyRedPacketUse.setVisibility(GONE);
        lyRedPacketGet.setVisibility(GONE);
        lyRedPacketCountDown.setVisibility(GONE);
        lyRedPacketNo.setVisibility(GONE);
        tvRedPacketInfo.setVisibility(GONE);
        // Cleared so a day count from an earlier countdown render does not survive into a
        // different status.
        remainDays = 0;
        status = entity.getHStatus();
        switch (status) {
            case 1://点击领取
                lyRedPacketGet.setVisibility(VISIBLE);
                tvRedPacketInfo.setVisibility(VISIBLE);
                tvRedPacketInfo.setBackgroundColor(Color.parseColor("#fff4eb"));
                int activeColor = Color.parseColor("#ff3636");
                tvRedPacketInfo.setTextColor(activeColor);
                tvRedPacketInfo.setTextColor(activeColor);
                tvRedPacketMoney.setTextColor(activeColor);
                tvMoneySymbol.setTextColor(activeColor);
                // The count string loses its percent signs before parsing, e.g. "45%" becomes
                // 45.0f; a null or non-numeric count throws out of showPacket.
                progressBar.setCurrentValues(Float.parseFloat(entity.getCount().replace("%", "")));
                break;
            case 2:
                // In this state the time label shows the validity time instead of the claim time.
                tvRedPacketTime.setText("有效：" + entity.getUTime());
                lyRedPacketUse.setVisibility(VISIBLE);
                break;
            case 3://倒计时
                // With an empty countdown string, the card stays visible but no action area is
                // shown.
                if (!TextUtils.isEmpty(entity.getCountdown())) {
                    tvRedPacketInfo.setVisibility(VISIBLE);
                    int noneColor = Color.parseColor("#999999");
                    tvRedPacketInfo.setBackgroundColor(Color.parseColor("#eeeeee"));
                    tvRedPacketInfo.setTextColor(noneColor);
                    tvRedPacketMoney.setTextColor(noneColor);
                    tvMoneySymbol.setTextColor(noneColor);
                    lyRedPacketCountDown.setVisibility(VISIBLE);
                    // The countdown arrives in seconds; e.g. 90000 s gives 90,000,000 ms, and
                    // integer division by 86,400,000 ms gives remainDays = 1.
                    long duration = Long.parseLong(entity.getCountdown()) * 1000;
                    remainDays = (int) (duration / (1000 * 60 * 60 * 24));
                    // When less than a full day remains, the day label and day timer are skipped
                    // and only countDown runs.
                    if (remainDays > 0) {
                        tvCountDownDay.setText("还剩" + remainDays + "天");
                        startDayCountdown(duration);
                    }
                    countDown.start(Long.parseLong(entity.getCountdown()) * 1000);
                    countDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            entity.setHStatus(1);
                            showPacket(entity, shareText);
                        }
                    });
                }
                break;
            case 4:
                lyRedPacketNo.setVisibility(VISIBLE);
                break;
            default:
                // Any status other than 1–4 hides the whole card.
                rootView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Times the fractional day left over after the whole days; with 90,000,000 ms and remainDays =
     * 1, leftTimeMills = 3,600,000 ms, and when it ends the label drops to "还剩" with no number.
     */
    private void startDayCountdown(long daysMills) {
        long leftTimeMills = daysMills - remainDays * 1000L * 60 * 60 * 24;
        if (leftTimeMills > 0) {
            // This CountdownView is never added to the layout; it only serves as a timer and ends
            // once per call.
            CountdownView countdownView = new CountdownView(context);
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    remainDays--;
                    if (remainDays <= 0) {
                        tvCountDownDay.setText("还剩");
                    } else {
                        tvCountDownDay.setText("还剩" + remainDays + "天");
                    }
                }
            });
            countdownView.start(leftTimeMills);
        }
    }

    @OnClick({R.id.layout_red_packet, R.id.ib_red_packet_use, R.id.ib_red_packet_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_red_packet:
                // A tap on the card body claims in status 1 and reports use in status 2; in other
                // statuses it does nothing.
                switch (status) {
                    case 1:
                        getRedPacket();
                        break;
                    case 2:
                        if (useListener != null) {
                            useListener.onUse();
                        }
                        break;
                }
                break;
            case R.id.ib_red_packet_use:
                if (useListener != null) {
                    useListener.onUse();
                }
                break;
            // The claim button calls getRedPacket whatever the current status is.
            case R.id.ib_red_packet_get:
                getRedPacket();
                break;
        }
    }

    /**
     * Claims the shown packet for the logged-in user; without a stored login entity, no request is
     * sent.
     */
    private void getRedPacket() {
        AppSettings settings = Treasure.get(context, AppSettings.class);
        if (settings.getLoginEntity() == null) {
            final MyDialog dialog = new MyDialog(context);
            dialog.theme = DialogFactory.createDefaultDialogStyle();
            dialog.themeStyle = R.style.dialog_common;
            dialog.show(context, "", context.getString(R.string.login_red_packet_hint), true, false, new MyDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v, int which) {
                    dialog.dismissDialog();
                    // Only button index 1 opens the login screen; any other button just closes the
                    // prompt.
                    if (which == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("channel", "61");
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent, bundle);
                    }
                }
            });
            return;
        }
        // Posts redPacket's hongbaoId; the callback runs on success or error and updates this
        // view.
        OkGo.<BaseResponse<RedPacketEntity>>post(ApiConfig.getHongbaoUrl())
                .tag(this)
                .params("hongbaoId", redPacket.getHongbaoId())
                .execute(new LoadingCallback<BaseResponse<RedPacketEntity>>((Activity) context) {
                    @Override
                    public void onSuccess(BaseResponse<RedPacketEntity> redPacketEntityBaseResponse, Call call, Response response) {
                        // The server's entity replaces the local one and is rendered again, so the
                        // card shows the status the server returned.
                        redPacket = redPacketEntityBaseResponse.data;
                        showPacket(redPacket, shareText);
                        // A returned status of 2 shows a share dialog and closes it after 3000 ms;
                        // the isShowing check covers a dialog the user already closed.
                        if (redPacket.getHStatus() == 2) {
                            final ShareRedPacketDialog dialog = new ShareRedPacketDialog(context, redPacket.getMoney(), shareText);
                            dialog.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }, 3000);
                        } else {
                            // Any other returned status is reported only through the server's tips
                            // text.
                            SnackbarUtils.showToast(redPacketEntityBaseResponse.tips);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Calling the superclass first keeps LoadingCallback's own error handling
                        // before the message toast.
                        super.onError(call, response, e);
                        SnackbarUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Callback fired when the user chooses to use a packet in status 2, either from the use button
     * or from the card body.
     */
    public interface OnUseListener {
        void onUse();
    }
}
