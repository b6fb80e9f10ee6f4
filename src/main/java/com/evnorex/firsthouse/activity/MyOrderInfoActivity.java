/*
 * Shows one order, fetched by the orderId extra, and lets the user pay, ask for a refund, call the
 * order's phone number, or open the house or the ad page. loadOrderInfo posts the id and passes
 * the returned entity to showOrderInfo. That method rebuilds the screen from the numeric order
 * status and, while payment is pending, runs a countdown that re-renders the order locally as
 * closed when it ends. The pay and refund screens are started for a result: a successful result
 * reloads the order and sets dataChanged, and leaving through back or home then returns RESULT_OK
 * to the caller.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.MyOrderInfoEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.StageView;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的订单详情
 */
public class MyOrderInfoActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

  @BindView(R.id.progressActivity)
  ProgressActivity progressActivity;

  @BindView(R.id.iv_pic)
  ImageView ivPic;

  @BindView(R.id.ll_orderTimeInfo)
  LinearLayout llOrderTimeInfo;

  @BindView(R.id.tv_project_name)
  TextView tvProjectName;

  @BindView(R.id.tv_average_price)
  TextView tvAveragePrice;

  @BindView(R.id.tv_area)
  TextView tvArea;

  @BindView(R.id.tv_address)
  TextView tvAddress;

  @BindView(R.id.tv_username)
  TextView tvUsername;

  @BindView(R.id.tv_telephone)
  TextView tvTelephone;

  @BindView(R.id.tv_order_number)
  TextView tvOrderNumber;

  @BindView(R.id.tv_payable_money)
  TextView tvPayableMoney;

  @BindView(R.id.tv_red_packet_money)
  TextView tvRedPacketMonty;

  @BindView(R.id.tv_real_pay_money)
  TextView tvRealPayMoney;

  @BindView(R.id.tv_refund_intro_tip)
  TextView tvRefundIntroTip;

  @BindView(R.id.tv_refund_intro)
  TextView tvRefundIntro;

  @BindView(R.id.btn_refund)
  Button btnRefund;

  @BindView(R.id.btn_pay)
  Button btnPay;

  @BindView(R.id.rl_adBanner)
  RelativeLayout rlAdBanner;

  @BindView(R.id.btn_closeAdBanner)
  ImageButton btnCloseAdBanner;

  @BindView(R.id.tv_adSlogan)
  TextView tvAdSlogan;

  @BindView(R.id.tv_orderStatus)
  TextView tvOrderStatus;

  @BindView(R.id.cdv_close_left_time)
  CountdownView cdvCloseLeftTime;

  @BindView(R.id.tv_pay_type)
  TextView tvPayType;

  @BindView(R.id.tv_pay_time)
  TextView tvPayTime;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.sv_refundStage)
  StageView svRefundStage;

  /**
   * Read from the launching intent in initView. It is posted by loadOrderInfo and passed to the
   * refund screen.
   */
  private String orderId;

  /**
   * The entity last shown. It stays null until the first successful load, which the phone menu
   * checks, while the click handler and the countdown listener read it directly.
   */
  private MyOrderInfoEntity orderInfo;

  /**
   * The request codes are matched in onActivityResult, where each successful result leads to the
   * same reload.
   */
  public final int payRequestCode = 1000;

  public final int refundRequestCode = 1003;

  public final int extraRequestCode = 1004;

  /**
   * Becomes true after any child screen returns RESULT_OK, and finishActivity reads it to decide
   * whether to report a change.
   */
  private boolean dataChanged = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_order_info;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  private void initView() {
    setToolbarTitle("订单详情");
    toolbar.setOnMenuItemClickListener(this);
    // The launching intent must carry extras containing orderId.
    orderId = getIntent().getExtras().getString("orderId");
    LogUtil.logInfo(orderId + "===========MyOrderInfoActivity========");
    loadOrderInfo();
  }

  private void loadOrderInfo() {
    // The loading state is shown on every call, so a reload after paying or refunding also covers
    // the old content until the response arrives.
    progressActivity.showLoading();
    OkGo.post(ApiConfig.orderInfoUrl())
        .tag(this)
        .params("orderId", orderId)
        .execute(new ApiCallback<BaseResponse<MyOrderInfoEntity>>() {

          @Override
          public void onSuccess(BaseResponse<MyOrderInfoEntity> response, Call call,
              Response httpResponse) {
            progressActivity.showContent();
            MyOrderInfoEntity data = response.data;
            // A response with no data body shows the empty view instead of rendering.
            if (data == null) {
              progressActivity.showEmpty();
            } else {
              showOrderInfo(data);
            }
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // The error view's retry button repeats the same request for the same orderId.
            progressActivity.showError(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                loadOrderInfo();
              }
            });
          }
        });
  }

  private void showOrderInfo(MyOrderInfoEntity entity) {
    // The entity is kept so the menu, the click handler and the countdown listener can read it
    // later.
    this.orderInfo = entity;
    // The status arrives as a string and must be numeric, because parseInt throws
    // NumberFormatException on anything else.
    int orderStatus = Integer.parseInt(orderInfo.getOrder_status());
    // The ad banner appears only when an ad title is present.
    rlAdBanner.setVisibility(TextUtils.isEmpty(orderInfo.getAdTitle()) ? View.GONE : View.VISIBLE);
    tvAdSlogan.setText(orderInfo.getAdTitle());
    tvOrderStatus.setText(orderInfo.getOrder_status_text());
    // Statuses 1 to 5 each pick a text color, with 1 and 5 sharing one. Any other status,
    // including 9, falls through to the last color.
    tvOrderStatus.setTextColor(
        orderStatus == 1 ? Color.parseColor("#FF3636")
            : orderStatus == 2 ? Color.parseColor("#73C850")
                : orderStatus == 3 ? Color.parseColor("#FFB950")
                    : orderStatus == 4 ? Color.parseColor("#333333")
                        : orderStatus == 5 ? Color.parseColor("#FF3636")
                            : Color.parseColor("#999999"));
    // 创建时间
    llOrderTimeInfo.removeAllViews();
    // The time container was just emptied because showOrderInfo runs again after every reload and
    // when the countdown ends. Without that, the time rows would pile up. Each row is a fresh view
    // from createInfoTextView.
    TextView tvCreateTime = createInfoTextView();
    tvCreateTime.setText(String.format("下单时间：%s",
        DateUtils2.formatWithPattern(orderInfo.getOrder_time(), "yyyy-MM-dd HH:mm:ss")));
    llOrderTimeInfo.addView(tvCreateTime);
    // 关闭时间
    if (!isEmptyOrZero(orderInfo.getClosetime()) && orderStatus == 9) {
      // The close time row appears only for status 9 and only when closetime is neither empty nor
      // "0".
      TextView tvCloseTime = createInfoTextView();
      tvCloseTime.setText(String.format("关闭时间：%s",
          DateUtils2.formatWithPattern(orderInfo.getClosetime(), "yyyy-MM-dd HH:mm:ss")));
      llOrderTimeInfo.addView(tvCloseTime);
    }
    // 申请退款时间
    if (!isEmptyOrZero(orderInfo.getApplytime())
        && (orderStatus == 3 || orderStatus == 4 || orderStatus == 5)) {
      // The refund application time is shown only for statuses 3, 4 and 5.
      TextView tvRefundTime = createInfoTextView();
      tvRefundTime.setText(String.format("申请退款时间：%s",
          DateUtils2.formatWithPattern(orderInfo.getApplytime(), "yyyy-MM-dd HH:mm:ss")));
      llOrderTimeInfo.addView(tvRefundTime);
    }
    // 退款审核时间
    if (!isEmptyOrZero(orderInfo.getReturnchecktime())
        && (orderStatus == 3 || orderStatus == 4 || orderStatus == 5)) {
      // The refund review time follows the same status rule as the application time above.
      TextView tvRefundTime = createInfoTextView();
      tvRefundTime.setText(String.format("退款审核时间：%s",
          DateUtils2.formatWithPattern(orderInfo.getReturnchecktime(), "yyyy-MM-dd HH:mm:ss")));
      llOrderTimeInfo.addView(tvRefundTime);
    }
    // 到账时间
    if (!isEmptyOrZero(orderInfo.getReturntime()) && orderStatus == 4) {
      // The arrival time appears only for status 4, and only when returntime is set.
      TextView tvRefundTime = createInfoTextView();
      tvRefundTime.setText(String.format("到账时间：%s", DateUtils2.formatWithPattern(orderInfo.getReturntime(), "yyyy-MM-dd HH:mm:ss")));
      llOrderTimeInfo.addView(tvRefundTime);
    }
    // 支付时间、支付方式
    if (orderStatus != 2 && orderStatus != 3 && orderStatus != 5) {
      ((ViewGroup) tvPayType.getParent()).setVisibility(View.GONE);
    } else {
      ((ViewGroup) tvPayType.getParent()).setVisibility(View.VISIBLE);
      // The payment row is visible only for statuses 2, 3 and 5. For any other status, its parent
      // is hidden.
      tvPayTime.setVisibility(View.VISIBLE);
      // paystyle "1" and "2" map to the two payment names, and any other value, including null,
      // shows the unknown label.
      tvPayType.setText(String.format("支付方式：%s",
          "1".equals(orderInfo.getPaystyle()) ? "支付宝"
              : "2".equals(orderInfo.getPaystyle()) ? "微信" : "未知"));
      tvPayTime.setText(String.format("支付时间：%s",
          DateUtils2.formatWithPattern(orderInfo.getPaytime(), "yyyy-MM-dd HH:mm:ss")));
    }
    // 待支付关闭倒计时
    if (orderStatus == 1) {
      ((ViewGroup) cdvCloseLeftTime.getParent()).setVisibility(View.VISIBLE);
      // When the countdown ends, the held entity is changed to status 9 with a close time of now
      // and a countdown of 0, then rendered again. The timer block hides and the close time row
      // appears without a server call.
      cdvCloseLeftTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
        @Override
        public void onEnd(CountdownView cv) {
          orderInfo.setOrder_status("9");//订单作废
          orderInfo.setOrder_status_text("已关闭");
          orderInfo.setClosetime(DateUtils2.formatNowLocalized("yyyy-MM-dd HH:mm:ss"));
          orderInfo.setCountdown(0L);
          showOrderInfo(orderInfo);
        }
      });
      // The countdown is given in seconds and converted to milliseconds, so 900 becomes 900000.
      cdvCloseLeftTime.start(orderInfo.getCountdown() * 1000L);
    } else {
      ((ViewGroup) cdvCloseLeftTime.getParent()).setVisibility(View.GONE);
    }
    // Refund is offered only for status 2, and paying only for status 1.
    btnRefund.setVisibility(orderStatus == 2 ? View.VISIBLE : View.GONE);
    btnPay.setVisibility(orderStatus == 1 ? View.VISIBLE : View.GONE);
    if (orderStatus == 3 || orderStatus == 4 || orderStatus == 5) {
      svRefundStage.setVisibility(View.VISIBLE);
      svRefundStage.setStages(orderInfo.getReturnList());
      // The counter starts at -1 and adds one for each stage whose status is true, then is clamped
      // to 0. With stages [true, true, false], the index is 1, the last finished stage. With no
      // stage finished, -1 is clamped to 0.
      int fillingCount = -1;
      for (MyOrderInfoEntity.ReturnListEntity item : orderInfo.getReturnList()) {
        if (item.isStatus()) {
          fillingCount = fillingCount + 1;
        }
      }
      fillingCount = Math.max(0, fillingCount);
      svRefundStage.setCurrentStageIndex(fillingCount);
    } else {
      svRefundStage.setVisibility(View.GONE);
    }
    tvRefundIntroTip.setVisibility(
        orderStatus == 3 || orderStatus == 4 || orderStatus == 5 ? View.VISIBLE : View.GONE);
    tvRefundIntro.setVisibility(
        orderStatus == 3 || orderStatus == 4 || orderStatus == 5 ? View.VISIBLE : View.GONE);
    ImageLoader.load(ivPic, orderInfo.getHouse_pic());
    tvProjectName.setText(orderInfo.getHouse_name());
    tvAveragePrice.setText(orderInfo.getHouse_price());
    tvArea.setText(orderInfo.getHouse_area());
    tvAddress.setText(orderInfo.getHouse_address());
    tvUsername.setText(orderInfo.getName());
    tvTelephone.setText(orderInfo.getTelephone());
    tvOrderNumber.setText(String.format("订单编号：%s", orderInfo.getOrder_no()));
    tvPayableMoney.setText(String.format("￥%s", orderInfo.getAll_money()));
    tvPayableMoney
        .setTextColor(orderStatus == 9 ? Color.parseColor("#999999") : Color.parseColor("#ff4444"));
    String red_packet_money = orderInfo.getHongbao_money();
    // The red packet row is hidden when the amount is empty, "0", or parses to zero once commas
    // are removed, such as "0.00". "1,200" parses as 1200 and is shown. A non-numeric amount
    // throws NumberFormatException from Float.valueOf.
    if (TextUtils.isEmpty(red_packet_money) || red_packet_money.equals("0") || Float.valueOf(
        red_packet_money.replaceAll(",", "")) == 0) {
      ((ViewGroup) tvRedPacketMonty.getParent()).setVisibility(View.GONE);
    } else {
      ((ViewGroup) tvRedPacketMonty.getParent()).setVisibility(View.VISIBLE);
      tvRedPacketMonty.setText(String.format("-￥%s", orderInfo.getHongbao_money()));
      tvRedPacketMonty.setTextColor(
          orderStatus == 9 ? Color.parseColor("#999999") : Color.parseColor("#ff4444"));
    }
    // The first four characters are the label, so the two spans split at index 4. For "实付款：￥99",
    // the label covers 0 to 4 and the colored amount covers 4 to 7.
    String real_pay_money = "实付款：￥" + orderInfo.getReally_money();
    SpannableString spannableRealMoney = new SpannableString(real_pay_money);
    spannableRealMoney.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 4,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    spannableRealMoney.setSpan(
        new ForegroundColorSpan(Color.parseColor(orderStatus == 9 ? "#999999" : "#ff4444")), 4,
        real_pay_money.length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    tvRealPayMoney.setText(spannableRealMoney);
  }

  /**
   * Timestamps of "0" count as unset, the same as null or empty.
   */
  private boolean isEmptyOrZero(String text) {
    return TextUtils.isEmpty(text) || text.equals("0");
  }

  /**
   * Each time row is full width with a white background and grey text. It is padded 5dp top and
   * bottom and 10dp left and right.
   */
  private TextView createInfoTextView() {
    TextView textView = new TextView(this);
    textView.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    textView.setBackgroundColor(Color.WHITE);
    int padding = DensityUtil.dip2px(this, 5.0F);
    textView.setPadding(padding * 2, padding, padding * 2, padding);
    textView.setTextColor(ContextCompat.getColor(this, R.color.text_999999));
    return textView;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_order_info, menu);
    return true;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_phone:
        // The number is dialed only after a successful load and only when tel is non-empty. The
        // item counts as handled either way.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getTel())) {
          AppNavigationUtils.callPhone(this, orderInfo.getTel());
        }
        break;
    }
    return true;
  }

  @OnClick({R.id.btn_pay, R.id.rl_adBanner, R.id.btn_closeAdBanner,R.id.rl_houseInfo,R.id.btn_refund})
  public void click(View view) {
    Bundle bundle = new Bundle();
    switch (view.getId()) {
      case R.id.btn_pay:
        bundle.putString("orderId", orderInfo.getOrder_id());
        bundle.putString("houseName", orderInfo.getHouse_name());
        // The amounts are passed as display strings with the currency sign already added.
        bundle.putString("allMoney", "￥" + orderInfo.getAll_money());
        bundle.putString("redPacketMoney", "￥" + orderInfo.getHongbao_money());
        bundle.putString("payMoney", "￥" + orderInfo.getReally_money());
        openActivityForResult(ConfirmOrderActivity.class, payRequestCode, bundle);
        break;
      case R.id.rl_adBanner:
        if (!TextUtils.isEmpty(orderInfo.getAdUrl())) {
          bundle.putString(ParamKeys.webUrl, orderInfo.getAdUrl());
          bundle.putBoolean("isNeedMenu", false);
          openActivity(WebViewActivity.class, bundle);
        }
        break;
      case R.id.btn_closeAdBanner:
        rlAdBanner.setVisibility(View.GONE);
        break;
      case R.id.rl_houseInfo:
        bundle.putString("houseId", orderInfo.getHouse_id());
        openActivity(NewHouseDetailActivity.class, bundle);
        break;
      case R.id.btn_refund:
        // The refund screen opens only when the dialog reports which == 1. The dialog is dismissed
        // first in every case.
        myDialog.show(this, null, "您确定要退款吗，这可能导致您无法在开盘日买到心爱的房子哦！", true, false, new MyDialog.OnButtonClickListener() {
          @Override
          public void onClick(View v, int which) {
            myDialog.dismissDialog();
            if (which == 1) {
              Bundle bundle = new Bundle();
              // The refund screen gets the orderId from the intent, while the pay screen gets the
              // entity's order id.
              bundle.putString("orderId", orderId);
              bundle.putString("houseName",orderInfo.getHouse_name());
              openActivityForResult(RefundActivity.class, refundRequestCode, bundle);
            }
          }
        });
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home goes through finishActivity so the change flag is reported, just as back does.
        finishActivity();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back goes through finishActivity so the change flag is reported. Other keys go to super.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      finishActivity();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void finishActivity() {
    // No result is set when nothing changed, so the caller receives the default result.
    if (dataChanged) {
      setResult(RESULT_OK);
    }
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // All three request codes are handled the same way: reload and mark the data changed. Results
    // other than RESULT_OK are ignored.
    switch (requestCode) {
      case payRequestCode:
        if (resultCode == RESULT_OK) {
          loadOrderInfo();
          dataChanged = true;
        }
        break;
      case refundRequestCode:
        if (resultCode == RESULT_OK) {
          loadOrderInfo();
          dataChanged = true;
        }
        break;
      case extraRequestCode:
        if (resultCode == RESULT_OK) {
          loadOrderInfo();
          dataChanged = true;
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Pending requests tagged with this activity are cancelled, and the countdown is stopped,
    // before the views go away.
    OkGo.getInstance().cancelTag(this);
    if (cdvCloseLeftTime != null) {
      cdvCloseLeftTime.stop();
    }
    super.onDestroy();
  }

}
