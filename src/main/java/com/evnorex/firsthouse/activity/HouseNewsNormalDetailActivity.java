/*
 * Shows one article or topic in a single RecyclerView: a composite header with the page content,
 * ads, keywords, related houses and news sits above a paged comment list. onCreate reads the
 * intent extras, builds the list, dialogs and headers, then requests the article detail. When
 * header 0 reports its content loaded, the onContentLoaded callback enables comment input, fills
 * the keyword and like section, and starts the ad, related-houses and first comment-page requests.
 * Fields such as newsInfo, relatedInfo and selectedCommentPosition are written by network
 * callbacks and read by click handlers, so four footer buttons start disabled until their data
 * arrives.
 */
package com.evnorex.firsthouse.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.NewsCommentAdapter;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.AdCommonEntity;
import com.evnorex.firsthouse.entity.CollectResultEntity;
import com.evnorex.firsthouse.entity.Config;
import com.evnorex.firsthouse.entity.HouseAndNewsEntity;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.HouseNewsInfo;
import com.evnorex.firsthouse.entity.HouseNumberEntity;
import com.evnorex.firsthouse.entity.NewsCommentListEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.entity.NewsRelatedInfo;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.entity.event.CollectEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.ClipboardHelper;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.util.animator.CustomItemAnimator;
import com.evnorex.firsthouse.views.FastScroller;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.NewsDetailWidgets.HeaderScrollTracker;
import com.evnorex.firsthouse.views.NewsDetailWidgets.NewsDetailHeaderView;
import com.evnorex.firsthouse.views.NewsDetailWidgets.NewsDetailHeaderView0;
import com.evnorex.firsthouse.views.NewsDetailWidgets.NewsDetailHeaderView1;
import com.evnorex.firsthouse.views.NewsDetailWidgets.NewsDetailHeaderView2;
import com.evnorex.firsthouse.views.NewsDetailWidgets.NewsDetailHeaderView3;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.CommentDialog;
import com.evnorex.firsthouse.views.dialog.FontSizeDialog;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.evnorex.firsthouse.views.dialog.TipPopupHelper;
import com.evnorex.firsthouse.views.qqtip.QQTipView;
import com.evnorex.firsthouse.views.style.PlusOneView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.socialize.UMShareAPI;

import rx.Subscription;
import rx.functions.Action1;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The adapter calls onLoadMoreRequested, from RequestLoadMoreListener, when its load-more footer
 * is reached. Comments, the header chain and all requests are wired here.
 */
public class HouseNewsNormalDetailActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.fast_scroller)
    FastScroller fastScroller;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds only comment items. Its single header view shifts adapter positions, so redraws add
     * getHeaderLayoutCount to a data index.
     */
    protected NewsCommentAdapter commentAdapter;

    @BindView(R.id.ib_quick_top)
    ImageButton ibQuickTop;

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ib_comment)
    ImageButton ibComment;
    @BindView(R.id.ib_collect)
    ImageButton ibCollect;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.tv_commentCount)
    TextView tvCommentCount;

    /**
     * Created lazily on the first share click and reused after that.
     */
    ShareDialog shareDialog;

    /**
     * One dialog serves both top-level comments (type 0) and replies (type 1). The type passed to
     * showWithType picks the request in the submit listener.
     */
    protected CommentDialog replyDialog;
    /**
     * Copy popup for a comment. setData must run before showAt, because the copy action reads the
     * comment back with getData.
     */
    private TipPopupHelper<NewsCommentListEntity.NewsComment> commentActionDialog;
    protected String newsId;
    /**
     * When topicId is non-empty, the comment requests, the related-news request and comment
     * posting send "1" as newsId instead of the real id.
     */
    protected String topicId;
    /**
     * Stays null until loadNewsDetail succeeds. onContentLoaded, the follow and author clicks and
     * toggleCollect all dereference it.
     */
    protected HouseNewsInfo newsInfo;
    /**
     * Comes from the intent extra or from loadRelatedNews. It supplies the title line in header 0
     * and all fields of shareData.
     */
    protected NewsRelatedInfo relatedInfo;
    private PlusOneView likePopup;

    private FontSizeDialog menuDialog;
    protected HeaderScrollTracker scrollListener;
    private LinearLayoutManager layoutManager;

    /**
     * Index into the adapter's data list, headers not counted. It is set on every comment child
     * click and read later, when a reply is submitted and again when the reply request succeeds.
     */
    private int selectedCommentPosition;
    /**
     * Set after the first successful comment page. Until then the submit listener refuses to send
     * comments or replies.
     */
    private boolean commentsLoaded = false;
    protected NewsDetailHeaderView headerView;
    /**
     * Filled by fillShareData once relatedInfo is known. The share dialog and the two header share
     * buttons all read it.
     */
    private ShareData shareData = new ShareData();
    /**
     * Taken from the "isComment" extra. When true, each loader that changes header height ends by
     * calling collapseHeader, so the screen settles on the comment section.
     */
    protected boolean showComments = false;

    @Override
    protected int getLayoutId() {
        // The bound views are used right after super.onCreate, so they rely on this layout being
        // set and bound there.
        return R.layout.activity_house_news_normal_detail;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_detail, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The font dialog is built once. The chosen index goes straight to header 0, in the same
        // form as the stored config key that is parsed in initRecyclerView.
        if (menuDialog == null) {
            menuDialog = new FontSizeDialog(this);
            menuDialog.setOnFontSizeSelectedListener(new FontSizeDialog.OnFontSizeSelectedListener() {
                @Override
                public void onFontSizeSelected(int index) {
                    headerView.getHeader0().setNewsSize(index);
                }
            });
        }
        menuDialog.show();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header 0 hosts web content (loadContent, resumeWebView, pauseWebView), which this window
        // flag accelerates.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        ibQuickTop.setVisibility(View.GONE);

        // These inputs stay off until their data exists. Comment input turns on in
        // onContentLoaded, collect after the detail loads, and share once relatedInfo is set.
        tvComment.setEnabled(false);
        ibComment.setEnabled(false);
        ibCollect.setEnabled(false);
        ibShare.setEnabled(false);

        // Must run first, because newsId, topicId and relatedInfo are read by everything that
        // follows.
        readArguments();

        initRecyclerView();

        // A relatedInfo extra skips the network call. Otherwise loadRelatedNews only sends a
        // request when topicId is empty, so a topic opened without the extra shows no title line
        // and keeps share disabled.
        if (relatedInfo != null) {
            headerView.getHeader0().showNewsInfo(relatedInfo.getNewsTitle(),
                    relatedInfo.getNewsSource(),
                    relatedInfo.getCreateTime());

            setNewsCategory(relatedInfo.getNewsCategoryName());

            fillShareData();
            ibShare.setEnabled(true);
        } else {
            loadRelatedNews();
        }

        // Runs on both branches. headerView already exists here because initRecyclerView calls
        // initHeaders.
        loadNewsDetail();
    }

    private void readArguments() {
        Bundle extras = getIntent().getExtras();
        newsId = extras.getString("newsId");
        relatedInfo = extras.getParcelable("newsRelatedInfo");
        // A missing "isComment" extra defaults to false, which means no auto-scroll to comments.
        showComments = extras.getBoolean("isComment", false);
        topicId = extras.getString("topicId");
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.bg_f4f4f4))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin15, R.dimen.margin15)
                .build());

        // The adapter must exist before the scroll tracker and the headers are created, because
        // both take or use it.
        initCommentAdapter();

        // Extends the tracker so that every scroll also decides whether the quick-top button is
        // shown, using isQuickTopVisible.
        scrollListener = new HeaderScrollTracker(recyclerView, commentAdapter) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ibQuickTop.setVisibility(isQuickTopVisible() ? View.VISIBLE : View.GONE);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        fastScroller.attachToRecyclerView(recyclerView);

        // 回复对话框
        replyDialog = new CommentDialog(this);
        replyDialog.setOnSubmitListener(new CommentDialog.OnCommentWithTypeListener() {
            @Override
            public void onSubmit(CharSequence content, int type) {
                // Submissions are rejected with a failure toast until the first comment page has
                // loaded.
                if (!commentsLoaded) {
                    showToast("评论发送失败，请重试！");
                    return;
                }
                // Type 1 replies to the comment at selectedCommentPosition, which was recorded by
                // the child-click listener that opened the dialog. Any other type posts a
                // top-level comment.
                if (type == 1) {
                    NewsCommentListEntity.NewsComment selectedComment = commentAdapter
                            .getData().get(selectedCommentPosition);
                    postReply(newsId, selectedComment.getCommentId(), content.toString());
                } else {
                    postComment(newsId, content.toString());
                }
            }
        });

        commentActionDialog = new TipPopupHelper<>(this);
        // There is a single "copy" tip, so the click's action and position are ignored. The stored
        // comment's text goes to the clipboard under the label "Demo".
        commentActionDialog.setTips(new String[]{"复制"},
                new QQTipView.ItemClickListener() {
                    @Override
                    public void onItemClick(String action, int position) {
                        NewsCommentListEntity.NewsComment comment = commentActionDialog.getData();
                        ClipboardHelper.getInstance().copy("Demo", comment.getCommentContent());
                    }
                });

        // One shared "+1" popup is shown above the tapped view, both for article likes and for
        // comment likes.
        likePopup = new PlusOneView(this);
        likePopup.setText("+1");
        likePopup.setTextColor(ContextCompat.getColor(this, R.color.text_333333));

        // Follow changes posted on RxBus for this article's partner update this header's follow
        // button. That includes changes posted by this screen. The subscription is handed to
        // rxManager.
        Subscription sub = RxBus.getInstance().subscribe(CollectEvent.class, new Action1<CollectEvent>() {
            @Override
            public void call(CollectEvent event) {
                // Only events whose id matches this article's cooperation id change the button.
                // The null checks cover events that arrive before the detail has loaded.
                if (newsInfo != null && newsInfo.getCooperationInfo() != null
                        && TextUtils.equals(event.getId(), newsInfo.getCooperationInfo().getCooperationId())) {
                    headerView.getHeader0().updateFollowButton(event.isFocus());
                }
            }
        });
        rxManager.add(sub);

        // Headers are added after the adapter and dialogs exist. The font-size step below needs
        // headerView to be present.
        initHeaders();

        Config fontSizeConfig = userManager.getNewsFontSizeConfig();
        if (fontSizeConfig != null) {
            // The stored key is parsed as an int index, so a non-numeric key throws
            // NumberFormatException here.
            headerView.getHeader0().setNewsSize(Integer.parseInt(fontSizeConfig.getKey()));
        }
    }

    /**
     * Requires relatedInfo to be non-null. Both callers invoke it only after relatedInfo has been
     * assigned.
     */
    protected void fillShareData() {
        shareData.setTitle(relatedInfo.getNewsTitle());
        shareData.setUrl(relatedInfo.getShareUrl());
        shareData.setContent(relatedInfo.getNewsDescription());
        shareData.setImgPath(relatedInfo.getNewsThumb());
        shareData.setImgResPath(R.mipmap.placehold_fisthouse);
    }

    protected void initHeaders() {
        // A single composite header view is added to the adapter. Its four parts, getHeader0 to
        // getHeader3, each get their own callback below.
        headerView = new NewsDetailHeaderView(this);
        commentAdapter.addHeaderView(headerView);
        headerView.getHeader0().setCallback(new NewsDetailHeaderView0.ClickCallback() {
            @Override
            public void onFollowClick(final boolean isFollowing) {
                // Without a login, onLoginRequired does nothing. With one, the request sends the
                // opposite of the current state, so a button reporting isFollowing=true asks to
                // unfollow.
                LoginUtil.requireLogin(headerView.getContext(), new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        followCooperation(newsInfo.getCooperationInfo().getCooperationId(), !isFollowing);
                    }

                    @Override
                    public void onLoginRequired() {
                    }
                });
            }

            @Override
            public void onAuthorClick() {
                Bundle bundle = new Bundle();
                // Opens the author profile by cooperation id, which assumes the detail has loaded
                // and has cooperation info.
                bundle.putString("cooperationId", newsInfo.getCooperationInfo().getCooperationId());
                openActivityWithBundle(HouseNumberProfileActivity.class, bundle);
            }

            @Override
            public void onAdClick(NewsListAdEntity entity) {
                AppNavigationUtils.openNewsListAd(headerView.getContext(), entity);
            }

            // This is the hub of the load chain. It fires once header 0 finishes loading its
            // content, and then all secondary requests start from here.
            @Override
            public void onContentLoaded() {
                tvComment.setEnabled(true);
                ibComment.setEnabled(true);
                headerView.getHeader1().setKeywords(newsInfo.getNewsTags());
                headerView.getHeader1().setLikeCount(newsInfo.getNewsZan());
                headerView.getHeader1().showDelayed();

                headerView.getHeader3().showLoading();

                // The count is also stored in the view's tag, so postComment can increment it
                // without going back to newsInfo.
                int commentCount = newsInfo.getCommentCount();
                tvCommentCount.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
                tvCommentCount.setText(String.valueOf(commentCount));
                tvCommentCount.setTag(commentCount);

                // Ads and related houses need a newsId. Comments load either way, because for
                // topics they are keyed by topicId.
                if (!TextUtils.isEmpty(newsId)) {
                    loadAds();
                    loadRelatedHouses();
                }

                // "0" is the first-page cursor. In loadComments it replaces the data instead of
                // appending to it.
                loadComments("0");
            }
        });

        headerView.getHeader1().setCallback(new NewsDetailHeaderView1.HeaderCallback() {
            @Override
            public void onAdClick(NewsListAdEntity entity) {
                AppNavigationUtils.openNewsListAd(headerView.getContext(), entity);
            }

            @Override
            public void onKeywordClick(String keyword) {
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                bundle.putInt("position", 0);
                bundle.putString("keyType", "1");
                bundle.putBoolean("isNeedEdit", true);
                openActivityWithBundle(HouseNewsSearchResultActivity.class, bundle);
            }

            @Override
            public void onLike(ImageView imageView) {
                likePopup.show(imageView);
                // The like popup is shown locally and the article like is posted to the agree
                // endpoint. The response is ignored.
                recordNewsView(newsId);
            }

            @Override
            public void onWeChatShare() {
                ShareHelper.shareToWeixin(shareData, headerView.getContext());
            }

            @Override
            public void onPyqShare() {
                ShareHelper.shareToWeixinCircle(shareData, headerView.getContext());
            }
        });

        headerView.getHeader2().setCallback(new NewsDetailHeaderView2.ContentCallback() {
            @Override
            public void onAdClick(NewsListAdEntity entity) {
                AppNavigationUtils.openNewsListAd(headerView.getContext(), entity);
            }

            @Override
            public void onRecommendHouseClick(HouseListItem entity) {
                Bundle bundle = new Bundle();
                bundle.putString("houseId", entity.getHouse_id());
                openActivityWithBundle(NewHouseDetailActivity.class, bundle);
            }

            @Override
            public void onRelatedNewsClick(HouseNewsEntity entity) {
                AppNavigationUtils.openNewsDetail(headerView.getContext(), entity);
            }
        });

        headerView.getHeader3().setCallback(new NewsDetailHeaderView3.CommentCallback() {
            @Override
            public void onEmptyClick() {
                // The empty-comments placeholder opens the dialog as a top-level comment (type 0).
                replyDialog.showWithType(0);
            }
        });
    }

    private void initCommentAdapter() {
        commentAdapter = new NewsCommentAdapter();
        // Stable ids cut down rebinding when comments are prepended or changed.
        commentAdapter.setHasStableIds(true);
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
        commentAdapter.setLoadMoreView(new LoadMoreFooter());
        // Only a long press on tv_comment_info is consumed, by opening the copy popup and
        // returning true. Other child views return false.
        commentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                boolean result = false;
                switch (view.getId()) {
                    case R.id.tv_comment_info:
                        result = true;
                        commentActionDialog.setData(commentAdapter.getItem(position));
                        commentActionDialog.showAt(view);
                        break;
                }
                return result;
            }
        });
        // This adapter hook gives a second long-press path that opens the same copy popup with the
        // given comment.
        commentAdapter.setCommentListener(new NewsCommentAdapter.CommentActionListener() {
            @Override
            public boolean onCommentLongClick(View view,
                                              NewsCommentListEntity.NewsComment comment) {
                commentActionDialog.setData(comment);
                commentActionDialog.showAt(view);
                return true;
            }
        });

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewsCommentListEntity.NewsComment comment = commentAdapter
                        .getData().get(position);
                // The position is recorded before the switch, so a later reply submit and the
                // reply's success handler both know which comment was targeted.
                selectedCommentPosition = position;
                switch (view.getId()) {
                    case R.id.tv_comment_reply:
                        replyDialog.setTitle("回复");
                        replyDialog.setHint("回复" + comment.getCommenterName());
                        replyDialog.showWithType(1);
                        break;
                    case R.id.tv_likeCount:
                        likePopup.show(view);
                        // This like is optimistic. The count string is parsed and bumped, for
                        // example "12" becomes "13", the comment is marked agreed and redrawn, and
                        // only then is the request sent. A non-numeric count throws.
                        comment.setCommentAgree(String.valueOf(Integer.parseInt(comment.getCommentAgree()) + 1));
                        comment.setAgreed(true);
                        // Converts a data index to an adapter position. With one header, data
                        // index 2 redraws adapter position 3.
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                        likeComment(comment.getCommentId());
                        break;
                }
            }
        });

        // Zero durations make notifyItemChanged and the list replacements redraw at once, with no
        // animation.
        RecyclerView.ItemAnimator animator = new CustomItemAnimator();
        animator.setMoveDuration(0);
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setRemoveDuration(0);
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(commentAdapter);
    }

    protected void loadNewsDetail() {
        // The progress view shows its loading state until success replaces it with content or
        // failure replaces it with a retry view.
        progressActivity.showLoading();
        // Every request in this class is tagged with this activity, so they can be grouped by that
        // tag.
        OkGo.post(ApiConfig.newsInfoUrl())
                .tag(this)
                .params("newsId", newsId)
                .params("topicId", topicId)
                .execute(new ApiCallback<BaseResponse<HouseNewsInfo>>() {

                    @Override
                    public void onSuccess(BaseResponse<HouseNewsInfo> dataBaseResponse,
                                          Call call, Response response) {
                        // newsInfo must be assigned before loadContent, because the
                        // onContentLoaded callback reads its tags, like count and comment count.
                        newsInfo = dataBaseResponse.data;
                        progressActivity.showContent();

                        HouseNumberEntity cooperationInfo = newsInfo.getCooperationInfo();
                        // The isDestroyed check guards only the author block, because
                        // showAuthorInfo may load images into views of a finished activity.
                        if (cooperationInfo != null && !isDestroyed()) {
                            headerView.getHeader0().showAuthorInfo(cooperationInfo.getCooperationImg(),
                                    cooperationInfo.getCooperationName(),
                                    cooperationInfo.getAuthenticationType(),
                                    cooperationInfo.isFocus());
                        }

                        headerView.getHeader0().loadContent(newsInfo.getNewsContent());

                        ibCollect.setEnabled(true);
                        // The icon reflects the server's collected flag. toggleCollect flips both
                        // the icon and the flag later.
                        ibCollect.setImageResource(newsInfo.isCollected() ?
                                R.mipmap.footbar_icon_faved : R.mipmap.footbar_icon_fav);

                        if (showComments) {
                            scrollListener.collapseHeader();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, final Exception e) {
                        super.onError(call, response, e);

                        // The error view's retry click shows the exception message and reruns the
                        // whole detail request.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showToast(e.getMessage());
                                loadNewsDetail();
                            }
                        });
                    }
                });
    }

    protected void loadRelatedNews() {
        // The request is sent only for plain articles, so the newsId expression below always
        // resolves to newsId here.
        if (TextUtils.isEmpty(topicId)) {
            OkGo.post(ApiConfig.relatedInfoUrl())
                    .tag(this)
                    .params("newsId", TextUtils.isEmpty(topicId) ? newsId : "1")
                    .params("topicId", topicId)
                    .execute(new ApiCallback<BaseResponse<NewsRelatedInfo>>() {
                        @Override
                        public void onSuccess(BaseResponse<NewsRelatedInfo> dataBaseResponse,
                                              Call call, Response response) {
                            relatedInfo = dataBaseResponse.data;

                            headerView.getHeader0()
                                    .showNewsInfo(relatedInfo.getNewsTitle(),
                                            relatedInfo.getNewsSource(),
                                            relatedInfo.getCreateTime());

                            setNewsCategory(relatedInfo.getNewsCategoryName());

                            fillShareData();

                            ibShare.setEnabled(true);

                            if (showComments) {
                                scrollListener.collapseHeader();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // A failed load keeps share off, because shareData was never filled.
                            ibShare.setEnabled(false);
                        }
                    });
        }
    }

    protected void loadRelatedHouses() {
        // Fills header 2 with recommended houses and related news, then re-collapses if comments
        // were requested, since header height has grown.
        OkGo.post(ApiConfig.relateNewsListUrl())
                .tag(this)
                .params("newsId", newsId)
                .execute(new ApiCallback<BaseResponse<HouseAndNewsEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<HouseAndNewsEntity> dataBaseResponse,
                                          Call call, Response response) {
                        headerView.getHeader2()
                                .setRecommendHouse(dataBaseResponse.data
                                        .getRecommendedHouseList());
                        headerView.getHeader2()
                                .setRelatedNews(dataBaseResponse.data
                                        .getRelateNewsList());

                        if (showComments) {
                            scrollListener.collapseHeader();
                        }
                    }
                });
    }

    /**
     * The ad request is one call. Its result order decides which header gets each ad.
     */
    private void loadAds() {
        OkGo.post(ApiConfig.adUrl())
                .tag(this)
                .params("pageId", 14)
                .params("positionId", "23,14,15")
                .params("newsId", newsId)
                .execute(new ApiCallback<BaseResponse<List<AdCommonEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<AdCommonEntity>> dataBaseResponse,
                                          Call call, Response response) {
                        // Entries 0, 1 and 2 go to header views 0, 1 and 2, and each is shown only
                        // when present and its status is true.
                        AdCommonEntity entity0 = dataBaseResponse.data.size() > 0 ? dataBaseResponse.data.get(0) : null;
                        if (entity0 != null && entity0.isStatus()) {
                            headerView.getHeader0().setAdInfo(entity0.getAd());
                        }

                        AdCommonEntity entity1 = dataBaseResponse.data.size() > 1 ? dataBaseResponse.data.get(1) : null;
                        if (entity1 != null && entity1.isStatus()) {
                            headerView.getHeader1().setAdInfo(entity1.getAd());
                        }

                        AdCommonEntity entity2 = dataBaseResponse.data.size() > 2 ? dataBaseResponse.data.get(2) : null;
                        if (entity2 != null && entity2.isStatus()) {
                            headerView.getHeader2().setAdInfo(entity2.getAd());
                        }

                        // Ads change header heights, so the comment section is re-targeted after
                        // they are placed.
                        if (showComments) {
                            scrollListener.collapseHeader();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Cursor paging: the last loaded comment's id becomes lastId. If the last id is "987",
        // loadComments("987") appends the next page.
        List<NewsCommentListEntity.NewsComment> comments = commentAdapter.getData();

        String commentId = comments.get(comments.size() - 1).getCommentId();
        loadComments(commentId);
    }

    protected void loadComments(final String lastId) {
        OkGo.post(ApiConfig.commentInfoUrl())
                .tag(this)
                .params("newsId", TextUtils.isEmpty(topicId) ? newsId : "1")
                .params("topicId", topicId)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<NewsCommentListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<NewsCommentListEntity> dataBaseResponse,
                                          Call call, Response response) {
                        // The "0" cursor replaces the list, for the initial load. Any other cursor
                        // appends a page.
                        if ("0".equals(lastId)) {
                            commentAdapter.setNewData(dataBaseResponse.data.getPageList());
                        } else {
                            commentAdapter.addData(dataBaseResponse.data.getPageList());
                        }

                        if (!commentsLoaded) {
                            commentsLoaded = true;
                        }

                        // pageMore 0 ends load-more for good. Any other value lets the footer ask
                        // for another page.
                        if (dataBaseResponse.data.getPageMore() == 0) {
                            commentAdapter.loadMoreEnd();
                        } else {
                            commentAdapter.loadMoreComplete();
                        }

                        // Header 3 switches between its empty placeholder and the plain section
                        // header, based on the whole list and not only this page.
                        if (commentAdapter.getData().isEmpty()) {
                            headerView.getHeader3().showEmpty();
                        } else {
                            headerView.getHeader3().showHeaderOnly();
                        }
                    }

                    // onAfter runs after success or failure. Only the first page triggers the
                    // collapse to comments.
                    @Override
                    public void onAfter(BaseResponse<NewsCommentListEntity> dataBaseResponse,
                                        Exception e) {
                        super.onAfter(dataBaseResponse, e);

                        if (lastId.equals("0") && showComments) {
                            scrollListener.collapseHeader();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Marks the footer as failed, so another load-more attempt can follow.
                        commentAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Despite its name, this posts the article like (agree) for newsId. Both outcomes are left to
     * the base callback.
     */
    private void recordNewsView(String newsId) {
        OkGo.post(ApiConfig.addNewsAgreeUrl())
                .tag(this)
                .params("newsId", newsId)
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> dataBaseResponse, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * The local count was already raised by the click handler, and nothing here changes it back.
     */
    private void likeComment(String commentId) {
        OkGo.post(ApiConfig.addCommentAgreeUrl())
                .tag(this)
                .params("commentId", commentId)
                .params("topicId", topicId)
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> dataBaseResponse, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Comments are sent as a JSON body built from the map, not as form params.
     */
    private void postComment(String newsId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", TextUtils.isEmpty(topicId) ? newsId : "1");
        params.put("topicId", topicId);
        params.put("commentContent", content);

        OkGo.post(ApiConfig.addCommentUrl())
                .tag(this)
                .upJson(JsonUtils.toJson(params))
                .execute(new LoadingCallback<BaseResponse<NewsCommentListEntity.NewsComment>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<NewsCommentListEntity.NewsComment>
                                                  dataBaseResponse, Call call, Response response) {
                        replyDialog.clear();
                        headerView.getHeader3().showHeaderOnly();
                        NewsCommentListEntity.NewsComment comment = dataBaseResponse.data;

                        // The new comment is placed at the top of the existing list and the
                        // adapter is reset with that list. Every older comment's data index moves
                        // up by one.
                        List<NewsCommentListEntity.NewsComment> commentList = commentAdapter.getData();
                        commentList.add(0, comment);
                        commentAdapter.setNewData(commentList);

                        // The count comes from the view's tag set in onContentLoaded. A tag of 4
                        // becomes text and tag 5, and the badge is shown even when it was hidden
                        // at 0.
                        Object tag = tvCommentCount.getTag();
                        if (tag != null && tag instanceof Integer) {
                            int commentCount = (int) tag;
                            tvCommentCount.setVisibility(View.VISIBLE);
                            tvCommentCount.setText(String.valueOf(commentCount + 1));
                            tvCommentCount.setTag(commentCount + 1);
                        }

                        // Scrolls to the comment section so the new comment at the top is visible.
                        scrollListener.collapseHeader();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("评论提交失败，请稍后重试！");
                    }
                });
    }

    /**
     * Same endpoint as postComment, with the parent commentId added so the server treats it as a
     * reply.
     */
    private void postReply(String newsId, String commentId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("newsId", TextUtils.isEmpty(topicId) ? newsId : "1");
        params.put("commentId", commentId);
        params.put("commentContent", content);

        OkGo.post(ApiConfig.addCommentUrl())
                .tag(this)
                .upJson(JsonUtils.toJson(params))
                .execute(new LoadingCallback<BaseResponse<NewsCommentListEntity.NewsComment>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<NewsCommentListEntity.NewsComment>
                                                  dataBaseResponse, Call call, Response response) {

                        replyDialog.clear();

                        NewsCommentListEntity.NewsComment comment = dataBaseResponse.data;
                        // The parent is looked up by selectedCommentPosition when the response
                        // arrives. The reply is added to the parent's replyList, which must be
                        // non-null, and only that item is redrawn.
                        NewsCommentListEntity.NewsComment parent = commentAdapter
                                .getData().get(selectedCommentPosition);
                        List<NewsCommentListEntity.NewsComment> replyList = parent.getReplyList();
                        replyList.add(comment);
                        parent.setReplyList(replyList);
                        commentAdapter.notifyItemChanged(selectedCommentPosition + commentAdapter.getHeaderLayoutCount());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("回复提交失败，请稍后重试！");
                    }
                });
    }

    /**
     * The button is disabled for the request and re-enabled in onAfter, which blocks double
     * toggles. An empty newsId selects the topic collect endpoint.
     */
    private void toggleCollect(String newsId) {
        ibCollect.setEnabled(false);

        OkGo.post(TextUtils.isEmpty(newsId) ?
                ApiConfig.collectTopicUrl() : ApiConfig.collectNewsUrl())
                .tag(this)
                .params("newsId", newsId)
                .params("topicId", topicId)
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> dataBaseResponse, Call call, Response response) {
                        setResultCode(RESULT_OK);
                        // The old state is read first. If it was collected, the icon switches to
                        // the unfaved image and the flag becomes false, and the other way round.
                        // The server's tips text is shown as a toast.
                        boolean status = newsInfo.isCollected();
                        showToast(dataBaseResponse.tips);
                        ibCollect.setImageResource(status ? R.mipmap.footbar_icon_fav
                                : R.mipmap.footbar_icon_faved);
                        newsInfo.setCollected(!status);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("收藏失败，请稍后重试！");
                    }

                    @Override
                    public void onAfter(BaseResponse<ResultEntity> dataBaseResponse, Exception e) {
                        super.onAfter(dataBaseResponse, e);
                        ibCollect.setEnabled(true);
                    }
                });
    }

    /**
     * isFollowing is the state being requested. It picks the type param, and on success it also
     * drives the button.
     */
    protected void followCooperation(final String cooperationId, final boolean isFollowing) {
        OkGo.post(ApiConfig.focusCooperationUrl())
                .tag(this)
                .params("cooperationId", cooperationId)
                .params("type", isFollowing ? "0" : "1")
                .execute(new ApiCallback<BaseResponse<CollectResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<CollectResultEntity> response, Call call, Response rawResponse) {
                        // The button changes only when data reports a result. Any non-null data
                        // also broadcasts the server's focus status, which the subscriber in
                        // initRecyclerView applies to this header again.
                        boolean isOK = response.data != null && response.data.isResult();
                        if (isOK) {
                            headerView.getHeader0().updateFollowButton(isFollowing);
                        }
                        showToast(response.tips);
                        if (response.data != null) {
                            RxBus.getInstance().post(new CollectEvent(cooperationId, response.data.isFocusStatus()));
                        }
                    }

                    @Override
                    public void onAfter(BaseResponse<CollectResultEntity> response, Exception e) {
                        super.onAfter(response, e);
                        // onBefore disables the follow button and onAfter enables it again on
                        // every outcome, so only one follow request runs at a time.
                        headerView.getHeader0().setFollBtnEnable(true);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        headerView.getHeader0().setFollBtnEnable(false);
                    }
                });
    }

    @Override
    @OnClick({R.id.ib_share, R.id.ib_quick_top,
            R.id.tv_comment, R.id.ib_collect, R.id.ib_comment})
    public void onClick(View v) {
        // The base class sees each click first. The switch then handles the five ids bound by
        // @OnClick.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ib_share:
                if (shareDialog == null) {
                    // The share listener keeps this activity as its context for every share
                    // target.
                    final Context activity = this;
                    shareDialog = new ShareDialog(this, new ShareDialog.ShareListenerAdapter() {
                        @Override
                        public void onQzoneShare() {
                            ShareHelper.shareToQzone(shareData, activity);
                        }

                        @Override
                        public void onWechatCircleShare() {
                            ShareHelper.shareToWeixinCircle(shareData, activity);
                        }

                        @Override
                        public void onWechatShare() {
                            ShareHelper.shareToWeixin(shareData, activity);
                        }

                        @Override
                        public void onQqShare() {
                            ShareHelper.shareToQq(shareData, activity);
                        }
                    });
                }

                shareDialog.show();
                break;
            case R.id.ib_quick_top:
                scrollListener.scrollToTop();
                // Hidden right away, because the scroll listener only re-evaluates the button on
                // later scroll events.
                ibQuickTop.setVisibility(View.GONE);
                break;
            case R.id.tv_comment:
                // Resets title and hint for a top-level comment, since the reply path overwrites
                // them with the commenter's name.
                replyDialog.setTitle("评论");
                replyDialog.setHint("请输入评论");
                replyDialog.showWithType(0);
                break;
            case R.id.ib_collect:
                // Collect needs a login. Without one, nothing happens.
                LoginUtil.requireLogin(this, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        toggleCollect(newsId);
                    }

                    @Override
                    public void onLoginRequired() {
                    }
                });
                break;
            case R.id.ib_comment:
                // When the tracker reports state 1, the previous scroll position is restored. Any
                // other state collapses the header to the comments, so the button toggles between
                // the two.
                if (scrollListener.getScrollState() == 1) {
                    scrollListener.restoreScroll();
                } else {
                    scrollListener.collapseHeader();
                }
        }
    }

    /**
     * Returns false when nothing is visible (position -1). At position 0 it measures how far the
     * header has scrolled up: with screenHeight 1920 and top -4000, 4000 > 3840 gives true. Any
     * later first position keeps true.
     */
    private boolean isQuickTopVisible() {
        boolean result = true;
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem < 0) {
            result = false;
        } else {
            if (firstVisibleItem <= 0) {
                View itemView = layoutManager.findViewByPosition(firstVisibleItem);
                result = firstVisibleItem * itemView.getHeight() - itemView.getTop() > SeeHouseApplication.screenHeight * 2;
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results to the social share SDK so its share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();

        // Keeps the web content in header 0 in step with the activity lifecycle, resuming here and
        // pausing in onPause.
        headerView.getHeader0().resumeWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        headerView.getHeader0().pauseWebView();
    }

    @Override
    public void onDestroy() {
        // Teardown order: release the share SDK, clear the static WebView callback, detach every
        // view from the decor, destroy the header WebView, and only then call super.
        UMShareAPI.get(this).release();

        clearWebViewCallback();

        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        headerView.getHeader0().destroyWebView();
        super.onDestroy();
    }

    /**
     * 通过反射清空 BrowserFrame 的静态 sConfigCallback
     */
    @SuppressLint("PrivateApi")
    private void clearWebViewCallback() {
        try {
            // If the class or field does not exist on the running platform, the exception is
            // swallowed and nothing is cleared.
            Class webBrowserFrameClass = Class.forName("android.webkit.BrowserFrame");
            Field sConfigCallback = webBrowserFrameClass.getDeclaredField("sConfigCallback");
            if (sConfigCallback == null) {
                return;
            }
            sConfigCallback.setAccessible(true);
            // A null target sets the static field.
            sConfigCallback.set(null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        // If MainActivity is not on the app's activity stack, it is opened before this screen
        // closes, so leaving does not exit the app.
        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            openActivity(MainActivity.class);
        }

        super.finish();
    }
}
