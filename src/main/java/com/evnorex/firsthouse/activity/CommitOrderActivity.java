/*
 * Loads the order summary for one house from the server, shows the house, buyer and price details,
 * lets the user pick a red packet, and submits the order. onCreate runs initPage, which checks for
 * a bound phone, reads houseId and calls loadOrderInfo; its success callback fills the views,
 * preselects the first usable red packet and builds the bottom-sheet list through
 * setupRedPacketList. A tap in that list calls selectRedPacket, which replaces selectedRedPacket
 * and recomputes the amount shown. The commit click runs submitOrder, which posts houseId, the
 * trimmed name and the selected packet's getid, then opens ConfirmOrderActivity. commitOrderInfo,
 * selectedRedPacket and the dialog fields are shared across these callbacks.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.OrderRedPacketAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration2;
import com.evnorex.firsthouse.entity.CommitOrderEntity;
import com.evnorex.firsthouse.entity.GetCommitOrderInfo;
import com.evnorex.firsthouse.entity.OrderRedPacketEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.CustomBottomSheetDialog;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单信息
 */

public class CommitOrderActivity extends BaseActivity {

    /**
     * Row showing the applied packet; visible only when nothing is receivable and the server
     * returned at least one packet.
     */
    @BindView(R.id.ry_red_packet_use)
    RelativeLayout ryRedPacketUse;
    /**
     * Server data from loadOrderInfo, null until that request succeeds; selectRedPacket and
     * onClick's red-packet and pay-hint branches read it, so they rely on that success first.
     */
    private GetCommitOrderInfo commitOrderInfo;
    /**
     * Taken from the "houseId" intent extra; loadOrderInfo closes the screen when it is empty.
     */
    private String houseId;
    /**
     * Defaults to the first packet in the server list and is replaced on each list tap; its getid
     * goes into the submit request, and it stays null when no packet was offered.
     */
    private OrderRedPacketEntity selectedRedPacket;
    /**
     * Both are created only in setupRedPacketList, so they stay null when the server offered no
     * usable packet; onClick checks the dialog for null before showing it.
     */
    BottomSheetBehavior bottomSheetBehavior;
    BottomSheetDialog bottomSheetDialog;

    @BindView(R.id.iv_arrow_more)
    ImageView ivArrowMore;

    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;

    @BindView(R.id.iv_house_pic)
    ImageView ivHousePic;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_house_area)
    TextView tvHouseArea;
    @BindView(R.id.tv_house_money)
    TextView tvHouseMoney;
    @BindView(R.id.tv_house_favorable)
    TextView tvHouseFavorable;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_red_packet_money)
    TextView tvRedPacketMoney;
    @BindView(R.id.tv_favorable_hint)
    TextView tvFavorableHint;
    @BindView(R.id.tv_account_payable)
    TextView tvAccountPayable;
    @BindView(R.id.tv_favorable_money)
    TextView tvFavorableMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ck_agree)
    CheckBox ckAgree;
    @BindView(R.id.tv_bottom_pay)
    TextView tvBottomPay;
    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_red_packet_hint)
    TextView tvRedPacketHint;
    @BindView(R.id.list_red_packet)
    RecyclerView listRedPacket;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.ry_red_packet_select)
    RelativeLayout ryRedPacketSelect;
    @BindView(R.id.pay_hint)
    TextView payHint;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage();
    }

    /**
     * A user without a bound phone is sent to BindingPhoneActivity and this screen finishes before
     * any view is set up or any request is made.
     */
    private void initPage() {
        if (TextUtils.isEmpty(userManager.getLoginEntity().getUser_phone())) {
            openActivity(BindingPhoneActivity.class);
            showToast("请绑定手机号！");
            finish();
            return;
        }
        this.setTitleText("购买优惠");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("houseId")) {
            houseId = bundle.getString("houseId");
        }

        // Keeps the commit button's enabled state equal to the agreement box; the load callback
        // also enables it, so submitOrder checks the box again.
        ckAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnCommit.setEnabled(isChecked);
            }
        });
        loadOrderInfo();
    }

    private void loadOrderInfo() {
        if (TextUtils.isEmpty(houseId)) {
            showToast("楼盘ID不能为空");
            finish();
            return;
        }

        // Tagging with this activity lets OkGo find or cancel the request by that tag.
        OkGo.post(ApiConfig.createOrderInfoUrl())
                .tag(this)
                .params("houseId", houseId)
                .execute(new LoadingCallback<BaseResponse<GetCommitOrderInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<GetCommitOrderInfo> baseResponse, Call call, Response response) {
                        btnCommit.setEnabled(true);
                        commitOrderInfo = baseResponse.data;
                        ImageLoader.load(ivHousePic, commitOrderInfo.getHouse_pic());
                        tvHouseName.setText(commitOrderInfo.getHouse_name());
                        tvHouseArea.setText(commitOrderInfo.getHouse_area());
                        tvHouseMoney.setText(commitOrderInfo.getHouse_price());
                        tvHouseFavorable.setText(commitOrderInfo.getHouse_address());

                        editName.setText(userManager.getLoginEntity().getUser_name());
                        tvPhone.setText(userManager.getLoginEntity().getUser_phone());
                        if (TextUtils.isEmpty(commitOrderInfo.getAll_money())) {
                            showToast("应付金额不能为空");
                            finish();
                        }
                        // Payable total shows all_money, while the pay and sum labels below show
                        // really_money from the server.
                        tvAccountPayable.setText("￥" + commitOrderInfo.getAll_money());
                        tvFavorableHint.setText(commitOrderInfo.getCx_info());
                        tvPayMoney.setText("￥" + commitOrderInfo.getReally_money());
                        tvSumMoney.setText("￥" + commitOrderInfo.getReally_money());

                        // Red-packet section: by default the label reads no packet and the arrow
                        // and sheet are hidden. A receivable packet turns the label red and makes
                        // the row return to the caller; otherwise a non-empty list preselects
                        // index 0 and shows the sheet and arrow only for two or more packets.
                        // Example: packets worth "50" and "30" make both labels "-￥50".
                        String moneyText = "无可用红包";
                        ivArrowMore.setVisibility(View.GONE);
                        bottomSheet.setVisibility(View.GONE);
                        if (commitOrderInfo.isHongbaoReceive()) {
                            tvRedPacketMoney.setTextColor(ContextCompat.getColor(CommitOrderActivity.this, R.color.color_ff3636));
                            ryRedPacketUse.setVisibility(View.GONE);
                            //有红包可领取
                            moneyText = "有红包可领取";
                            ivArrowMore.setVisibility(View.VISIBLE);
                            ryRedPacketSelect.setOnClickListener(CommitOrderActivity.this);
                        } else {
                            tvRedPacketMoney.setTextColor(ContextCompat.getColor(CommitOrderActivity.this, R.color.text_333333));
                            List<OrderRedPacketEntity> redPacketEntities = commitOrderInfo.getHongbao();
                            if (!redPacketEntities.isEmpty()) {
                                ryRedPacketUse.setVisibility(View.VISIBLE);
                                if (redPacketEntities.size() > 1) {
                                    bottomSheet.setVisibility(View.VISIBLE);
                                    ivArrowMore.setVisibility(View.VISIBLE);
                                    ryRedPacketSelect.setOnClickListener(CommitOrderActivity.this);
                                }
                                // Only the discount labels change here; the pay labels keep
                                // really_money until a list tap runs selectRedPacket.
                                selectedRedPacket = commitOrderInfo.getHongbao().get(0);
                                moneyText = "-￥" + selectedRedPacket.getMoney();
                                // Runs even for a single packet, so the dialog exists but the
                                // select row gets no listener in that case.
                                setupRedPacketList(commitOrderInfo.getHongbao());
                            } else {
                                ryRedPacketUse.setVisibility(View.GONE);
                            }
                        }
                        tvRedPacketMoney.setText(moneyText);
                        tvFavorableMoney.setText(moneyText);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback handles the error first; then the screen closes and
                        // the exception message is toasted.
                        super.onError(call, response, e);
                        finish();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Checks run in order: an empty name toasts the name field's hint, and an unchecked agreement
     * toasts a prompt built from the pay-hint text; either stops the request.
     */
    private void submitOrder() {
        if (TextUtils.isEmpty(editName.getText().toString())) {
            showToast(editName.getHint().toString());
            return;
        }
        if (!ckAgree.isChecked()) {
            showToast("请阅读并勾选" + payHint.getText().toString());
            return;
        }
        // Final so the anonymous callback below can read it after the request returns.
        final String redPacketId;
        if (selectedRedPacket != null) {
            redPacketId = selectedRedPacket.getGetid();
        } else {
            redPacketId = null;
        }
        OkGo.post(ApiConfig.confirmOrderUrl())
                .tag(this)
                .params("houseId", houseId)
                .params("userName", editName.getText().toString().trim())
                .params("getid", redPacketId)
                .execute(new LoadingCallback<BaseResponse<CommitOrderEntity>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CommitOrderEntity> baseResponse, Call call, Response response) {
                        Bundle bundle = new Bundle();
                        // Passes the displayed text including its "￥" prefix, for example "￥950",
                        // not a bare number.
                        bundle.putString("payMoney", tvPayMoney.getText().toString());
                        bundle.putString("orderId", baseResponse.data.getOrder_id());
                        bundle.putBoolean("isFromCommitOrder", true);

                        openActivityWithExtras(ConfirmOrderActivity.class, bundle);
                        // The caller gets RESULT_OK only for an order placed with a red packet.
                        if (!TextUtils.isEmpty(redPacketId)) {
                            setResult(RESULT_OK);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Dispatches clicks by view id after the base class handles them; an empty Bundle is prepared
     * for the branches that pass extras.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_commit:
                submitOrder();
                break;
            case R.id.ry_red_packet_select:
                // Passes RESULT_OK with isScroll set to true.
                if (commitOrderInfo.isHongbaoReceive()) {
                    bundle.putBoolean("isScroll", true);
                    returnResult(RESULT_OK, bundle);
                    return;
                } else {
                    // The dialog exists only after setupRedPacketList ran; setting STATE_EXPANDED
                    // opens the sheet fully instead of at its peek height.
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.show();
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
                break;
            case R.id.pay_hint:
                // Opens the order explanation page from the server data in WebViewActivity under
                // ParamKeys.webUrl.
                bundle.putString(ParamKeys.webUrl, commitOrderInfo.getOrderIllustrate());
                openActivityWithExtras(WebViewActivity.class, bundle);
                break;
        }
    }

    /**
     * Recomputes the amount from all_money minus the packet's money and truncates it with an int
     * cast: all_money "1000" and money "50" give 950.0 and "￥950", while 999.5 would show "￥999".
     * Non-numeric strings make Float.parseFloat throw; an empty all_money leaves the selection and
     * labels unchanged.
     */
    private void selectRedPacket(OrderRedPacketEntity redPacketEntity) {
        if (!TextUtils.isEmpty(commitOrderInfo.getAll_money())) {
            selectedRedPacket = redPacketEntity;
            float newPrice = Float.parseFloat(commitOrderInfo.getAll_money()) - Float.parseFloat(redPacketEntity.getMoney());
            tvRedPacketMoney.setText("-￥" + redPacketEntity.getMoney());
            tvFavorableMoney.setText("-￥" + redPacketEntity.getMoney());
            tvPayMoney.setText("￥" + (int) newPrice);
            tvSumMoney.setText("￥" + (int) newPrice);
        }
    }

    /**
     * Fills the packet list, adds a 10dp white spacing decoration plus a thin inset divider, wires
     * item taps, then moves bottomSheet out of the page layout into a bottom-sheet dialog.
     */
    private void setupRedPacketList(final List<OrderRedPacketEntity> redPacketEntities) {
        final OrderRedPacketAdapter adapter = new OrderRedPacketAdapter();
        adapter.setNewData(redPacketEntities);
        listRedPacket.setLayoutManager(new LinearLayoutManager(this));
        listRedPacket.addItemDecoration(new DividerItemDecoration2(this, 0, DensityUtil.dp2px(this, 10.0F), R.color.white));
        listRedPacket.addItemDecoration(new DividerItemDecoration.Builder(SeeHouseApplication.appContext)
                .color(ContextCompat.getColor(SeeHouseApplication.appContext, R.color.bg_f8f8f8))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin15,R.dimen.margin15)
                .build());
        // A tap stores the packet and recomputes the price, marks the row selected, redraws every
        // row so the old highlight clears, and closes the dialog.
        listRedPacket.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
                selectRedPacket(adapter.getItem(position));
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        });
        listRedPacket.setAdapter(adapter);
        ((ViewGroup) bottomSheet.getParent()).removeView(bottomSheet);
        // bottomSheet was detached from its layout parent just above, since a View may have only
        // one parent and setContentView would otherwise fail. After setContentView its new parent
        // is the dialog's sheet container, which BottomSheetBehavior.from reads.
        bottomSheetDialog = new CustomBottomSheetDialog(CommitOrderActivity.this);
        //使用dialog展示View
        bottomSheetDialog.setContentView(bottomSheet);
        //获得BottomSheetBehavior
        bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheet.getParent());
        //自定义关闭按钮
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消dialog
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        });

        // Opens the red-packet rules page from the server data in WebViewActivity.
        tvRedPacketHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(ParamKeys.webUrl, commitOrderInfo.getHongbaoRules());
                openActivityWithExtras(WebViewActivity.class, bundle);
            }
        });
    }
}
