/*
 * Shows a news item's pictures as a swipeable gallery with a page counter and caption, a partner
 * panel, and a bottom bar for comments, favourites and sharing. Two POST requests feed the screen.
 * The related-info request fills the title and share data, and is skipped at start when the caller
 * already passed that info. The news-info request fills the partner panel, comment count,
 * favourite state and the pager. The favourite and follow buttons keep their current boolean in
 * their view tags, and the comment count is read back from its text view, so later clicks and
 * results rely on the news-info request having succeeded first. Follow changes are also posted on
 * RxBus, and the comment list is opened for a result that adds its new comments to the shown
 * count.
 */
package com.evnorex.firsthouse.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResultEntity;
import com.evnorex.firsthouse.entity.HouseNewsInfo;
import com.evnorex.firsthouse.entity.HouseNumberEntity;
import com.evnorex.firsthouse.entity.NewsCommentListEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.entity.NewsRelatedInfo;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.entity.event.CollectEvent;
import com.evnorex.firsthouse.fragment.ImagePageFragment;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SuperTextView;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.evnorex.firsthouse.views.dialog.CommentDialog;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import rx.functions.Action1;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The comment, favourite and share controls start disabled and are enabled only once the request
 * that fills their state has succeeded.
 */
public class HouseNewsImageDetailActivity extends BaseActivity {

    @BindView(R.id.progressActivity) ProgressActivity progressActivity;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.bottomLayout) LinearLayout bottomLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.iv_cooperationAvatar) ImageView ivCooperationAvatar;
    @BindView(R.id.tv_cooperationName) TextView tvCooperationName;
    @BindView(R.id.iv_authenticationType) ImageView ivAuthenticationType;
    @BindView(R.id.ll_cooperationPanel) LinearLayout llCooperationPanel;
    @BindView(R.id.stv_follow) SuperTextView stvFollow;
    @BindView(R.id.tv_desc) TextView tvDesc;
    @BindView(R.id.tv_comment) TextView tvComment;
    @BindView(R.id.ib_comment) ImageButton ibComment;
    @BindView(R.id.tv_commentCount) TextView tvCommentCount;
    @BindView(R.id.ib_collect) ImageButton ibCollect;
    @BindView(R.id.ib_share) ImageButton ibShare;

    /**
     * Created in initViews; bindListeners attaches its submit listener, so initViews has to run
     * first.
     */
    private CommentDialog commentDialog;
    /**
     * Built lazily on the first share tap and reused afterwards.
     */
    private ShareDialog shareDialog;
    /**
     * Current gallery mode; each tap on a non-ad picture flips it through setFullScreen.
     */
    private boolean fullScreen;

    private String newsId;
    /**
     * Null until a news-info response carries partner info; the panel click and the follow request
     * send whatever value it holds at that moment.
     */
    private String cooperationId;
    /**
     * Comes either from the launching intent or from the related-info request; share data and the
     * toolbar title are derived from it.
     */
    private NewsRelatedInfo newsInfo;
    private ImagePagerAdapter pagerAdapter;
    /**
     * One instance is filled in place and never reassigned, so the share callbacks built once in
     * onClick always read the latest values written by fillShareData.
     */
    private ShareData shareData = new ShareData();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_news_image_detail;
    }

    /**
     * Reuses this instance for another news item: the buttons are disabled again and both requests
     * are re-issued for the new id. The old newsInfo and shareData stay in place until the
     * related-info request replaces them.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tvComment.setEnabled(false);
        ibCollect.setEnabled(false);
        ibShare.setEnabled(false);

        // Unlike onCreate, a related-info object passed with the new intent is not read here, so
        // the info is always fetched again.
        newsId = intent.getStringExtra("newsId");
        loadNewsInfo();
        loadNewsImages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvComment.setEnabled(false);
        ibCollect.setEnabled(false);
        ibShare.setEnabled(false);

        // The loading view stays up until the news-info request reaches showContent, showEmpty or
        // showError.
        progressActivity.showLoading();
        // Extras must be read before the requests below, because both send newsId.
        readIntentExtras();
        initViews();
        bindListeners();

        // A related-info object passed by the caller saves the related-info request and makes
        // sharing available at once. The images are still fetched in both branches.
        if (newsInfo != null) {
            toolbar.setTitle(newsInfo.getNewsTitle());
            fillShareData();
            ibShare.setEnabled(true);
        } else {
            loadNewsInfo();
        }
        loadNewsImages();
    }

    /**
     * Copies the title, share URL, description and thumbnail of newsInfo into the shared
     * shareData. It needs a non-null newsInfo, so callers run it only after newsInfo is set. A
     * local placeholder image resource is set as well.
     */
    private void fillShareData() {
        shareData.setTitle(newsInfo.getNewsTitle());
        shareData.setUrl(newsInfo.getShareUrl());
        shareData.setContent(newsInfo.getNewsDescription());
        shareData.setImgPath(newsInfo.getNewsThumb());
        shareData.setImgResPath(R.mipmap.placehold_fisthouse);
    }

    /**
     * Reads the extras Bundle without a null check, so the starting intent has to carry extras.
     * The parcelable may be absent, which leaves newsInfo null and triggers loadNewsInfo in
     * onCreate.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();

        newsId = extras.getString("newsId");
        newsInfo = extras.getParcelable("newsRelatedInfo");
    }

    /**
     * Makes the status bar translucent with light text, sets a generic "图片" toolbar title and a
     * white back icon. The real news title replaces that title once newsInfo is known.
     */
    private void initViews() {
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.clearDarkStatusBarText(this);

        initToolbar("图片");
        toolbar.setNavigationIcon(R.mipmap.nav_icon_back_white);

        commentDialog = new CommentDialog(this);
    }

    /**
     * This activity is the click handler for every bottom-bar and partner control; onClick
     * dispatches on the view id.
     */
    private void bindListeners() {
        tvComment.setOnClickListener(this);
        ibComment.setOnClickListener(this);
        ibCollect.setOnClickListener(this);
        ibShare.setOnClickListener(this);
        llCooperationPanel.setOnClickListener(this);
        stvFollow.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The description list has one entry per page, including an empty entry for the ad
                // page, so every position the pager reports has a description.
                String desc = pagerAdapter.getDescriptions().get(position);
                // 如果广告开启，则需要重新计算页数
                int count = pagerAdapter.hasAd ? pagerAdapter.getCount() - 1 : pagerAdapter.getCount();
                // For example, with three pictures plus an ad, selecting position 1 shows "2/3"
                // followed by the second picture's caption.
                tvDesc.setText(String.format("%s/%s %s", position + 1, count, desc));

                // Only an ad-enabled pager switches the title: the last page shows "广告" with the
                // caption hidden, and any other page restores the news title (if known) and the
                // caption.
                if (pagerAdapter.hasAd) {
                    if (position == pagerAdapter.getCount() - 1) {
                        toolbar.setTitle("广告");
                        tvDesc.setVisibility(View.INVISIBLE);
                    } else {
                        if (newsInfo != null) {
                            toolbar.setTitle(newsInfo.getNewsTitle());
                        }
                        tvDesc.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Follow changes posted by other screens arrive here. The event is ignored until
        // cooperationId is set and whenever its id differs.
        Subscription sub = RxBus.getInstance().subscribe(CollectEvent.class, new Action1<CollectEvent>() {
            @Override
            public void call(CollectEvent event) {
                // Follow changes made on other screens for this partner update this button as well.
                if (TextUtils.equals(event.getId(), cooperationId)) {
                    updateFollowState(event.isFocus());
                }
            }
        });
        // Handing the subscription to rxManager, which comes from BaseActivity, keeps it tied to
        // this activity rather than leaving it to live on.
        rxManager.add(sub);

        // The comment type reported by the dialog is not sent; only the text and the current
        // newsId go to the server.
        commentDialog.setOnSubmitListener(new CommentDialog.OnCommentWithTypeListener() {
            @Override
            public void onSubmit(CharSequence comment, int type) {
                submitComment(newsId, comment.toString());
            }
        });
    }

    /**
     * Fetches the news images along with partner, comment count and favourite state. The request
     * is tagged with this activity, and the same tag is used by every request here. A success
     * fills the views and the pager and unlocks commenting and favouriting.
     */
    private void loadNewsImages() {
        PostRequest request = OkGo.post(ApiConfig.newsInfoUrl())
                .tag(this)
                .params("newsId", newsId);
        request.execute(new ApiCallback<BaseResponse<HouseNewsInfo>>() {
            @Override
            public void onSuccess(BaseResponse<HouseNewsInfo> response, Call call, Response okResponse) {
                // Content is shown first so that the empty check below can still switch to the
                // empty view.
                progressActivity.showContent();

                HouseNewsInfo houseNewsInfo = response.data;
                HouseNumberEntity cooperationInfo = houseNewsInfo.getCooperationInfo();
                updateCooperation(cooperationInfo);

                int commentCount = houseNewsInfo.getCommentCount();
                // The count text is set even when it is hidden at zero, because submitComment and
                // onActivityResult parse it and add to it.
                tvCommentCount.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
                tvCommentCount.setText(String.valueOf(commentCount));

                ibCollect.setVisibility(View.VISIBLE);
                ibCollect.setImageResource(houseNewsInfo.isCollected() ? R.mipmap.footbar_icon_faved : R.mipmap.footbar_icon_fav_white);
                // The tag holds the favourite state as a Boolean; toggleCollect reads it and flips
                // it after each successful toggle.
                ibCollect.setTag(houseNewsInfo.isCollected());

                List<HouseNewsInfo.NewsImgEntity> newsImgList = houseNewsInfo.getNewsImgList();
                // The list is used without a null check, so the response needs to include it. Only
                // a non-empty list reaches setupPager, which relies on at least one description.
                if (newsImgList.isEmpty()) {
                    progressActivity.showEmpty();
                } else {
                    List<String> imgs = new ArrayList<>();
                    List<String> descs = new ArrayList<>();
                    for (HouseNewsInfo.NewsImgEntity img : newsImgList) {
                        imgs.add(img.getImgUrl());
                        descs.add(img.getImgDescribe());
                    }
                    // Fresh lists are built here because the adapter appends the ad entry to the
                    // lists it receives.
                    setupPager(imgs, descs, houseNewsInfo.getAdInfo());
                }
                // Comment and favourite are enabled even when there are no images, since they
                // depend only on the count and the favourite tag set above.
                tvComment.setEnabled(true);
                ibCollect.setEnabled(true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The retry button repeats the related-info request only if no newsInfo has
                // arrived yet, and always repeats the image request.
                progressActivity.showError(ContextCompat.getDrawable(HouseNewsImageDetailActivity.this, R.mipmap.empty_wifi_black), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsInfo == null) {
                            loadNewsInfo();
                        }
                        loadNewsImages();
                    }
                });
            }
        });
    }

    /**
     * Fetches the title, share URL, description and thumbnail for newsId. On success these fill
     * the toolbar title and shareData, and sharing is allowed.
     */
    private void loadNewsInfo() {
        PostRequest request = OkGo.post(ApiConfig.relatedInfoUrl())
                .tag(this)
                .params("newsId", newsId);
        request.execute(new ApiCallback<BaseResponse<NewsRelatedInfo>>() {
            @Override
            public void onSuccess(BaseResponse<NewsRelatedInfo> response, Call call, Response okResponse) {
                newsInfo = response.data;
                toolbar.setTitle(newsInfo.getNewsTitle());
                fillShareData();
                ibShare.setEnabled(true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed load keeps sharing disabled, so any share data left from an earlier
                // news item cannot be sent.
                ibShare.setEnabled(false);
            }
        });
    }

    /**
     * A null partner hides the panel and leaves cooperationId unchanged. Otherwise it stores the
     * id, shows avatar and name, and sets up the follow button from the server's focus flag.
     */
    private void updateCooperation(HouseNumberEntity cooperationInfo) {
        if (cooperationInfo != null) {
            this.cooperationId = cooperationInfo.getCooperationId();
            llCooperationPanel.setVisibility(View.VISIBLE);

            ImageLoader.loadHead(ivCooperationAvatar, cooperationInfo.getCooperationImg());
            tvCooperationName.setText(cooperationInfo.getCooperationName());
            // An empty authentication type hides the badge. "1" selects the yellow icon and any
            // other non-empty value the blue one.
            ivAuthenticationType.setVisibility(TextUtils.isEmpty(cooperationInfo.getAuthenticationType()) ? View.GONE : View.VISIBLE);
            ivAuthenticationType.setImageResource("1".equals(cooperationInfo.getAuthenticationType())
                    ? R.mipmap.hao_icon_v_yellow : R.mipmap.hao_icon_v_blue);

            updateFollowState(cooperationInfo.isFocus());
        } else {
            llCooperationPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the follow state in the button's tag, which onClick reads to choose between following
     * and unfollowing. The text and colours then follow that state.
     */
    private void updateFollowState(boolean followed) {
        stvFollow.setTag(followed);
        stvFollow.setText(followed ? "已关注" : "关注");
        // Unfollowed shows an accent fill with an error-coloured stroke and white text; followed
        // shows a transparent fill and stroke with grey pressed colours and grey text.
        int solidColor = ContextCompat.getColor(this, followed ? R.color.transparent : R.color.color_accent);
        int strokeColor = ContextCompat.getColor(this, !followed ? R.color.color_error : R.color.transparent);
        int pressedColor = ContextCompat.getColor(this, followed ? R.color.div_cccccc : R.color.color_accent);
        int textPressedColor = ContextCompat.getColor(this, followed ? R.color.text_999999 : R.color.white);

        stvFollow.getConfig()
                .solidColor(solidColor)
                .strokeColor(strokeColor)
                .pressedSolidColor(pressedColor)
                .pressedStrokeColor(pressedColor)
                .textColor(textPressedColor)
                .pressedTextColor(textPressedColor)
                .apply();
    }

    /**
     * The adapter appends the ad page to both lists, so after construction the lists are one
     * longer than the image count whenever adInfo is non-null.
     */
    private void setupPager(List<String> imgList, List<String> descList, @Nullable NewsListAdEntity adInfo) {
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imgList, descList, adInfo);
        viewPager.setAdapter(pagerAdapter);

        // Index 0 exists because the caller only builds a pager for a non-empty image list; the
        // first page always counts as page 1.
        String desc = descList.get(0);
        // 如果广告开启，则需要使用重新计算页数
        int count = pagerAdapter.hasAd ? pagerAdapter.getCount() - 1 : pagerAdapter.getCount();
        tvDesc.setText(String.format("%s/%s %s", 1, count, desc));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_share: // 分享
                if (shareDialog == null) {
                    // Captured once together with the dialog, so the share callbacks keep using
                    // this activity and the shareData object.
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
                break;
            // Opens the partner profile with the current cooperationId, which is still null if no
            // partner info has been loaded.
            case R.id.ll_cooperationPanel:
                // 合作伙伴点击事件
                Bundle bundle = new Bundle();
                bundle.putString("cooperationId", cooperationId);
                openActivity(HouseNumberProfileActivity.class, bundle);
                break;
            case R.id.stv_follow:
                // 关注合作伙伴
                LoginUtil.requireLogin(this, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // A missing tag counts as not followed, so the first tap asks to follow.
                        boolean followed = stvFollow.getTag() != null && (boolean) stvFollow.getTag();
                        followCooperation(cooperationId, !followed);
                    }

                    @Override
                    public void onLoginRequired() {
                        // do nothing
                    }
                });
                break;
            case R.id.tv_comment:
                commentDialog.show();
                break;
            case R.id.ib_collect:
                // Login is required before toggling. If login is needed instead, the tap does
                // nothing here.
                LoginUtil.requireLogin(this, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        toggleCollect(newsId);
                    }

                    @Override
                    public void onLoginRequired() {
                        // do nothing
                    }
                });
                break;
            // Opening the comment list needs no login and no loaded data.
            case R.id.ib_comment:
                openCommentList();
                break;
        }
    }

    /**
     * 提交评论
     * @param comment 评论的内容
     */
    private void submitComment(String newsId, String comment) {
        // The comment goes to the server as a JSON body built from this map, unlike the other
        // requests, which send form parameters.
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("commentContent", comment);

        PostRequest request = OkGo.post(ApiConfig.addCommentUrl()).tag(this).upJson(JsonUtils.toJson(map));
        request.execute(new LoadingCallback<BaseResponse<NewsCommentListEntity.NewsComment>>(this) {
            @Override
            public void onSuccess(BaseResponse<NewsCommentListEntity.NewsComment> response, Call call, Response okResponse) {
                commentDialog.clear();
                // Parses the currently shown count and adds one. For example, "4" becomes 5, and
                // the view is shown even if it was hidden at zero.
                int commentCount = Integer.parseInt(tvCommentCount.getText().toString()) + 1;
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(String.valueOf(commentCount));
                // The comment list is then opened for result 0, so any comments added there are
                // counted again in onActivityResult.
                openCommentList();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast("评论提交失败，请稍后重试！");
            }
        });
    }

    /**
     * Asks the server to flip the favourite state of newsId. The same request serves both adding
     * and removing, and the icon is flipped locally from the tag rather than from the response.
     */
    private void toggleCollect(final String newsId) {
        // Disabling until onAfter keeps a second tap from sending a second toggle while one is in
        // flight.
        ibCollect.setEnabled(false);

        PostRequest request = OkGo.post(ApiConfig.collectNewsUrl()).tag(this)
                .params("newsId", newsId);
        request.execute(new ApiCallback<BaseResponse<ResultEntity>>() {
            @Override
            public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response okResponse) {
                // Reports RESULT_OK to the caller.
                setResultCode(RESULT_OK);
                // The tag is set by the news-info request before the button is ever enabled. true
                // means already collected, so true switches to the white icon and the tag to
                // false.
                boolean isCollected = (boolean) ibCollect.getTag();
                showToast(response.tips);

                ibCollect.setImageResource(isCollected ? R.mipmap.footbar_icon_fav_white : R.mipmap.footbar_icon_faved);
                ibCollect.setTag(!isCollected);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast("收藏失败，请稍后重试！");
            }

            @Override
            public void onAfter(BaseResponse<ResultEntity> response, Exception e) {
                super.onAfter(response, e);
                ibCollect.setEnabled(true);
            }
        });
    }

    private void followCooperation(final String cooperationId, final boolean follow) {
        // type "0" asks to follow and "1" to unfollow. The button is disabled from onBefore until
        // onAfter.
        PostRequest request = OkGo.post(ApiConfig.focusCooperationUrl())
                .tag(this)
                .params("cooperationId", cooperationId)
                .params("type", follow ? "0" : "1");
        request.execute(new ApiCallback<BaseResponse<CollectResultEntity>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                stvFollow.setEnabled(false);
            }

            @Override
            public void onSuccess(BaseResponse<CollectResultEntity> response, Call call, Response okResponse) {
                // The local button changes only when the server reports success, so a refused
                // request leaves it in its old state.
                if (response.data != null && response.data.isResult()) {
                    updateFollowState(follow);
                }
                showToast(response.tips);

                // 同步其它列表中的关注情况
                if (response.data != null) {
                    RxBus.getInstance().post(new CollectEvent(cooperationId, response.data.isFocusStatus()));
                }
            }

            @Override
            public void onAfter(BaseResponse<CollectResultEntity> response, Exception e) {
                super.onAfter(response, e);
                stvFollow.setEnabled(true);
            }
        });
    }

    /**
     * Entering full screen sets the window's fullscreen and no-limits flags and slides the toolbar
     * up and the bottom bar down by their own heights over 300 ms. Leaving reverses both flags and
     * animates both bars back to zero.
     */
    private void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (this.fullScreen) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The flag is OR-ed into the current attributes so that other window flags are kept.
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            toolbar.animate().translationY(-toolbar.getHeight())
                    .setDuration(300)
                    .setInterpolator(new LinearInterpolator())
                    .start();

            bottomLayout.animate().translationY(bottomLayout.getHeight())
                    .setDuration(300)
                    .setInterpolator(new LinearInterpolator())
                    .start();
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Masks out only the fullscreen bit, leaving every other attribute flag as it was.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            toolbar.animate().translationY(0)
                    .setDuration(300)
                    .setInterpolator(new LinearInterpolator())
                    .start();

            bottomLayout.animate().translationY(0)
                    .setDuration(300)
                    .setInterpolator(new LinearInterpolator())
                    .start();
        }
    }

    /**
     * Builds one page fragment per entry up front, plus a trailing ad page when ad info is given,
     * and hands them out by position.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same list object the caller passed in, so appending the ad URL here also changes the
         * caller's list.
         */
        private List<String> imageUrls;
        private List<String> descriptions;
        private List<ImagePageFragment> fragments;
        /**
         * Read directly by the activity to exclude the ad page from the page counter and to switch
         * the title on the last page.
         */
        private boolean hasAd = false;

        private ImagePagerAdapter(FragmentManager fm, List<String> imgList, List<String> descList,
                                  @Nullable final NewsListAdEntity adInfo) {
            super(fm);
            // The references are kept rather than copied. That makes imgList include the appended
            // ad URL, so the loop below also builds the ad's fragment.
            imageUrls = imgList;
            descriptions = descList;

            // 如果广告信息为非空，则需要显示广告图片
            hasAd = adInfo != null;
            // Only the first ad content URL becomes a page. Its description is an empty string, so
            // the description and URL lists stay the same length.
            if (hasAd) {
                imageUrls.add(adInfo.getAdContentUrl().get(0));
                descriptions.add("");
            }

            // For example, three pictures plus an ad make imgList four entries long, which gives
            // four fragments, and the fourth is the ad page.
            fragments = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                ImagePageFragment fragment = ImagePageFragment.newInstance(imgList.get(i));
                fragment.setOnImageClickListener(new ImagePageFragment.OnImageClickListener() {
                    @Override
                    public void onImageClick(View view) {
                        // 如果是最后一页且为广告页，在单击时需要跳转至广告
                        if (hasAd && viewPager.getCurrentItem() == imgList.size() - 1) {
                            // The last index, size minus one, is the ad page only when hasAd is
                            // true. A tap there opens the ad; any other tap toggles full screen.
                            AppNavigationUtils.openNewsListAd(HouseNewsImageDetailActivity.this, adInfo);
                        } else {
                            setFullScreen(!fullScreen);
                        }
                    }
                });
                fragments.add(fragment);
            }
        }

        public boolean isAdEnabled() {
            return hasAd;
        }

        /**
         * Returns the stored list itself, one entry per page, for the page-change listener to
         * index by position.
         */
        List<String> getDescriptions() {
            return descriptions;
        }

        @Override
        public int getCount() {
            // The ad page is counted too, so this is the image count plus one whenever hasAd is
            // true.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the fragment built in the constructor for this position rather than
            // creating a new one.
            return fragments.get(position);
        }
    }

    /**
     * 打开评论列表
     */
    private void openCommentList() {
        // Request code 0 is the one onActivityResult handles to add newly posted comments to the
        // count.
        Bundle bundle = new Bundle();
        bundle.putString("newsId", newsId);
        openActivityForResult(HouseNewsCommentListActivity.class, 0, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from request 0 is handled. The result intent is read without a null
        // check, and a missing extra adds nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // 评论页面关闭时，更新评论数量
                    int count = data.getIntExtra("NEW_COMMENTS_COUNT", 0);
                    // Adds the returned number to the shown count. For example, "3" on screen and
                    // 2 new comments give 5.
                    int commentCount = count + Integer.parseInt(tvCommentCount.getText().toString());
                    tvCommentCount.setVisibility(View.VISIBLE);
                    tvCommentCount.setText(String.valueOf(commentCount));
                    break;
            }
        }
    }

    @Override
    public void finish() {
        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            openActivity(MainActivity.class);
        }
        super.finish();
    }
}
