/*
 * Shows the details of one house listing that it fetches by id from the team-buy info endpoint.
 * The response fills the header image, price, sale info, features, hotline, promotion text, red
 * packet and a list of other houses. bindHouseDetail caches the name, phone, link, image and two
 * share texts in fields. The click handlers and the share builders then read those fields, so
 * calling, sharing and opening details only work fully after a successful load. A successful login
 * event or a plain OK result from the order screen triggers a fresh load of the same house id.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.GroupPurchaseAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.app.SignUpDialogHelper;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.AFC_DetailEntity;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.HouseViewUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.evnorex.firsthouse.views.MyScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.RedPacketHouseDetail;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.UMShareAPI;

import rx.functions.Action1;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registers itself as the scroll view's listener to fade the title bar. It also acts as the share
 * dialog's callback, so every share target is handled by the methods near the end of this class.
 */
public class AFC_DetailActivity extends BaseActivity implements MyScrollView.ScrollListener, ShareDialog.ShareListener {
    private GroupPurchaseAdapter otherHousesAdapter;
    /**
     * Comes from the "houseId" intent extra and is overwritten by every loadHouseDetail call, so
     * retries, reloads, the detail link and the order screen all use the last requested id.
     */
    private String houseId;
    /**
     * Set once in setupHouseImage and passed as the fade threshold in onScrollChanged.
     */
    private float houseImgHeight;
    private String mobileUrl;
    /**
     * Null until the first response has been bound; the share button stays inactive until both
     * this and houseSummary are non-blank.
     */
    private String shareDescription;
    private String houseSummary;
    private String picture;
    private String boroughName;
    private String sellPhone;

    @BindView(R.id.iv_houseImg)
    ImageView ivHouseImg;
    @BindView(R.id.tv_see_house_detail)
    TextView tvSeeHouseDetail;
    @BindView(R.id.tv_price_afc)
    TextView tvPriceAfc;
    @BindView(R.id.tv_house_sell_no_afc)
    TextView tvHouseSellNoAfc;
    @BindView(R.id.tv_house_feature)
    TextView tvHouseFeature;
    @BindView(R.id.tv_house_hot_line)
    TextView tvHouseHotLine;
    @BindView(R.id.tv_text_privilege_)
    TextView tvTextPrivilege;
    @BindView(R.id.tv_house_privilege)
    TextView tvHousePrivilege;
    @BindView(R.id.tv_get_privilege)
    TextView tvGetPrivilege;
    @BindView(R.id.diver_view_middle)
    View diverViewMiddle;
    @BindView(R.id.red_packet_view)
    RedPacketHouseDetail redPacketView;
    @BindView(R.id.tv_guess_like)
    TextView tvGuessLike;
    @BindView(R.id.listView_other_afc)
    ListViewToScrollView listViewOtherAfc;
    @BindView(R.id.scrollView_afc_detail)
    MyScrollView scrollViewAfcDetail;
    @BindView(R.id.progress_activity_afc_detail)
    ProgressActivity progressActivityAfcDetail;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.view_title_line)
    View viewTitleLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_afc_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read first, but the request is asynchronous, so its callback runs after
        // initViews has created the adapter that bindHouseDetail fills.
        readIntentExtras();
        initViews();
        subscribeLoginEvent();
    }

    /**
     * If extras exist but lack "houseId", houseId stays null and loadHouseDetail only shows a
     * toast. With no extras at all, no request is made and the progress view keeps its initial
     * state.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("houseId")) {
                houseId = extras.getString("houseId");
            }
            loadHouseDetail(houseId);
        }
    }

    private void initViews() {

        setupHouseImage();

        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setDarkStatusBarText(this);

        otherHousesAdapter = new GroupPurchaseAdapter(this);
        // Only the tapped item's id is forwarded, together with the fixed value 6; position and
        // type are not used.
        otherHousesAdapter.onSignUpClickListener = new GroupPurchaseAdapter.OnSignUpClickListener() {
            @Override
            public void onClick(int position, String id, int type) {
                SignUpDialogHelper.show(AFC_DetailActivity.this, 6, id, null);
            }
        };

        listViewOtherAfc.setAdapter(otherHousesAdapter);
        listViewOtherAfc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row position indexes straight into the adapter's item list to pick the house
                // to open.
                bundle.putString("houseId", otherHousesAdapter.getItems().get(position).getHouse_id());
                openActivityWithExtras(NewHouseDetailActivity.class, bundle);
            }
        });

        scrollViewAfcDetail.setOnScrollListener(this);

    }

    /**
     * Refetches the current house after a successful login; events reporting a failed login do
     * nothing.
     */
    private void subscribeLoginEvent() {
        rxManager.add(RxBus.getInstance().subscribe(LoginEvent.class, new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent event) {
                if (event.isLoginSucess()) {
                    loadHouseDetail(houseId);
                }
            }
        }));
    }

    /**
     * Forces a 4:3 header: a 1080-pixel-wide screen gives a width of 1080 and a height of 1080 *
     * 300 / 400 = 810.
     */
    private void setupHouseImage() {
        ViewGroup.LayoutParams layoutParams = ivHouseImg.getLayoutParams();
        // Image spans the screen width with a 4:3 aspect ratio
        houseImgHeight = SeeHouseApplication.screenWidth * 300 / 400;
        layoutParams.width = SeeHouseApplication.screenWidth;
        layoutParams.height = (int) houseImgHeight;
        ivHouseImg.setLayoutParams(layoutParams);
    }

    /**
     * A blank id stops here with a toast and no loading state. Otherwise the loading view shows
     * and the house id is posted. A body with data is bound and the content shown, a body without
     * data shows the empty view, and an error shows an error view whose retry repeats this call
     * with the same id.
     */
    private void loadHouseDetail(final String id) {
        if (StringUtils2.isBlank(id)) {
            showToast("没有获取到楼盘ID");
            return;
        }

        progressActivityAfcDetail.showLoading();

        // Keeps the field in step with the id actually requested, including ids passed in by
        // retries.
        houseId = id;
        HashMap<String, String> params = new HashMap<>();
        params.put("houseId", id);

        OkGo.post(ApiConfig.teambuyInfoUrl())
                .tag(this)
                .params(params)
                .execute(new ApiCallback<BaseResponse<AFC_DetailEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<AFC_DetailEntity> body, Call call, Response response) {
                        if (body.data != null) {
                            bindHouseDetail(body.data);
                            progressActivityAfcDetail.showContent();
                        } else {
                            progressActivityAfcDetail.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressActivityAfcDetail.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadHouseDetail(id);
                            }
                        });
                    }
                });
    }

    /**
     * Caches the values that later clicks and shares need, then fills the views. For area "A" and
     * price "9000", houseSummary becomes "A  价格 9000", while shareDescription adds the house name
     * before the area.
     */
    private void bindHouseDetail(AFC_DetailEntity houseDetail) {

        picture = houseDetail.getPicture();
        boroughName = houseDetail.getBorough_name();
        sellPhone = houseDetail.getSell_phone();
        mobileUrl = houseDetail.getMobileurl();
        houseSummary = houseDetail.getCityarea_id_text() + "  " + "价格" + " " + houseDetail.getBorough_avgprice();
        shareDescription = "这个楼盘挺不错的：" + boroughName + "，" + "所在区域：" + houseDetail.getCityarea_id_text() + " " + " " + "价格" + " " + houseDetail.getBorough_avgprice();

        ImageLoader.load(ivHouseImg, picture);
        tvTitleText.setText(boroughName);
        tvPriceAfc.setText(houseDetail.getBorough_avgprice());
        // When the sale number equals the pending marker, only the marker is shown; otherwise the
        // number and date are joined with no separator.
        if (!houseDetail.getKp_house_no().equals("待定")) {
            tvHouseSellNoAfc.setText(houseDetail.getKp_house_no() + houseDetail.getKp_house_date());
        } else {
            tvHouseSellNoAfc.setText("待定");
        }
        tvHouseFeature.setText(StringUtils2.joinStrings(houseDetail.getBorough_ts_array()));

        tvHouseHotLine.setText(houseDetail.getSell_phone());
        tvHousePrivilege.setText(houseDetail.getCx_info());

        // The list is replaced only when the response has other houses. Otherwise just the header
        // above it is hidden, and any rows from an earlier load remain.
        if (houseDetail.getOtherList() != null && houseDetail.getOtherList().size() > 0) {
            otherHousesAdapter.getItems().clear();
            otherHousesAdapter.appendItems(houseDetail.getOtherList());
            // Filling the list can move the scroll position, so the reset to the top is posted to
            // run after the pending layout.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollViewAfcDetail.scrollTo(0, 0);
                }
            });
        } else {
            tvGuessLike.setVisibility(View.GONE);
        }

        // The use listener is set again on every bind, so each reload replaces the previous one.
        redPacketView.showPacket(houseDetail.getHongbao(), boroughName);
        redPacketView.setUseListener(new RedPacketHouseDetail.OnUseListener() {
            @Override
            public void onUse() {
                handleRedPacketUse();
            }
        });
    }

    /**
     * Without a login, a hidden red packet view sends the user straight to login, while a visible
     * one first asks in a dialog. With a login, the order screen opens with the current house id.
     */
    private void handleRedPacketUse() {
        if (userManager.getLoginEntity() == null) {

            if (redPacketView.getVisibility() == View.GONE) {
                openActivity(LoginActivity.class);
            } else {
                myDialog.show(AFC_DetailActivity.this, "", getString(R.string.login_red_packet_hint), true, false, new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View dialog, int which) {
                        myDialog.dismissDialog();
                        // Only button 1 opens the login screen; any other button just closes the
                        // dialog.
                        if (which == 1) {
                            openActivity(LoginActivity.class);
                        }
                    }
                });
            }

        } else {


            Bundle bundle = new Bundle();
            bundle.putString("houseId", houseId);
            // Request code 1011 is the one onActivityResult handles.
            openActivityForResult(CommitOrderActivity.class, 1011, bundle);

        }
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Passes the scroll offset and the header image height, plus the two drawable pairs for
        // the back and share icons, so the title bar can change as the image scrolls out of view.
        HouseViewUtil.updateTitleAlpha(this, scrollY, houseImgHeight, layoutTitle, tvTitleText, ivTitleBack, ivTitleShare, viewTitleLine,
                R.drawable.selector_house_detail_back1, R.drawable.selector_house_detail_back2,
                R.drawable.selector_house_detail_share1, R.drawable.selector_house_detail_share2);
    }

    @OnClick({R.id.tv_see_house_detail, R.id.tv_house_hot_line,
            R.id.tv_get_privilege, R.id.iv_title_back, R.id.iv_title_share})
    @Override
    public void onClick(View v) {
        // The click annotation binds exactly these five ids; any other view reaching here falls
        // through every case.
        switch (v.getId()) {


            case R.id.tv_see_house_detail:
                Bundle bundle = new Bundle();
                bundle.putString("houseId", houseId);
                openActivityWithExtras(NewHouseDetailActivity.class, bundle);
                break;


            case R.id.tv_house_hot_line:
                // A blank or missing hotline shows a toast instead of dialing.
                if (!StringUtils2.isBlank(sellPhone)) {
                    AppNavigationUtils.callPhone(this, sellPhone);
                } else {
                    showToast("暂时没有联系电话");
                }
                break;

            case R.id.tv_get_privilege:
                handleRedPacketUse();
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_share:
                // Both texts exist only after a successful bind, so taps before that do nothing.
                if (!StringUtils2.isBlank(houseSummary) && !StringUtils2.isBlank(shareDescription)) {
                    new ShareDialog(this, this).show();
                }
                break;
        }
    }


    /**
     * Uses the short summary as the content; buildDescriptionShareData below differs only by using
     * the longer description.
     */
    public ShareData buildShareData() {
        ShareData shareData = new ShareData();
        shareData.setContent(houseSummary);
        shareData.setUrl(mobileUrl);
        shareData.setTitle(boroughName);
        // The image path is set only when a picture URL exists; otherwise ShareData keeps whatever
        // default it has.
        if (!StringUtils2.isBlank(picture)) {
            shareData.setImgPath(picture);
        }
        return shareData;
    }

    public ShareData buildDescriptionShareData() {
        ShareData shareData = new ShareData();
        shareData.setContent(shareDescription);
        shareData.setUrl(mobileUrl);
        shareData.setTitle(boroughName);
        if (!StringUtils2.isBlank(picture)) {
            shareData.setImgPath(picture);
        }
        return shareData;
    }

    @Override
    public void onQqShare() {
        // Targets that call buildShareData get the short summary, while the ones that call
        // buildDescriptionShareData get the sentence that names the house.
        ShareHelper.shareToQq(buildShareData(), this);
    }

    @Override
    public void onQqWeiboShare() {
        ShareHelper.shareToTencent(buildDescriptionShareData(), this);
    }

    @Override
    public void onQzoneShare() {
        ShareHelper.shareToQzone(buildShareData(), this);
    }

    @Override
    public void onSinaShare() {
        ShareHelper.shareToSina(buildDescriptionShareData(), this);
    }

    @Override
    public void onWechatShare() {
        ShareHelper.shareToWeixin(buildShareData(), this);
    }

    @Override
    public void onWechatCircleShare() {
        ShareHelper.shareToWeixinCircle(buildShareData(), this);
    }

    @Override
    public void onSmsShare() {
        ShareHelper.shareToSms(buildDescriptionShareData(), this);
    }

    @Override
    public void onCopyLink() {
        // Only the mobile link is copied, not the text or the image.
        ShareHelper.copyToClipboard(buildShareData().getUrl());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the share library first so its share callbacks finish whatever the request
        // code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1011:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // With "isScroll" true, the page scrolls to the red packet; with "isScroll"
                    // false, nothing happens; with no such key, the house is reloaded.
                    if (bundle != null && bundle.containsKey("isScroll")) {
                        if (bundle.getBoolean("isScroll")) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted so it runs after layout. It scrolls to half the red
                                    // packet view's top offset, so a top of 1200 scrolls to 600.
                                    scrollViewAfcDetail.scrollTo(0, redPacketView.getTop() / 2);
                                }
                            });
                        }
                    } else {
                        loadHouseDetail(houseId);
                    }
                }
                break;
        }
    }


}
