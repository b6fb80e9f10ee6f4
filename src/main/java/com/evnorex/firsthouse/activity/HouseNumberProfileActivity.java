/*
 * Shows one cooperation's profile page from the "cooperationId" intent extra. onCreate reads the
 * id, wires the collapsing app bar and a CollectEvent subscription, then posts the profile
 * request. A successful response fills the header, builds the two-page tab pager and creates
 * shareData, which the share menu item needs before it does anything. Follow taps go through a
 * login check into toggleFollow, and both follow buttons keep their current state in their view
 * tags through updateFollowState. That tag is what the next tap reads to choose between following
 * and unfollowing.
 */
package com.evnorex.firsthouse.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.FragmentListPagerAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResultEntity;
import com.evnorex.firsthouse.entity.HouseNumberEntity;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.entity.event.CollectEvent;
import com.evnorex.firsthouse.fragment.HouseNumberArticleFragment;
import com.evnorex.firsthouse.fragment.SimpleWebViewFragment;
import com.evnorex.firsthouse.util.AppBarStateChangeListener;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SuperTextView;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HouseNumberProfileActivity extends BaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_titlePanel)
    LinearLayout llTitlePanel;
    @BindView(R.id.iv_titleAvatar)
    ImageView ivTitleAvatar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.stv_titlefollow)
    SuperTextView stvTitleFollow;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.iv_blurPic)
    ImageView ivBlurPic;
    @BindView(R.id.iv_cooperationAvatar)
    ImageView ivCooperationAvatar;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    @BindView(R.id.iv_titleAuthenticationType)
    ImageView ivTitleAuthenticationType;
    @BindView(R.id.tv_cooperationName)
    TextView tvCooperationName;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.tv_followers)
    TextView tvFollowers;
    @BindView(R.id.tv_articles)
    TextView tvArticles;
    @BindView(R.id.stv_follow)
    SuperTextView stvFollow;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Read from the intent in onCreate and used as the request parameter, the event filter and the
     * article fragment's argument.
     */
    private String cooperationId;
    /**
     * Built on the first share tap and reused after that.
     */
    private ShareDialog shareDialog;
    /**
     * Stays null until a profile loads, so share taps before then do nothing.
     */
    private ShareData shareData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_number_profile;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group 0, item id 1, order 1, no title. The app bar listener later finds this item by
        // index 0 to swap its icon.
        MenuItem item = menu.add(0, 1, 1, null);
        item.setIcon(R.mipmap.nav_icon_share_white);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The listeners read the shareData field when a share runs, not when the dialog is built,
        // so a later profile load's data is the data that gets shared.
        if (shareData != null) {
            if (shareDialog == null) {
                final Context activity = this;
                shareDialog = new ShareDialog(this, new ShareDialog.ShareListenerAdapter() {

                    @Override
                    public void onQqShare() {
                        ShareHelper.shareToQq(shareData, activity);
                    }

                    @Override
                    public void onQzoneShare() {
                        ShareHelper.shareToQzone(shareData, activity);
                    }

                    @Override
                    public void onWechatShare() {
                        ShareHelper.shareToWeixin(shareData, activity);
                    }

                    @Override
                    public void onWechatCircleShare() {
                        ShareHelper.shareToWeixinCircle(shareData, activity);
                    }
                });
            }
            shareDialog.show();
        }
        // Returns true even when nothing happens, so the tap counts as handled.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id has to be read before initViews, because the event filter compares against it,
        // and before loadProfile, which sends it.
        readIntentExtras();
        initViews();
        loadProfile();
    }

    private void readIntentExtras() {
        cooperationId = getIntent().getStringExtra("cooperationId");
    }

    private void initViews() {
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setDarkStatusBarText(this);
        // Below KitKat the toolbar's padding is cleared to zero.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            toolbar.setPadding(0, 0, 0, 0);
        }
        initToolbar(toolbar, true, R.mipmap.nav_icon_back_white, "");
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The item stays null until the options menu has been created, so icon swaps are
                // skipped until then.
                MenuItem item = null;
                if (toolbar.getMenu().size() > 0) {
                    item = toolbar.getMenu().getItem(0);
                }
                // The divider shows only when the bar is fully collapsed. States other than
                // EXPANDED and COLLAPSED hide it and leave the rest of the header unchanged.
                line1.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
                if (state == State.EXPANDED) {
                    llTitlePanel.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.mipmap.nav_icon_back_white);
                    if (item != null) {
                        item.setIcon(R.mipmap.nav_icon_share_white);
                    }
                    // The large avatar and badge grow back to full size while the compact title
                    // panel hides. When the bar collapses they shrink to zero and the panel
                    // appears.
                    ivCooperationAvatar.animate().scaleX(1).scaleY(1).start();
                    ivAuthentication.animate().scaleX(1).scaleY(1).start();
                } else if (state == State.COLLAPSED) {
                    llTitlePanel.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.mipmap.nav_icon_back);
                    if (item != null) {
                        item.setIcon(R.mipmap.nav_icon_share);
                    }
                    ivCooperationAvatar.animate().scaleX(0).scaleY(0).start();
                    ivAuthentication.animate().scaleX(0).scaleY(0).start();
                }
            }
        });
        // Every CollectEvent for this cooperationId updates both follow buttons, including the one
        // toggleFollow posts itself.
        Subscription subscription = RxBus.getInstance().subscribe(CollectEvent.class, new Action1<CollectEvent>() {
            @Override
            public void call(CollectEvent collectEvent) {
                if (TextUtils.equals(collectEvent.getId(), cooperationId)) {
                    updateFollowState(collectEvent.isFocus());
                }
            }
        });
        // Added to rxManager, presumably so BaseActivity can release the subscription along with
        // the activity.
        rxManager.add(subscription);
    }

    @OnClick({R.id.stv_follow, R.id.stv_titlefollow})
    public void onClickFollow(View view) {
        // The tag is set by updateFollowState. A null tag, as before any profile has loaded,
        // counts as not following, so the tap asks to follow.
        final boolean following = view.getTag() != null && (Boolean) view.getTag();
        LoginUtil.requireLogin(this, new LoginUtil.LoginCallback() {
            @Override
            public void onLoggedIn() {
                // The request asks for the opposite of the current state. Without a login nothing
                // is sent.
                toggleFollow(cooperationId, !following);
            }

            @Override
            public void onLoginRequired() {
                //ignore
            }
        });
    }

    private void loadProfile() {
        // The onBefore, onSuccess and onError overrides below drive the progress view. Loading,
        // empty and error states are each shown with 200 dp converted to pixels.
        OkGo.post(ApiConfig.cooperationInfoUrl())
                .tag(this)
                .params("cooperationId", cooperationId)
                .execute(new ApiCallback<BaseResponse<HouseNumberEntity>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        progressActivity.showLoading(DensityUtil.dpToPx(HouseNumberProfileActivity.this, 200));
                    }

                    @Override
                    public void onSuccess(BaseResponse<HouseNumberEntity> baseResponse, Call call, Response response) {
                        HouseNumberEntity houseNumberEntity = baseResponse.data;
                        if (houseNumberEntity == null) {
                            // A response with no data shows the empty state. The dark back icon
                            // replaces the white one set for the expanded header.
                            progressActivity.showEmpty(DensityUtil.dpToPx(HouseNumberProfileActivity.this, 200));
                            toolbar.setNavigationIcon(R.mipmap.nav_icon_back);
                            return;
                        }
                        // showProfile sets the follow state, setupViewPager adds the tabs, and
                        // setupShareData last makes the share item work.
                        progressActivity.showContent();
                        showProfile(houseNumberEntity);
                        setupViewPager(houseNumberEntity);
                        setupShareData(houseNumberEntity);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressActivity.showError(DensityUtil.dpToPx(HouseNumberProfileActivity.this, 200), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A retry reruns the whole request, so onBefore shows the loading
                                // state again.
                                loadProfile();
                            }
                        });
                    }
                });
    }

    /**
     * follow = true asks to follow ("type" 0) and false asks to unfollow ("type" 1).
     */
    private void toggleFollow(final String cooperationId, final boolean follow) {
        OkGo.post(ApiConfig.focusCooperationUrl())
                .tag(this)
                .params("cooperationId", cooperationId)
                .params("type", follow ? "0" : "1")
                .execute(new ApiCallback<BaseResponse<CollectResultEntity>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Both buttons stay disabled while the request is in flight, so a second
                        // tap can't send a conflicting request. onAfter enables them again, and it
                        // receives a nullable response and exception.
                        stvTitleFollow.setEnabled(false);
                        stvFollow.setEnabled(false);
                    }

                    @Override
                    public void onAfter(@Nullable BaseResponse<CollectResultEntity> baseResponse, @Nullable Exception e) {
                        super.onAfter(baseResponse, e);
                        stvTitleFollow.setEnabled(true);
                        stvFollow.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CollectResultEntity> result, Call call, Response response) {
                        // Counts as success only when data is present and its result flag is set.
                        boolean success = result.data != null && result.data.isResult();
                        if (success) {
                            updateFollowState(follow);
                            // Changes the follower text by one, following the number already
                            // shown, for example "12" becomes "13" after a follow and "11" after
                            // an unfollow.
                            int times = Integer.valueOf(tvFollowers.getText().toString());
                            times = follow ? times + 1 : times - 1;
                            tvFollowers.setText(String.valueOf(times));
                        }
                        // The server's tips are shown whether or not the change succeeded.
                        showToast(result.tips);
                        if (result.data != null) {
                            // Posted whenever data is present. The server's focus status reaches
                            // both buttons through the subscription in initViews, even when the
                            // result flag was false.
                            RxBus.getInstance().post(new CollectEvent(cooperationId, result.data.isFocusStatus()));
                        }
                    }
                });
    }

    /**
     * Keeps the two buttons in step: same tag, same label and same colours, whichever one was
     * tapped.
     */
    private void updateFollowState(boolean followed) {
        stvTitleFollow.setTag(followed);
        stvTitleFollow.setText(followed ? "已关注" : "关注");
        stvFollow.setTag(followed);
        stvFollow.setText(followed ? "已关注" : "关注");
        // Followed buttons get a white pressed fill, a light grey fill, a grey border and grey
        // text. Unfollowed buttons get the accent colour for fill and border, with white text.
        int bgSelectedColor = ContextCompat.getColor(this, followed ? R.color.white : R.color.color_accent);
        int bgNormalColor = ContextCompat.getColor(this, followed ? R.color.bg_f4f4f4 : R.color.color_accent);
        int borderSelectedColor = ContextCompat.getColor(this, followed ? R.color.div_cccccc : R.color.color_accent);
        int textColorSelectedColor = ContextCompat.getColor(this, followed ? R.color.text_999999 : R.color.white);
        // Selected and normal states share the same stroke and text colour. Only the fill differs,
        // and only while followed.
        stvTitleFollow.getConfig()
                .selectedSolidColor(bgSelectedColor)
                .solidColor(bgNormalColor)
                .selectedStrokeColor(borderSelectedColor)
                .strokeColor(borderSelectedColor)
                .selectedTextColor(textColorSelectedColor)
                .textColor(textColorSelectedColor)
                .apply();
        stvFollow.getConfig()
                .selectedSolidColor(bgSelectedColor)
                .solidColor(bgNormalColor)
                .selectedStrokeColor(borderSelectedColor)
                .strokeColor(borderSelectedColor)
                .selectedTextColor(textColorSelectedColor)
                .textColor(textColorSelectedColor)
                .apply();
    }

    private void showProfile(final HouseNumberEntity houseNumberEntity) {
        ImageLoader.loadHead(ivTitleAvatar, houseNumberEntity.getCooperationImg());
        ImageLoader.loadHead(ivCooperationAvatar, houseNumberEntity.getCooperationImg());
        // One image URL feeds the title avatar, the large avatar and the blurred background.
        ImageLoader.loadBlurredDefault(ivBlurPic, houseNumberEntity.getCooperationImg());
        // An empty or missing authentication type hides both badges. A type of "1" gets the yellow
        // badge and any other non-empty type gets the blue one.
        boolean hasAuthentication = !TextUtils.isEmpty(houseNumberEntity.getAuthenticationType());
        int visibility = hasAuthentication ? View.VISIBLE : View.GONE;
        int resId = "1".equals(houseNumberEntity.getAuthenticationType()) ? R.mipmap.hao_icon_v_yellow : R.mipmap.hao_icon_v_blue;
        ivAuthentication.setVisibility(visibility);
        ivAuthentication.setImageResource(resId);
        ivTitleAuthenticationType.setVisibility(visibility);
        ivTitleAuthenticationType.setImageResource(resId);
        tvCooperationName.setText(houseNumberEntity.getCooperationName());
        tvTitleName.setText(houseNumberEntity.getCooperationName());
        tvAuthentication.setText(houseNumberEntity.getAuthenticationName());
        // This text is later parsed back as an integer by toggleFollow to adjust the count.
        tvFollowers.setText(String.valueOf(houseNumberEntity.getFansAmount()));
        tvArticles.setText(String.valueOf(houseNumberEntity.getNewsAmount()));
        tvSignature.setText(houseNumberEntity.getCooperationAutograph());
        // Sets the button tags that onClickFollow reads on the next tap.
        updateFollowState(houseNumberEntity.isFocus());
    }

    private void setupViewPager(HouseNumberEntity houseNumberEntity) {
        List<Fragment> fragments = new ArrayList<>();
        // Page 0 lists the cooperation's articles and page 1 loads its info URL.
        fragments.add(HouseNumberArticleFragment.newInstance(cooperationId));
        fragments.add(SimpleWebViewFragment.newInstanceWithProgress(houseNumberEntity.getInfoUrl(), false));
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Position 1 gets the intro title. Every other position gets the articles title.
                return position == 1 ? "简介" : "文章";
            }
        };
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // With a limit equal to the page count, both pages stay alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // The divider under the tabs appears only once the tabs exist.
        line2.setVisibility(View.VISIBLE);
    }

    private void setupShareData(HouseNumberEntity houseNumberEntity) {
        // 分享
        shareData = new ShareData();
        // The title embeds the cooperation name. The body text is fixed, the image is the avatar
        // URL with a local placeholder resource, and the link is the entity's share URL.
        shareData.setTitle("推荐您关注【" + houseNumberEntity.getCooperationName() + "】楼市号");
        shareData.setContent("重大喜讯，我已成功入驻楼市号，请大家快来围观我吧！");
        shareData.setImgPath(houseNumberEntity.getCooperationImg());
        shareData.setImgResPath(R.mipmap.placehold_fisthouse);
        shareData.setUrl(houseNumberEntity.getShareUrl());
    }
}
