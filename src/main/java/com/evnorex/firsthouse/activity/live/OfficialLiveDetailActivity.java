/*
 * Shows the detail screen of one official live broadcast, identified by the newsId passed in the
 * intent extras. onCreate reads the extras, wires the views and requests the live details. A
 * successful response picks banner or video mode, builds the content, comment and info pages,
 * shows the audience count, joins the chat when the broadcast is on air and starts a 30-second
 * praise timer. Share data comes either from the extras or from a separate request, and the share
 * button stays disabled until it is filled. The comment page reports chat, praise and live start
 * or end events through LiveRoomCallback, and each handler moves its work onto the UI thread.
 */
package com.evnorex.firsthouse.activity.live;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.MainActivity;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LiveMain;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.NewsRelatedInfo;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.fragment.LiveCommentFragment;
import com.evnorex.firsthouse.fragment.LiveContentFragment;
import com.evnorex.firsthouse.fragment.LiveInfoFragment;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppBarStateChangeListener;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.KeyboardUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SuperTextView;
import com.evnorex.firsthouse.views.VideoWidgets.OfficialLiveVideoPlayer;
import com.evnorex.firsthouse.views.dialog.CommentInputDialog;
import com.evnorex.firsthouse.views.dialog.LiveRoomDialog;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.evnorex.firsthouse.views.fluttering.FlutteringLayout;
import com.evnorex.firsthouse.views.tablayout.BadgeTabLayout;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hosts the three-page pager and the player or banner header. It acts as the LiveRoomCallback that
 * the comment fragment uses to push chat, praise and broadcast-state events back to this screen.
 */
public class OfficialLiveDetailActivity extends BaseActivity implements LiveCommentFragment.LiveRoomCallback {
    /**
     * Tag given to the header player. The page listener compares the global video manager's tag
     * with a different tag to tell whether a video inside the content list is the one currently
     * playing.
     */
    private static final String PLAY_TAG = "LiveDetailActivity_PlayTag";
    /**
     * Banner mode shows a static thumbnail under a collapsible toolbar. Video mode shows the
     * player and pins the toolbar.
     */
    private static final int MODE_BANNER = 0;
    private static final int MODE_VIDEO = 1;

    @BindView(R.id.app_bar)
    AppBarLayout appbar;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout ctl;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_audienceCount)
    TextView tvAudienceCount;

    @BindView(R.id.video_player)
    OfficialLiveVideoPlayer videoPlayer;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_endImg)
    ImageView ivEndImg;

    @BindView(R.id.tv_endLabel)
    TextView tvEndLabel;

    @BindView(R.id.ll_switchLiveRoom)
    LinearLayout llSwitchLiveRoom;

    @BindView(R.id.rl_tabContainer)
    RelativeLayout rlTabContainer;

    @BindView(R.id.tab_layout)
    BadgeTabLayout tabLayout;

    @BindView(R.id.rl_inputLayout)
    RelativeLayout rlInputLayout;

    @BindView(R.id.stv_collect)
    SuperTextView stvCollect;

    @BindView(R.id.fluttering_layout)
    FlutteringLayout flutteringLayout;

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    @BindView(R.id.ib_like)
    ImageButton ibLike;

    @BindView(R.id.ib_share)
    ImageButton ibShare;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_switchLiveVideo)
    TextView tvSwitchLiveVideo;

    /**
     * Restricts setPlayMode's argument to the two mode constants so lint can flag any other int.
     */
    @IntDef({MODE_BANNER, MODE_VIDEO})
    private @interface PlayModeDef {
    }

    ;

    private ShareDialog shareDialog;
    private CommentInputDialog inputDialog;

    /**
     * Starts in banner mode. Only a successful detail load calls setPlayMode, and onResume and
     * onPause touch the player only in video mode.
     */
    private int playMode = MODE_BANNER;
    private LiveMain liveMain;
    /**
     * One instance that is mutated in place by fillShareData. The share dialog's listeners read
     * this field when each share is made, so they pick up data filled in after the dialog was
     * built.
     */
    private ShareData shareData = new ShareData();
    private NewsRelatedInfo newsRelatedInfo;
    private LiveContentFragment contentFragment;
    private LiveCommentFragment commentFragment;
    private LiveInfoFragment infoFragment;


    private LiveRoomDialog liveRoomDialog;

    /**
     * Key sent with every request on this screen: detail, related info and collect toggle. The
     * praise calls receive it too.
     */
    private String newsId;
    /**
     * Read from the "isComment" extra. When true, every successful detail load jumps straight to
     * the comment page.
     */
    private boolean openComment;
    /**
     * True while the player holds the trailer URL instead of the live or replay URL. The trailer
     * switch handler flips it, and onResume uses it to decide between retrying the stream and
     * resuming.
     */
    private boolean trailerPlaying = false;
    /**
     * Set only in the video branch of setPlayMode: true for a video live whose status is 1. It
     * stays false in banner mode, so submitted comments then go through sendComment instead of the
     * chat.
     */
    private boolean isLiveOnAir;
    /**
     * Read by the back key, the toolbar home item and the player's fullscreen button, so all three
     * can undo fullscreen.
     */
    private boolean fullscreen = false;

    /**
     * Pager index: 0 is live content, 1 is comments, 2 is info.
     */
    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_live_detail;
    }

    @Override
    protected void setupStatusBar() {
        StatusBarUtils.clearDarkStatusBarText(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While fullscreen, the toolbar's home item only leaves fullscreen and the screen stays
        // open.
        if (item.getItemId() == android.R.id.home && fullscreen) {
            exitFullscreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sharing stays off until fillShareData runs, either from the extras in initViews or after
        // the related-info request succeeds.
        ibShare.setEnabled(false);
        // Order matters: the extras must be read first because initViews checks newsRelatedInfo
        // and both requests send newsId.
        readIntentExtras();
        initViews();
        loadLiveDetail();
        // Held in compositeDisposable from the base class. Only a successful login rejoins the
        // chat room, and only once the comment page exists, so a login before the details arrive
        // does nothing here.
        compositeDisposable.add(RxBus.getInstance().subscribe(LoginEvent.class, new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                if (loginEvent.isLoginSucess() && commentFragment != null) {
                    commentFragment.joinChatRoom();
                }
            }
        }));
    }

    private void readIntentExtras() {
        // Callers must supply extras containing newsId. newsRelatedInfo is optional and reads as
        // null when absent, and isComment defaults to false.
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        newsId = bundle.getString("newsId");
        newsRelatedInfo = bundle.getParcelable("newsRelatedInfo");
        openComment = bundle.getBoolean("isComment", false);
    }

    private void initViews() {
        // Back arrow with an empty title, so the header image or player shows through.
        setupToolbar(toolbar, true, R.mipmap.nav_icon_back_white, "");

        // Pull-to-refresh in the content and comment pages is allowed only while the app bar is
        // fully expanded. In any collapsed or partly collapsed state it is turned off in both
        // pages.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (contentFragment != null) {
                    contentFragment.setRefreshEnabled(state == State.EXPANDED);
                }
                if (commentFragment != null) {
                    commentFragment.setRefreshEnabled(state == State.EXPANDED);
                }
            }
        });

        videoPlayer.setPlayTag(PLAY_TAG);
        // The trailer switch and the audience count stay hidden until loadLiveDetail knows the
        // live type and participant count.
        tvSwitchLiveVideo.setVisibility(View.GONE);
        tvAudienceCount.setVisibility(View.GONE);
        // Replaces the player's own fullscreen handling with the activity's version, which changes
        // window flags, orientation and the surrounding views.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) {
                    exitFullscreen();
                } else {
                    enterFullscreen();
                }
            }
        });

        // The room switcher and the tabs appear only after a successful detail load decides they
        // are needed.
        llSwitchLiveRoom.setVisibility(View.GONE);
        rlTabContainer.setVisibility(View.GONE);

        inputDialog = new CommentInputDialog(this);
        // The text is cleared whatever the outcome. Example: a finished broadcast leaves
        // isLiveOnAir false, so a loaded comment page gets sendComment and the pager moves to
        // comments. An on-air broadcast needs a joined chat room and uses sendChatMessage instead.
        // Any other combination shows the failure toast and the comment is lost.
        inputDialog.setOnSubmitListener(new CommentInputDialog.OnCommentSubmitListener() {
            @Override
            public void onSubmit(CharSequence commentContent) {
                inputDialog.clear();
                if (commentFragment == null) {
                    showToast("评论提交失败，请稍后重试！");
                } else if (isLiveOnAir && commentFragment.isJoinedChatRoom()) {
                    commentFragment.sendChatMessage(commentContent.toString());
                    viewPager.setCurrentItem(1);
                } else if (!isLiveOnAir && commentFragment.isLoaded()) {
                    commentFragment.sendComment(commentContent.toString());
                    viewPager.setCurrentItem(1);
                } else {
                    showToast("评论提交失败，请稍后重试！");
                }
            }
        });

        // Only the new total is shown in the audience field; the increment argument is not used.
        flutteringLayout.setPraiseCallback(new FlutteringLayout.PraiseCallback() {
            @Override
            public void onPraiseUpdated(String newCount, String increment) {
                tvAudienceCount.setText(newCount);
            }
        });

        // Extras that already carry related info skip the network request.
        if (newsRelatedInfo != null) {
            fillShareData();
        } else {
            loadNewsRelatedInfo();
        }
    }

    /**
     * Fetches title, share URL, description and thumbnail for sharing. On error the share button
     * stays disabled, and nothing retries automatically.
     */
    private void loadNewsRelatedInfo() {
        OkGo.post(ApiConfig.relatedInfoUrl())
                .tag(this)
                .params("newsId", newsId)
                .execute(new ApiCallback<BaseResponse<NewsRelatedInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<NewsRelatedInfo> response, Call call, Response rawResponse) {
                        newsRelatedInfo = response.data;
                        fillShareData();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ibShare.setEnabled(false);
                    }
                });
    }

    /**
     * Requires newsRelatedInfo to be non-null. It copies the four text and image fields, adds a
     * local placeholder image resource, and only then enables the share button.
     */
    private void fillShareData() {
        shareData.setTitle(newsRelatedInfo.getNewsTitle());
        shareData.setUrl(newsRelatedInfo.getShareUrl());
        shareData.setContent(newsRelatedInfo.getNewsDescription());
        shareData.setImgPath(newsRelatedInfo.getNewsThumb());
        shareData.setImgResPath(R.mipmap.placehold_fisthouse);
        ibShare.setEnabled(true);
    }

    /**
     * Runs from onCreate, from the error view's retry and from onLiveStarted, so everything in the
     * success path must tolerate being repeated. The guards in startRefresh and joinChatRoom, and
     * the teardown in setupPages, exist for that.
     */
    private void loadLiveDetail() {
        OkGo.post(ApiConfig.liveMainUrl())
                .tag(this)
                .params("newsId", newsId)
                .execute(new ApiCallback<BaseResponse<LiveMain>>() {

                    @Override
                    public void onSuccess(BaseResponse<LiveMain> response, Call call, Response rawResponse) {
                        progressActivity.showContent();
                        liveMain = response.data;

                        // For a video live the trailer switch shows only when a trailer URL
                        // exists. setPlayMode may hide it again when the trailer is the only
                        // playable source.
                        if (liveMain.isVideoLive()) {
                            tvSwitchLiveVideo.setVisibility(TextUtils.isEmpty(liveMain.getTrailerUrl()) ? View.GONE : View.VISIBLE);
                            setPlayMode(MODE_VIDEO);
                        } else {
                            tvSwitchLiveVideo.setVisibility(View.GONE);
                            setPlayMode(MODE_BANNER);
                        }

                        // The response's title list provides the three tab labels in page order.
                        // Empty entries fall back to default labels in setupPages.
                        List<String> labels = liveMain.getLiveNextTitle();
                        setupPages(labels.get(0), labels.get(1), labels.get(2));
                        tvAudienceCount.setVisibility(View.VISIBLE);
                        tvAudienceCount.setText(liveMain.getLiveParticipant());
                        // The participant count arrives as a string, so it is parsed to an int for
                        // the praise layout's stored audience count.
                        flutteringLayout.setAudienceCount(Integer.valueOf(liveMain.getLiveParticipant()));
                        // The room switcher appears only when the list has two or more entries.
                        llSwitchLiveRoom.setVisibility(liveMain.getLikeLiveList().size() > 1 ? View.VISIBLE : View.GONE);

                        refreshCollectButton();
                        // isLiveOnAir was just set by setPlayMode, so this check must come after
                        // the mode is chosen.
                        if (isLiveOnAir) {
                            joinChatRoom();
                        }
                        // A running timer is kept, so repeated loads do not stack extra timers.
                        startRefresh();
                        if (openComment) {
                            viewPager.setCurrentItem(1, false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The retry shows the loading state and runs the same request again, with
                        // no limit on attempts.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressActivity.showLoading();
                                loadLiveDetail();
                            }
                        });
                    }
                });
    }

    /**
     * Can run more than once, so the old pager views, listener and fragments are removed before
     * new ones are built. Otherwise the listener would fire twice and stale fragments would stay
     * in the fragment manager.
     */
    private void setupPages(String label1, String label2, String label3) {
        viewPager.removeAllViews();
        viewPager.removeOnPageChangeListener(pageChangeListener);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (contentFragment != null) {
            ft.remove(contentFragment);
        }
        if (commentFragment != null) {
            ft.remove(commentFragment);
        }
        if (infoFragment != null) {
            ft.remove(infoFragment);
        }
        // commit only schedules the removal; the new adapter is installed in the same pass.
        ft.commit();

        // A limit of 3 keeps all three pages alive, so the comment page keeps its chat state while
        // the user reads the other tabs.
        viewPager.setOffscreenPageLimit(3);
        // liveStatus 1 becomes comment state 1 and 0 stays 0. Any other value, including
        // unexpected ones, becomes 2.
        int liveStatus = liveMain == null ? 0 : liveMain.getLiveStatus();
        contentFragment = LiveContentFragment.newInstance(newsId, TextUtils.isEmpty(label1) ? "直播" : label1);
        // comment page state: 1 on air, 0 not started, 2 finished
        commentFragment = LiveCommentFragment.newInstance(newsId, TextUtils.isEmpty(label2) ? "评论" : label2, liveStatus == 1 ? 1 : liveStatus == 0 ? 0 : 2, liveMain.getHxGroupId());
        infoFragment = LiveInfoFragment.newInstance(newsId, TextUtils.isEmpty(label3) ? "详情" : label3);

        List<BaseFragment> pages = new ArrayList<>();
        pages.add(contentFragment);
        pages.add(commentFragment);
        pages.add(infoFragment);

        // A fresh adapter each time, holding the three instances just created, so the fields above
        // and the pager always point to the same fragments.
        viewPager.setAdapter(new LivePagerAdapter(fm, pages));
        viewPager.addOnPageChangeListener(pageChangeListener);
        rlTabContainer.setVisibility(View.VISIBLE);
        // The tabs take their titles from the adapter's getPageTitle, which asks each fragment for
        // its label.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Page 2 (info) hides the input bar and the praise layer. When a video from the content list
     * is playing, it resumes only on page 0 and pauses anywhere else. Entering a page with pending
     * updates loads them: for example, switching from comments to page 0 while the content page
     * has an update calls loadNewContent.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            rlInputLayout.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            if ("LiveContentAdapter_PlayTag".equals(GSYVideoManager.instance().getPlayTag())) {
                if (position == 0) {
                    contentFragment.resumeVideoIfVisible();
                } else {
                    contentFragment.pauseVideo();
                }
            }

            if (position == 0 && contentFragment.hasUpdate()) {
                contentFragment.loadNewContent();
            } else if (position == 1 && commentFragment.hasNewContent()) {
                commentFragment.reloadComments();
            }
            flutteringLayout.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Dispatches the bound clicks. setPlayMode also calls it directly with the trailer switch to
     * load the trailer without user input.
     */
    @Override
    @OnClick({R.id.ib_share, R.id.ll_switchLiveRoom, R.id.ib_like, R.id.tv_switchLiveVideo, R.id.stv_collect, R.id.tv_input})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ib_share:
                // The dialog is built once and reused. Its four targets all share the same
                // shareData object.
                if (shareDialog == null) {
                    // Captured as a final local so the anonymous listener can pass the activity to
                    // ShareHelper.
                    final Context context = this;
                    shareDialog = new ShareDialog(this, new ShareDialog.ShareListenerAdapter() {
                        @Override
                        public void onQqShare() {
                            ShareHelper.shareToQq(shareData, context);
                        }

                        @Override
                        public void onQzoneShare() {
                            ShareHelper.shareToQzone(shareData, context);
                        }

                        @Override
                        public void onWechatShare() {
                            ShareHelper.shareToWeixin(shareData, context);
                        }

                        @Override
                        public void onWechatCircleShare() {
                            ShareHelper.shareToWeixinCircle(shareData, context);
                        }
                    });
                }
                shareDialog.show();
                break;
            case R.id.ll_switchLiveRoom:
                // The dialog is created on first use from the room list of the details loaded at
                // that time, and later reloads do not rebuild it.
                if (liveRoomDialog == null) {
                    liveRoomDialog = new LiveRoomDialog(this, liveMain.getLikeLiveList());
                    liveRoomDialog.setOnLiveRoomSelectedListener(new LiveRoomDialog.OnLiveRoomSelectedListener() {
                        @Override
                        public void onRoomSelected(LiveMain.LiveRoomEntity roomEntity) {
                            // Selecting the entry at position 0 does nothing. Any other entry
                            // closes this one and then opens a new instance of this screen for
                            // that news.
                            if (liveRoomDialog.getPosition(roomEntity) != 0) {
                                // The new screen receives only newsId, so it fetches its own
                                // related info for sharing.
                                Bundle bundle = new Bundle();
                                bundle.putString("newsId", roomEntity.getNewsId());
                                // finish runs before the new screen opens. The finish override
                                // first opens MainActivity when it is not on the stack, so
                                // MainActivity ends up underneath the new screen.
                                finish();
                                openActivity(OfficialLiveDetailActivity.class, bundle);
                            }
                        }
                    });
                }
                // Hides any open keyboard so it does not cover the room list.
                KeyboardUtil.hideKeyboardInActivity(this);
                liveRoomDialog.show();
                break;
            case R.id.tv_switchLiveVideo:
                // Returning from the trailer reloads the live or replay URL. Playback restarts
                // automatically only when on air, and a replay waits for the user. Switching to
                // the trailer passes a non-live state with no thumbnail and does not auto-start.
                if (trailerPlaying) {
                    videoPlayer.setLiveState(isLiveOnAir, null);
                    videoPlayer.setUp(liveMain.getLiveVideoUrl(), false, "");
                    if (isLiveOnAir) {
                        videoPlayer.startPlayLogic();
                    }
                } else {
                    videoPlayer.setLiveState(false, null);
                    videoPlayer.setUp(liveMain.getTrailerUrl(), false, "");
                }
                // The flag flips after the source change, and the label alternates between two
                // fixed strings to name the other source.
                trailerPlaying = !trailerPlaying;
                tvSwitchLiveVideo.setText(trailerPlaying ? "看直播" : "预告片");
                break;
            case R.id.stv_collect:
                toggleCollect(newsId);
                break;
            case R.id.tv_input:
                inputDialog.show();
                break;
            case R.id.ib_like:
                // A logged-in user floats their avatar and anyone else gets a generic icon. The
                // praise is sent to the chat group only once the details, and with them the group
                // id, have loaded.
                LoginEntity userInfo = prefsManager.getLoginEntity();
                if (userInfo != null) {
                    flutteringLayout.addFloatingAvatar(userInfo.getUser_head());
                } else {
                    flutteringLayout.addFloatingIcon();
                }
                if (liveMain != null) {
                    flutteringLayout.sendPraiseCommand(liveMain.getHxGroupId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The button is disabled during the request, and onAfter re-enables it after both success and
     * error. On success the local collected flag is inverted rather than re-fetched, and RESULT_OK
     * is set for the caller that started this screen.
     */
    private void toggleCollect(String newsId) {
        stvCollect.setEnabled(false);
        OkGo.post(ApiConfig.collectNewsUrl())
                .tag(this)
                .params("newsId", newsId)
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                        setResultCode(RESULT_OK);
                        showToast(response.tips);
                        boolean isCollected = liveMain.isCollect();
                        liveMain.setCollect(!isCollected);
                        refreshCollectButton();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("请稍后重试！");
                    }

                    @Override
                    public void onAfter(BaseResponse<ResultEntity> response, Exception e) {
                        super.onAfter(response, e);
                        stvCollect.setEnabled(true);
                    }
                });
    }


    /**
     * Timer state for the periodic praise call. refreshRunning guards startRefresh against
     * scheduling a second timer.
     */
    private TimerTask refreshTask;
    private Timer refreshTimer;
    private boolean refreshRunning = false;

    // runs every 30 seconds while the page is open
    private void startRefresh() {
        // The first run comes 30 000 ms after scheduling, then every 30 000 ms. The task runs on
        // the Timer's own background thread, not the UI thread.
        if (!refreshRunning) {
            // Clears any leftover timer or task before a new one is created.
            stopRefreshTimer();
            refreshTimer = new Timer();
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    flutteringLayout.praiseNews(newsId);
                }
            };
            refreshTimer.schedule(refreshTask, 30 * 1000, 30 * 1000);
            refreshRunning = true;
        }
    }

    /**
     * Cancels the timer, drops its cancelled tasks and nulls both fields. When nothing is
     * scheduled the null checks skip the work and only the flag is reset.
     */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        refreshRunning = false;
    }


    /**
     * Ensures scheduleAvatar runs at most once per screen, even when the details are loaded again.
     */
    private boolean chatJoined = false;

    private void joinChatRoom() {
        if (!chatJoined) {
            chatJoined = true;
            flutteringLayout.scheduleAvatar(liveMain.getHxGroupId());
        }
    }

    /**
     * Banner mode makes the toolbar collapsible, stops all videos and shows the thumbnail. Video
     * mode pins the toolbar and picks a source: status 1 plays the live URL. Status 2 sets up the
     * replay URL without starting it, or falls back to the trailer, or falls back to banner mode.
     * Any other status uses the trailer or banner mode. The fallback into banner mode recurses
     * only one level, because that branch never calls back into video mode.
     */
    private void setPlayMode(@PlayModeDef int playMode) {
        this.playMode = playMode;

        if (this.playMode == MODE_BANNER) {
            setToolbarScrollable(true);
            GSYVideoPlayer.releaseAllVideos();
            videoPlayer.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(ivBanner, liveMain.getNewsThumb(), R.mipmap.placehold_fisthouse_large);
        } else {
            // Computed only in this branch. A fall back to banner mode happens only when the
            // status is not 1, so the value left behind is false.
            isLiveOnAir = liveMain.isVideoLive() && liveMain.getLiveStatus() == 1;
            setToolbarScrollable(false);
            // Releases any playing video before the header player is set up again, for example
            // after onLiveStarted reloads the details.
            GSYVideoPlayer.releaseAllVideos();
            videoPlayer.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
            videoPlayer.setLiveState(isLiveOnAir, liveMain.getNewsThumb());

            String videoUrl = liveMain.getLiveVideoUrl();
            if (isLiveOnAir) {
                trailerPlaying = false;
                tvSwitchLiveVideo.setText("预告片");
                videoPlayer.setUp(videoUrl, false, "");
                videoPlayer.startPlayLogic();
            } else if (liveMain.getLiveStatus() == 2) {
                if (!TextUtils.isEmpty(videoUrl)) {
                    videoPlayer.setUp(videoUrl, false, "");
                } else {
                    if (!TextUtils.isEmpty(liveMain.getTrailerUrl())) {
                        // Reuses the switch handler: with trailerPlaying false it loads the
                        // trailer and sets the flag to true. The switch is then hidden because
                        // there is no other URL to switch back to.
                        onClick(tvSwitchLiveVideo);
                        tvSwitchLiveVideo.setVisibility(View.GONE);
                    } else {
                        setPlayMode(MODE_BANNER);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(liveMain.getTrailerUrl())) {
                    onClick(tvSwitchLiveVideo);
                    tvSwitchLiveVideo.setVisibility(View.GONE);
                } else {
                    setPlayMode(MODE_BANNER);
                }
            }
        }
    }

    /**
     * Scroll plus exit-until-collapsed lets the header fold down to the toolbar, while 0 keeps it
     * fully fixed.
     */
    private void setToolbarScrollable(boolean scrollable) {
        ((AppBarLayout.LayoutParams) ctl.getLayoutParams()).setScrollFlags(scrollable ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED : 0);
    }

    /**
     * Tabs 0 and 1 get a badge of 1 or 0 from each page's pending-update flag. The info tab is
     * never badged.
     */
    public void updateTabBadges() {
        tabLayout.setBadgeCount(0, contentFragment != null && contentFragment.hasUpdate() ? 1 : 0);
        tabLayout.setBadgeCount(1, commentFragment != null && commentFragment.hasNewContent() ? 1 : 0);
    }

    /**
     * Hidden when nobody is logged in or no details have loaded. Collected inverts the colors to a
     * white fill with accent text, and the pressed colors match the normal ones. Status 0 uses
     * reminder wording and icons, and any other status uses favorite wording.
     */
    public void refreshCollectButton() {
        if (prefsManager.getLoginEntity() == null || liveMain == null) {
            stvCollect.setVisibility(View.GONE);
        } else {
            stvCollect.setVisibility(View.VISIBLE);
            int accentColor = ContextCompat.getColor(this, R.color.color_accent);
            int whiteColor = ContextCompat.getColor(this, R.color.white);
            stvCollect.getConfig()
                    .solidColor(liveMain.isCollect() ? whiteColor : accentColor)
                    .pressedSolidColor(liveMain.isCollect() ? whiteColor : accentColor)
                    .textColor(liveMain.isCollect() ? accentColor : whiteColor)
                    .pressedTextColor(!liveMain.isCollect() ? whiteColor : accentColor)
                    .apply();
            if (liveMain.getLiveStatus() == 0) {
                stvCollect.setText(liveMain.isCollect() ? "取消提醒" : "开播提醒");
                stvCollect.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, liveMain.isCollect() ? R.mipmap.video_icon_remind_ok : R.mipmap.video_icon_remind), null, null, null);
            } else {
                stvCollect.setText(liveMain.isCollect() ? "已收藏" : "收藏");
                stvCollect.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, liveMain.isCollect() ? R.mipmap.video_icon_remind_ok : R.mipmap.video_icon_fav), null, null, null);
            }
        }
    }

    /* callbacks */
    @Override
    public void onChatChanged() {
        // runOnUiThread posts the work to the main thread, or runs it at once when already there,
        // so view and fragment updates stay on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commentFragment.loadChatHistory();
                updateTabBadges();
            }
        });
    }

    @Override
    public void onPraiseUpdate(int anim, int praise, int audience) {
        // The displayed count only rises, but the stored count always takes the new value.
        // Example: stored 120 and incoming 118 keep the text at 120 and store 118. A later 119 is
        // then shown, because it is at least the stored 118.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flutteringLayout.startCountdown(anim);
                if (audience >= flutteringLayout.getAudienceCount()) {
                    tvAudienceCount.setText(String.valueOf(audience));
                }
                flutteringLayout.setAudienceCount(audience);
                flutteringLayout.setPraiseCount(praise);
            }
        });
    }

    @Override
    public void onLiveFinished() {
        // Stops the header player and covers it with a blurred thumbnail and the end label.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoPlayer.release();
                ivEndImg.setVisibility(View.VISIBLE);
                tvEndLabel.setVisibility(View.VISIBLE);
                ImageLoader.loadBlurredDefault(ivEndImg, liveMain.getNewsThumb());
            }
        });
    }

    @Override
    public void onLiveStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads only a video live that was still in status 0, so the new status drives
                // setPlayMode into live playback.
                if (liveMain != null && liveMain.isVideoLive() && liveMain.getLiveStatus() == 0) {
                    loadLiveDetail();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A live stream that is not the trailer is retried rather than resumed, since a live feed
        // has no paused position to return to. The trailer and replays resume where they stopped.
        if (playMode == MODE_VIDEO) {
            if (videoPlayer.isLiveMode() && !trailerPlaying) {
                videoPlayer.retryPlay();
            } else {
                videoPlayer.onVideoResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playMode == MODE_VIDEO) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Sends one last praise call before the timer is stopped, then stops all videos and
        // removes the local chat conversation for the group.
        flutteringLayout.praiseNews(newsId);
        stopRefreshTimer();
        GSYVideoPlayer.releaseAllVideos();
        if (liveMain != null) {
            EMClient.getInstance().chatManager().deleteConversation(liveMain.getHxGroupId(), true);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // When no MainActivity is on the stack, one is opened before this screen closes, so
        // MainActivity stays underneath.
        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            openActivity(MainActivity.class);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While fullscreen, the back key only leaves fullscreen.
        if (keyCode == KeyEvent.KEYCODE_BACK && fullscreen) {
            exitFullscreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every caller checks fullscreen first, so enter and exit always alternate. Example: a
     * 1080-wide, 608-tall container gets a height of 1080, while its tag stores 608 because
     * getHeight still reports the previous layout.
     */
    private void enterFullscreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // remember sizes and visibilities in the view tags to restore them later
        ViewGroup videoLayout = (ViewGroup) videoPlayer.getParent();
        videoLayout.getLayoutParams().height = videoLayout.getWidth();
        videoLayout.setTag(videoLayout.getHeight());
        videoPlayer.getFullscreenButton().setImageResource(videoPlayer.getShrinkImageRes());
        // Each view's current visibility is stored as an Integer tag before hiding it. For
        // example, an input bar already hidden on the info page comes back hidden.
        rlInputLayout.setTag(rlInputLayout.getVisibility());
        llSwitchLiveRoom.setTag(llSwitchLiveRoom.getVisibility());
        flutteringLayout.setTag(flutteringLayout.getVisibility());
        rlInputLayout.setVisibility(View.GONE);
        llSwitchLiveRoom.setVisibility(View.GONE);
        flutteringLayout.setVisibility(View.GONE);
        fullscreen = true;
    }

    private void exitFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ViewGroup videoLayout = (ViewGroup) videoPlayer.getParent();
        // Restores the height and visibilities stored by enterFullscreen. They are always present
        // here because this runs only while fullscreen is true.
        videoLayout.getLayoutParams().height = (int) videoLayout.getTag();
        videoPlayer.getFullscreenButton().setImageResource(videoPlayer.getEnlargeImageRes());
        rlInputLayout.setVisibility((int) rlInputLayout.getTag());
        llSwitchLiveRoom.setVisibility((int) llSwitchLiveRoom.getTag());
        flutteringLayout.setVisibility((int) flutteringLayout.getTag());
        fullscreen = false;
    }

    /**
     * Serves the prebuilt fragment list in its fixed order, so getItem hands back existing
     * instances instead of creating new ones.
     */
    private class LivePagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> pages;

        LivePagerAdapter(FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each tab title comes from the page fragment's getPageTitle2, which carries the label
            // given in newInstance.
            BaseFragment fragment = (BaseFragment) getItem(position);
            return fragment.getPageTitle2();
        }
    }
}
