/*
 * Shows one video item: a player at the top, then a scrolling list whose header holds the title,
 * publisher, related videos and an ad, followed by paged comments. Below the list is a bottom bar
 * for commenting, collecting and sharing. onCreate disables the bottom bar and reads the launch
 * extras; initViews then wires the lists and dialogs and starts the detail request. When that
 * request succeeds it builds the header, may build the player, and then chains the related-video,
 * ad and first-comment requests, each of which writes into the header. Share data comes either
 * from the related info passed in or from its own request. Callbacks share state through
 * videoEntity, commentsLoaded and currentPosition, follow changes travel as RxBus CollectEvents,
 * and fullscreen keeps the player's earlier height in the view tag.
 */
package com.evnorex.firsthouse.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.NewsCommentAdapter;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.AdCommonEntity;
import com.evnorex.firsthouse.entity.CollectResultEntity;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.HouseNumberEntity;
import com.evnorex.firsthouse.entity.NewsCommentListEntity;
import com.evnorex.firsthouse.entity.NewsRelatedInfo;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.entity.VideoEntity;
import com.evnorex.firsthouse.entity.event.CollectEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.ClipboardHelper;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.util.animator.CustomItemAnimator;
import com.evnorex.firsthouse.views.AdImageView;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.NewsDetailWidgets.HeaderScrollTracker;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.VideoWidgets.PlaybackStateCallback;
import com.evnorex.firsthouse.views.VideoWidgets.VideoDetailHeaderView;
import com.evnorex.firsthouse.views.VideoWidgets.VideoPlayerCover;
import com.evnorex.firsthouse.views.dialog.CommentDialog;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.evnorex.firsthouse.views.dialog.TipPopupHelper;
import com.evnorex.firsthouse.views.qqtip.QQTipView;
import com.evnorex.firsthouse.views.style.PlusOneView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import rx.Subscription;
import rx.functions.Action1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 视频详情页
 */
public class VideoDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Handed to the player builder as its play tag. onResume compares the shared player manager's
     * current tag with this value, so it resumes only playback that this page started.
     */
    private static final String PLAY_TAG = "VideoDetailActivity_PlayTag";

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    @BindView(R.id.video_player)
    VideoPlayerCover videoPlayer;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ib_comment)
    ImageButton ibComment;

    @BindView(R.id.tv_commentCount)
    TextView tvCommentCount;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.ib_collect)
    ImageButton ibCollect;

    @BindView(R.id.ib_share)
    ImageButton ibShare;

    private VideoDetailHeaderView headerView;
    private NewsCommentAdapter commentAdapter;

    /**
     * Set only by enterFullscreen and exitFullscreen. The toolbar home item, the back key and the
     * player's fullscreen button all read it to decide whether to leave fullscreen first or act
     * normally.
     */
    private boolean isFullscreen = false;

    /**
     * Sent as the key with every request on this page, so it must be present in the launch extras.
     */
    private String newsId;
    /**
     * Start position handed to setSeekOnStart before playback begins; it defaults to 0.
     */
    private long playSeek;
    /**
     * When true, the list scrolls past the header to the comments once the related videos arrive
     * and again after the first comment page loads.
     */
    private boolean showComment;

    // 视频信息
    private VideoEntity videoEntity;
    // 标记评论是否已加载完成
    private boolean commentsLoaded;
    /**
     * Created once the adapter exists. collapseHeader scrolls the list past the header to the
     * comments, and restoreScroll brings it back.
     */
    private HeaderScrollTracker scrollListener;

    private NewsRelatedInfo relatedInfo;
    /**
     * Created up front so the share listeners always hold an object. It is filled by
     * fillShareData, and the share button stays disabled until then.
     */
    private ShareData shareData = new ShareData();
    private CommentDialog replyDialog;
    private PlusOneView likeAnimator;
    private TipPopupHelper<NewsCommentListEntity.NewsComment> commentMenuDialog;
    private ShareDialog shareDialog;
    /**
     * Adapter data index of the comment whose child view was tapped last, not counting header
     * rows. Both the reply submit and the reply response read it. For example, with one header
     * row, index 3 is redrawn with notifyItemChanged(4).
     */
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initViews2() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so they must already be bound when
        // the base onCreate returns.
        super.onCreate(savedInstanceState);
        // All four bottom actions start disabled. Detail success enables collect and the comment
        // text, comment success enables the comment icon, and fillShareData enables share.
        tvComment.setEnabled(false);
        ibComment.setEnabled(false);
        ibCollect.setEnabled(false);
        ibShare.setEnabled(false);

        // The extras must be read before initViews, because initViews uses them to decide whether
        // to fetch related info and whether to build the player now.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        // getExtras returns null when the page is started with no extras, so callers must always
        // supply at least newsId.
        Bundle extras = getIntent().getExtras();
        newsId = extras.getString("newsId");
        playSeek = extras.getLong("playSeek", 0);
        relatedInfo = extras.getParcelable("newsRelatedInfo");
        // videoInfo is optional. When it is present the player starts at once with the caller's
        // data, and the detail request does not build the player again.
        if (extras.containsKey("videoInfo")) {
            videoEntity = (VideoEntity) extras.getSerializable("videoInfo");
        }
        showComment = extras.getBoolean("isComment", false);
    }

    private void initViews() {
        setupToolbar(toolbar, true, R.mipmap.nav_icon_back_white, "");

        // A single floating "+1" view is reused for the video like in the header and for every
        // comment like.
        likeAnimator = new PlusOneView(this);
        likeAnimator.setText("+1");
        likeAnimator.setTextColor(ContextCompat.getColor(this, R.color.text_333333));

        replyDialog = new CommentDialog(this);
        replyDialog.setOnSubmitListener(new CommentDialog.OnCommentWithTypeListener() {
            @Override
            public void onSubmit(CharSequence text, int type) {
                // Both branches work on adapter data: a reply reads its parent by index, and a new
                // comment is inserted at the top. Submissions are therefore refused until the
                // first comment page has arrived.
                if (!commentsLoaded) {
                    showToast("评论发送失败，请重试！");
                    return;
                }
                // Type 1 is set only by the reply button in a comment row, which also stores
                // currentPosition. The comment text view and the empty-comment view open the
                // dialog with type 0.
                if (type == 1) {
                    // 回复评论
                    NewsCommentListEntity.NewsComment parentComment = commentAdapter.getData()
                            .get(currentPosition);
                    postReply(newsId, parentComment.getCommentId(), text.toString());
                } else {
                    // 评论文章
                    postComment(newsId, text.toString());
                }
            }
        });

        commentMenuDialog = new TipPopupHelper<>(this);
        // The menu has a single entry, so the position is ignored. Its data is the comment that
        // the long-click handlers set just before showAt.
        commentMenuDialog.setTips(new String[]{"复制"}, new QQTipView.ItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                NewsCommentListEntity.NewsComment data = commentMenuDialog.getData();
                ClipboardHelper.getInstance().copy("示例应用", data.getCommentContent());
            }
        });

        // The player's own title and back button are hidden, but a listener is still attached so
        // the back button closes the page if it is ever shown.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.bg_f8f8f8))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin15, R.dimen.margin15)
                .build());

        commentAdapter = new NewsCommentAdapter();
        commentAdapter.setHasStableIds(true);
        // Registers this activity as the load-more listener, so scrolling to the footer calls
        // onLoadMoreRequested to fetch the next comment page.
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
        commentAdapter.setLoadMoreView(new LoadMoreFooter());
        // Two long-click routes lead to the same copy menu: this child listener, which fires only
        // for the comment-info view, and the adapter's own comment listener below.
        commentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                boolean ret = false;
                if (view.getId() == R.id.tv_comment_info) {
                    commentMenuDialog.setData(commentAdapter.getItem(position));
                    commentMenuDialog.showAt(view);
                    ret = true;
                }
                return ret;
            }
        });
        commentAdapter.setCommentListener(new NewsCommentAdapter.CommentActionListener() {
            @Override
            public boolean onCommentLongClick(View v, NewsCommentListEntity.NewsComment data) {
                commentMenuDialog.setData(data);
                commentMenuDialog.showAt(v);
                return true;
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position here is a data index that excludes header rows. That is why the
                // like branch adds getHeaderLayoutCount when it redraws the row.
                NewsCommentListEntity.NewsComment comment = commentAdapter.getData().get(position);
                currentPosition = position;
                switch (view.getId()) {
                    case R.id.tv_likeCount: // 给评论点赞
                        likeAnimator.show(view);
                        // The like is applied locally before the server call, so "12" becomes "13"
                        // and the row is marked agreed. likeComment does nothing with the
                        // response.
                        int agree = Integer.parseInt(comment.getCommentAgree()) + 1;
                        comment.setCommentAgree(String.valueOf(agree));
                        comment.setAgreed(true);
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                        likeComment(comment.getCommentId());
                        break;
                    case R.id.tv_comment_reply: // 回复评论
                        replyDialog.setTitle("回复");
                        replyDialog.setHint("回复" + comment.getCommenterName());
                        replyDialog.showWithType(1);
                        break;
                    default:
                        break;
                }
            }
        });

        // 禁用条目动画
        RecyclerView.ItemAnimator itemAnimator = new CustomItemAnimator();
        // Setting every duration to zero lets row changes, such as a like or an added reply,
        // redraw in place without a visible animation.
        itemAnimator.setMoveDuration(0);
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setRemoveDuration(0);
        recyclerView.setItemAnimator(itemAnimator);

        recyclerView.setAdapter(commentAdapter);
        // The tracker needs both the list and the adapter so that it can work out where the header
        // ends when it scrolls to the comments.
        scrollListener = new HeaderScrollTracker(recyclerView, commentAdapter);
        recyclerView.addOnScrollListener(scrollListener);

        // 监听关注状态改变
        Subscription subscription = RxBus.getInstance().subscribe(CollectEvent.class, new Action1<CollectEvent>() {
            @Override
            public void call(CollectEvent event) {
                boolean focus = event.isFocus();
                // A follow change for this video's partner posted from anywhere, including this
                // page's own followCooperation, updates the header.
                if (videoEntity != null && videoEntity.getCooperationInfo() != null
                        && TextUtils.equals(event.getId(), videoEntity.getCooperationInfo().getCooperationId())) {
                    headerView.updateFollowState(focus);
                }
            }
        });
        compositeSubscription.add(subscription);

        progressActivity.showLoading();
        // Only one of the two player setups runs. With videoInfo passed in, the detail request is
        // told not to build the player and setupVideoPlayer(false) starts it now. Without
        // videoInfo, setupVideoPlayer returns at once because videoEntity is null, and the detail
        // success builds the player with the large cover.
        loadVideoDetail(videoEntity == null);
        // Related info passed by the caller fills the share data right away; otherwise it is
        // requested.
        if (relatedInfo != null) {
            fillShareData();
        } else {
            loadRelatedInfo();
        }
        setupVideoPlayer(false);
    }

    /**
     * Copies the title, link, description and thumbnail from relatedInfo into the share object.
     * Because the share listeners read shareData only when tapped, filling it later still takes
     * effect.
     */
    private void fillShareData() {
        shareData.setTitle(relatedInfo.getNewsTitle());
        shareData.setUrl(relatedInfo.getShareUrl());
        shareData.setContent(relatedInfo.getNewsDescription());
        shareData.setImgPath(relatedInfo.getNewsThumb());
        // Local placeholder image resource kept with the share data next to the remote thumbnail
        // path.
        shareData.setImgResPath(R.mipmap.placehold_fisthouse);

        ibShare.setEnabled(true);
    }

    /**
     * Called only from detail success, because it reads videoEntity fields. It is added to the
     * adapter as a header view, so it scrolls above the comments.
     */
    private void initHeaderView() {
        headerView = new VideoDetailHeaderView(this);
        headerView.setListener(new VideoDetailHeaderView.HeaderActionListener() {
            @Override
            public void onLikeClick(TextView tvLike) {
                // One like per header: the view stops taking clicks, shows the liked icon and adds
                // one to its own text, so "25" becomes "26". The text must therefore hold a plain
                // integer.
                tvLike.setClickable(false);
                tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.details_icon_liked, 0, 0, 0);
                likeAnimator.show(tvLike);
                tvLike.setText(String.valueOf(Integer.parseInt(tvLike.getText().toString()) + 1));
                likeNews(newsId);
            }

            @Override
            public void onReportClick(TextView tvReport) {
                // 举报
                LoginUtil.requireLogin(VideoDetailActivity.this, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        Bundle bundle = new Bundle();
                        bundle.putString("newsId", newsId);
                        openActivityWithExtras(VideoReportActivity.class, bundle);
                    }

                    @Override
                    public void onLoginRequired() {
                    }
                });
            }

            @Override
            public void onCooperationClick() {
                // 合作号点击
                String id = videoEntity.getCooperationInfo() == null ? null : videoEntity.getCooperationInfo().getCooperationId();
                if (id != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cooperationId", id);
                    openActivityWithExtras(HouseNumberProfileActivity.class, bundle);
                }
            }

            @Override
            public void onFollowClick(final boolean followed) {
                // 关注合作号
                LoginUtil.requireLogin(VideoDetailActivity.this, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        String id = videoEntity.getCooperationInfo() == null ? null : videoEntity.getCooperationInfo().getCooperationId();
                        if (id != null) {
                            followCooperation(id, !followed);
                        }
                    }

                    @Override
                    public void onLoginRequired() {
                    }
                });
            }

            @Override
            public void onRelatedNewsClick(HouseNewsEntity news) {
                // Entries whose show type is "14" or "15" open through the ad route with their ad
                // info and leave this page open. Every other entry replaces this page.
                if ("14".equals(news.getNewsShowType()) || "15".equals(news.getNewsShowType())) {
                    AppNavigationUtils.openNewsListAd(VideoDetailActivity.this, news.getAdInfo());
                } else {
                    // 关闭当前页后跳转
                    finish();
                    // finish runs first, and the finish override below may already have opened
                    // MainActivity when none is in the stack.
                    AppNavigationUtils.openNewsDetail(VideoDetailActivity.this, news);
                }
            }

            @Override
            public void onEmptyCommentClick() {
                replyDialog.showWithType(0);
            }
        });
        headerView.setVideoTitle(videoEntity.getNewsTitle());
        // The play count is shown as the view count followed by "次播放", for example 120 becomes
        // "120次播放".
        headerView.setPlayCount(videoEntity.getVideoViews() + "次播放");
        headerView.setPublisherAvatar(videoEntity.getVideoUserHead());
        headerView.setPublisherName(videoEntity.getVideoUserName());
        headerView.setLikeCount(videoEntity.getVideoZan());

        HouseNumberEntity houseNumberEntity = videoEntity.getCooperationInfo();
        // The publisher block is filled only when the video has cooperation info, and it also
        // carries the current follow state.
        if (houseNumberEntity != null) {
            headerView.bindPublisher(houseNumberEntity.getCooperationImg(),
                    houseNumberEntity.getCooperationName(), houseNumberEntity.getAuthenticationType(),
                    houseNumberEntity.isFocus());
        }

        commentAdapter.addHeaderView(headerView);
    }

    @OnClick({R.id.tv_comment, R.id.ib_comment, R.id.ib_collect, R.id.ib_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_share:
                // The dialog is created once on first use and reused. Its listeners pass shareData
                // and the activity context to the share helper for the chosen target.
                if (shareDialog == null) {
                    final Context context = this;
                    shareDialog = new ShareDialog(this,
                            new ShareDialog.ShareListenerAdapter() {
                                @Override
                                public void onQzoneShare() {
                                    ShareHelper.shareToQzone(shareData, context);
                                }

                                @Override
                                public void onQqShare() {
                                    ShareHelper.shareToQq(shareData, context);
                                }

                                @Override
                                public void onWechatCircleShare() {
                                    ShareHelper.shareToWeixinCircle(shareData, context);
                                }

                                @Override
                                public void onWechatShare() {
                                    ShareHelper.shareToWeixin(shareData, context);
                                }
                            }
                    );
                }
                shareDialog.show();
                break;
            case R.id.tv_comment:
                replyDialog.showWithType(0);
                break;
            case R.id.ib_collect:
                LoginUtil.requireLogin(this, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        collectNews(newsId);
                    }

                    @Override
                    public void onLoginRequired() {
                    }
                });
                break;
            case R.id.ib_comment:
                // The comment icon toggles the scroll: when the tracker reports state 1 it
                // restores the earlier scroll, otherwise it jumps to the comments.
                if (scrollListener.getScrollState() == 1) {
                    scrollListener.restoreScroll();
                } else {
                    scrollListener.collapseHeader();
                }
                break;
        }
    }

    private void setupVideoPlayer(boolean showLargeCover) {
        // Does nothing without a video entity or with an empty URL, which is why the call from
        // initViews is harmless when no videoInfo was passed.
        if (videoEntity == null || TextUtils.isEmpty(videoEntity.getVideoUrl())) {
            return;
        }

        // Named flags for automatic rotation, locking to landscape and caching while playing. They
        // are fed into the builder below.
        boolean needHelper = false;
        boolean needLockRotation = false;
        boolean cache = true;

        // Gesture controls, automatic rotation and the fullscreen animation are off, the Wi-Fi tip
        // is on, and the tag lets onResume recognise this player.
        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
        builder.setUrl(videoEntity.getVideoUrl())
                .setCacheWithPlay(cache)
                .setVideoTitle(videoEntity.getNewsTitle())
                .setIsTouchWiget(false)
                .setRotateViewAuto(needHelper)
                .setLockLand(needLockRotation)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(true)
                .setPlayTag(PLAY_TAG)
                .setStandardVideoAllCallBack(new PlaybackStateCallback() {
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        // Each start tap shows the server count plus one and reports the news id,
                        // so 120 always shows as "121次播放". The count does not add up over repeated
                        // taps. headerView can still be null when the player was built from
                        // passed-in data before the detail request returned, hence the check.
                        super.onClickStartIcon(url, objects);
                        if (headerView != null) {
                            headerView.setPlayCount(videoEntity.getVideoViews() + 1 + "次播放");
                            AppNavigationUtils.submitNewsId(newsId);
                        }
                    }

                    @Override
                    public void onClickStartThumb(String url, Object... objects) {
                        super.onClickStartThumb(url, objects);
                        if (headerView != null) {
                            headerView.setPlayCount(videoEntity.getVideoViews() + 1 + "次播放");
                            AppNavigationUtils.submitNewsId(newsId);
                        }
                    }
                })
                .build(videoPlayer);

        // 设置封面图
        videoPlayer.setCover(videoEntity.getVideoImg(), showLargeCover ? R.mipmap.placehold_fisthouse_large_black : R.color.transparent, "", false);

        videoPlayer.setSeekOnStart(playSeek);
        // 延迟开始播放
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayer.startPlayLogic();
                    }
                });
            }
        }, 400);

        // Replaces the player's own fullscreen handling with an in-page switch that rotates this
        // activity and resizes the player.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullscreen) {
                    exitFullscreen();
                } else {
                    enterFullscreen();
                }
            }
        });
    }

    /**
     * initPlayer is true only when no video data came with the launch. On success the returned
     * entity replaces any passed-in one.
     */
    private void loadVideoDetail(final boolean initPlayer) {
        PostRequest request = OkGo.post(ApiConfig.videoInfoUrl())
                .tag(this)
                .params("newsId", newsId);
        request.execute(new ApiCallback<BaseResponse<VideoEntity>>() {
            @Override
            public void onSuccess(BaseResponse<VideoEntity> body, Call call, Response response) {
                videoEntity = body.data;

                // Switches the page from the loading state to content; the player and the bottom
                // bar sit outside this flow.
                progressActivity.showContent();

                ibCollect.setEnabled(true);
                tvComment.setEnabled(true);
                // The collect icon shows the server's collect flag, and collectNews later flips it
                // locally.
                ibCollect.setImageResource(videoEntity.isCollect() ? R.mipmap.footbar_icon_faved : R.mipmap.footbar_icon_fav);

                // The header must exist before the three requests below, because each of their
                // success handlers writes into headerView.
                initHeaderView();

                if (initPlayer) {
                    setupVideoPlayer(true);
                }

                loadRelatedVideos();
                loadAds();
                // "0" asks for the first comment page, which replaces any adapter data rather than
                // appending to it.
                loadComments("0");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Retry shows loading again and asks again whether the player still needs
                // building.
                progressActivity.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressActivity.showLoading();
                        loadVideoDetail(videoEntity == null);
                    }
                });
            }
        });
    }

    private void loadRelatedInfo() {
        PostRequest request = OkGo.post(ApiConfig.relatedInfoUrl())
                .tag(this)
                .params("newsId", newsId);
        request.execute(new ApiCallback<BaseResponse<NewsRelatedInfo>>() {
            @Override
            public void onSuccess(BaseResponse<NewsRelatedInfo> body, Call call, Response response) {
                relatedInfo = body.data;
                fillShareData();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the share button stays disabled, so the dialog can never open with
                // empty share data.
                ibShare.setEnabled(false);
            }
        });
    }

    private void loadRelatedVideos() {
        PostRequest request =
                OkGo.post(ApiConfig.relateNewsListUrl())
                        .tag(this)
                        .params("newsId", newsId);
        request.execute(new ApiCallback<BaseResponse<List<HouseNewsEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HouseNewsEntity>> body, Call call, Response response) {
                headerView.setRelatedVideos(body.data);

                // Runs once the related list has grown the header, so the jump lands past it.
                // loadComments jumps again after the first page for the same reason.
                if (showComment) {
                    scrollListener.collapseHeader();
                }
            }
        });
    }

    private void loadAds() {
        PostRequest request =
                OkGo.post(ApiConfig.adUrl())
                        .tag(this)
                        .params("pageId", 16)
                        .params("positionId", 18)
                        .params("newsId", newsId);
        request.execute(new ApiCallback<BaseResponse<List<AdCommonEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<AdCommonEntity>> body, Call call, Response response) {
                final AdImageView adImageView = headerView.getAdImageView();
                // Only the first ad entry is used. An empty list hides the ad.
                final AdCommonEntity adEntity = body.data.isEmpty() ? null : body.data.get(0);
                // An entry whose status is false hides the ad container just like an empty list.
                if (adEntity != null && adEntity.isStatus()) {
                    ((View) adImageView.getParent()).setVisibility(View.VISIBLE);
                    // Only the first content URL of the ad is shown.
                    adImageView.setAdImageUrl(adEntity.getAd().getAdContentUrl().get(0));
                    adImageView.setOnImageClickListener(new AdImageView.OnImageClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppNavigationUtils.openNewsListAd(VideoDetailActivity.this, adEntity.getAd());
                        }
                    });

                    adImageView.setOnCloseClickListener(new AdImageView.OnCloseClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((View) adImageView.getParent()).setVisibility(View.GONE);
                        }
                    });

                } else {
                    ((View) adImageView.getParent()).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * lastId is the paging cursor: "0" for the first page, otherwise the id of the last comment
     * already shown (see onLoadMoreRequested).
     */
    private void loadComments(final String lastId) {
        PostRequest request =
                OkGo.post(ApiConfig.commentInfoUrl())
                        .tag(this)
                        .params("newsId", newsId)
                        .params("lastId", lastId);
        request.execute(new ApiCallback<BaseResponse<NewsCommentListEntity>>() {
            @Override
            public void onSuccess(BaseResponse<NewsCommentListEntity> body, Call call, Response response) {
                // The comment icon is enabled after any successful page, which means the scroll
                // tracker has content to toggle.
                ibComment.setEnabled(true);

                // pageAll is the total count shown on the badge. A total of 0 hides the badge
                // instead of showing "0".
                int commentCount = body.data.getPageAll();
                if (commentCount > 0) {
                    tvCommentCount.setVisibility(View.VISIBLE);
                    tvCommentCount.setText(String.valueOf(commentCount));
                } else {
                    tvCommentCount.setVisibility(View.GONE);
                }


                if (lastId.equals("0")) {
                    commentAdapter.setNewData(body.data.getPageList());
                } else {
                    commentAdapter.addData(body.data.getPageList());
                }
                // Set once after the first successful page and never reset, so comment submissions
                // stay allowed from then on.
                if (!commentsLoaded) {
                    commentsLoaded = true;
                }
                // 是否允许继续加载
                if (body.data.getPageMore() == 0) {
                    // loadMoreEnd shows the footer's end state and stops further requests;
                    // loadMoreComplete stops the spinner so the next scroll to the bottom can load
                    // again.
                    commentAdapter.loadMoreEnd();
                } else {
                    commentAdapter.loadMoreComplete();
                }

                // The check runs on the adapter's data after the update, so an empty first page
                // shows the empty-comment view inside the header.
                if (commentAdapter.getData().isEmpty()) {
                    headerView.getEmptyCommentView().showEmpty();
                } else {
                    headerView.getEmptyCommentView().setVisibility(View.GONE);
                }

                if (lastId.equals("0") && showComment) {
                    // 需要滚动到评论位置
                    scrollListener.collapseHeader();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // loadMoreFail lets the footer offer a retry. If the first page fails,
                // commentsLoaded stays false and submissions are refused.
                commentAdapter.loadMoreFail();
            }
        });
    }

    /**
     * The header has already shown the new like count, so neither handler changes the UI.
     */
    private void likeNews(String newsId) {
        PostRequest request =
                OkGo.post(ApiConfig.addNewsAgreeUrl())
                        .tag(this)
                        .params("newsId", newsId);
        request.execute(new ApiCallback<BaseResponse<ResultEntity>>() {
            @Override
            public void onSuccess(BaseResponse<ResultEntity> body, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * As with likeNews, the row was updated before this call, so the response is not used.
     */
    private void likeComment(String commentId) {
        PostRequest request =
                OkGo.post(ApiConfig.addCommentAgreeUrl())
                        .tag(this)
                        .params("commentId", commentId);
        request.execute(new ApiCallback<BaseResponse<ResultEntity>>() {
            @Override
            public void onSuccess(BaseResponse<ResultEntity> body, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Sends the comment as a JSON body. LoadingCallback is built with this activity, unlike the
     * plain ApiCallback used elsewhere.
     */
    private void postComment(String newsId, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("commentContent", text);

        PostRequest request =
                OkGo.post(ApiConfig.addCommentUrl())
                        .tag(this)
                        .upJson(JsonUtils.toJson(params));
        request.execute(new LoadingCallback<BaseResponse<NewsCommentListEntity.NewsComment>>(this) {
            @Override
            public void onSuccess(BaseResponse<NewsCommentListEntity.NewsComment> body, Call call, Response response) {
                replyDialog.clear();

                headerView.getEmptyCommentView().setVisibility(View.GONE);
                NewsCommentListEntity.NewsComment newComment = body.data;
                List<NewsCommentListEntity.NewsComment> list = commentAdapter.getData();
                // The new comment goes to the top of the adapter's own list, and setNewData
                // redraws it. This shifts every existing data index by one.
                list.add(0, newComment);
                commentAdapter.setNewData(list);

                // The badge text is read back and raised by one, so "7" becomes "8", and the badge
                // is made visible.
                int count = Integer.parseInt(tvCommentCount.getText().toString()) + 1;
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(String.valueOf(count));

                // Jumps to the comments so the new entry at the top is on screen.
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
     * Uses the same endpoint as postComment; the extra commentId makes it a reply to that comment.
     */
    private void postReply(String newsId, String commentId, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("commentId", commentId);
        params.put("commentContent", text);

        PostRequest request =
                OkGo.post(ApiConfig.addCommentUrl())
                        .tag(this)
                        .upJson(JsonUtils.toJson(params));
        request.execute(new LoadingCallback<BaseResponse<NewsCommentListEntity.NewsComment>>(this) {
            @Override
            public void onSuccess(BaseResponse<NewsCommentListEntity.NewsComment> body, Call call, Response response) {
                replyDialog.clear();

                NewsCommentListEntity.NewsComment reply = body.data;
                // currentPosition is read when the response arrives, not when the reply was sent.
                // The reply is appended to the end of that comment's reply list, and the row is
                // redrawn at its index plus the header rows.
                NewsCommentListEntity.NewsComment comment = commentAdapter.getData().get(currentPosition);
                List<NewsCommentListEntity.NewsComment> replyList = comment.getReplyList();
                replyList.add(reply);
                comment.setReplyList(replyList);
                commentAdapter.notifyItemChanged(currentPosition + commentAdapter.getHeaderLayoutCount());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast("回复提交失败，请稍后重试！");
            }
        });
    }

    private void collectNews(String newsId) {
        // The button stays disabled while the request is in flight, and onAfter turns it back on
        // for both success and failure.
        ibCollect.setEnabled(false);
        PostRequest request =
                OkGo.post(ApiConfig.collectNewsUrl())
                        .tag(this)
                        .params("newsId", newsId);
        request.execute(new ApiCallback<BaseResponse<ResultEntity>>() {
            @Override
            public void onSuccess(BaseResponse<ResultEntity> body, Call call, Response response) {
                setResultCode(RESULT_OK);
                // The icon and the flag are flipped from the state held before the request: a
                // collected video shows the unfilled icon and is marked not collected.
                final boolean collected = videoEntity.isCollect();
                showToast(body.tips);
                ibCollect.setImageResource(collected ? R.mipmap.footbar_icon_fav : R.mipmap.footbar_icon_faved);
                videoEntity.setCollect(!collected);
            }

            @Override
            public void onAfter(BaseResponse<ResultEntity> body, Exception e) {
                super.onAfter(body, e);
                ibCollect.setEnabled(true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast("收藏失败，请稍后重试！");
            }
        });
    }

    /**
     * follow true sends type "0" and false sends "1". onBefore disables the follow button and
     * onAfter enables it again whatever the outcome.
     */
    private void followCooperation(final String id, final boolean follow) {
        PostRequest request =
                OkGo.post(ApiConfig.focusCooperationUrl())
                        .tag(this)
                        .params("cooperationId", id)
                        .params("type", follow ? "0" : "1");
        request.execute(new ApiCallback<BaseResponse<CollectResultEntity>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                headerView.setFollowBtnEnable(false);
            }

            @Override
            public void onSuccess(BaseResponse<CollectResultEntity> body, Call call, Response response) {
                // The header changes here only when the server reports success. The event below
                // still carries the server's focus status, and the RxBus subscriber in initViews
                // applies that status to this header as well.
                boolean success = body.data != null && body.data.isResult();
                if (success) {
                    headerView.updateFollowState(follow);
                }

                showToast(body.tips);

                // 发送事件通知所有关注状态都做出相应改变
                if (body.data != null) {
                    RxBus.getInstance().post(new CollectEvent(id, body.data.isFocusStatus()));
                }
            }

            @Override
            public void onAfter(BaseResponse<CollectResultEntity> body, Exception e) {
                super.onAfter(body, e);
                headerView.setFollowBtnEnable(true);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The id of the last comment in the list is the cursor for the next page.
        NewsCommentListEntity.NewsComment lastComment = commentAdapter.getData()
                .get(commentAdapter.getData().size() - 1);
        loadComments(lastComment.getCommentId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player whenever the page leaves the foreground.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the shared manager still holds this page's tag and reports its last
        // state as 1, so playback started elsewhere is left alone.
        if (PLAY_TAG.equals(GSYVideoManager.instance().getPlayTag())
                && (GSYVideoManager.instance().getLastState() == 1)) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base teardown runs.
        videoPlayer.release();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // When no MainActivity is in the stack, it is opened before this page closes, so leaving
        // the video lands on the main screen.
        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            openActivity(MainActivity.class);
        }
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // The toolbar arrow first leaves fullscreen. Only when not in fullscreen does it close
            // the page through the transition-aware finish.
            case android.R.id.home:
                if (isFullscreen) {
                    exitFullscreen();
                } else {
                    supportFinishAfterTransition();
                }
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fullscreen the back key only restores portrait; otherwise it falls through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isFullscreen) {
            exitFullscreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void enterFullscreen() {

        // Hides the status bar and forces landscape before resizing the player.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 调整播放器尺寸
        videoPlayer.getLayoutParams().height = videoPlayer.getWidth();
        videoPlayer.setTag(videoPlayer.getHeight());
        videoPlayer.getFullscreenButton().setImageResource(videoPlayer.getShrinkImageRes());
        isFullscreen = true;
    }

    private void exitFullscreen() {

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 调整回原始播放器尺寸
        videoPlayer.getLayoutParams().height = (Integer) videoPlayer.getTag();
        videoPlayer.getFullscreenButton().setImageResource(videoPlayer.getEnlargeImageRes());
        isFullscreen = false;
    }
}
