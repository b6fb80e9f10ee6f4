/*
 * Hosts the app's five main tabs (home, new houses, activity web page, message list, personal) as
 * fragments that are all added once to one container and then switched by hide and show, with
 * icon, text and layout arrays kept in step with selectedTab and previousTab. onCreate reads the
 * starting tab from the extras, starts location and builds the tabs, then after one second runs
 * the user fetch, the update check and the account check, and starts a background thread that
 * registers the network receiver and sends config requests. Their callbacks fill the disk caches
 * and show or hide the activity tab. A chat message listener is attached in onResume and detached
 * in onStop, and it keeps the unread badge on the message tab current. Kick-out states arrive
 * through intent extras or saved state and end in a non-cancelable log-off dialog or a jump to
 * LoginActivity.
 */
package com.evnorex.firsthouse.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.app.ShareManager;
import com.evnorex.firsthouse.app.SignUpDialogHelper;
import com.evnorex.firsthouse.app.UpdateManager;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.ActivityEntity;
import com.evnorex.firsthouse.entity.AdCommonEntity;
import com.evnorex.firsthouse.entity.AdsEntity;
import com.evnorex.firsthouse.entity.AdvMainListEntity;
import com.evnorex.firsthouse.entity.CitySwitchEvent;
import com.evnorex.firsthouse.entity.Config;
import com.evnorex.firsthouse.entity.LocationData;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.MenuConfigEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.entity.OutPutTelEntity;
import com.evnorex.firsthouse.entity.RateListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.SearchListConfigEntity;
import com.evnorex.firsthouse.entity.SecondHandHouseSearchConfigEntity;
import com.evnorex.firsthouse.entity.SubscriptionConfigEntity;
import com.evnorex.firsthouse.entity.event.HouseNewsRefreshEvent;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.fragment.HomeFragment;
import com.evnorex.firsthouse.fragment.HouseMainFragment;
import com.evnorex.firsthouse.fragment.MyFragment;
import com.evnorex.firsthouse.fragment.WebViewFragment;
import com.evnorex.firsthouse.im.activity.ChatActivity;
import com.evnorex.firsthouse.im.chat.MessageListFragment;
import com.evnorex.firsthouse.im.db.ImChatHelper;
import com.evnorex.firsthouse.im.chat.ChatManager;
import com.evnorex.firsthouse.im.permission.PermissionsManager;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.receiver.NetState;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.CityFinder;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LocationHelper;
import com.evnorex.firsthouse.util.OnLocationCallback;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.StringUtils2;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Passes itself as the click listener of the guide layout inflated in showAdvertisement.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always shows the toast, because the gap from 0 is far above 2000 ms.
     */
    private long lastBackPressTime = 0;

    private HomeFragment homeFragment;
    private HouseMainFragment houseMainFragment;

    private WebViewFragment webViewFragment;// 活动
    private MessageListFragment conversationFragment;
    private MyFragment myFragment;
    /**
     * Indexed by tab number: 0 home, 1 new houses, 2 activity web page, 3 message list, 4
     * personal. onTabClicked and the badge logic depend on this order.
     */
    private Fragment[] fragments;
    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.tab_menu_home)
    TextView tabMenuHome;
    @BindView(R.id.tab_menu_my_partner)
    ImageView tabMenuMyPartner;
    @BindView(R.id.tab_menu_home_num)
    TextView tabMenuHomeNum;
    @BindView(R.id.ly_tab_menu_home)
    LinearLayout lyTabMenuHome;
    @BindView(R.id.tab_menu_seek_house)
    TextView tabMenuSeekHouse;
    @BindView(R.id.tab_menu_seek_house_num)
    TextView tabMenuSeekHouseNum;
    @BindView(R.id.ly_tab_menu_seek_house)
    LinearLayout lyTabMenuSeekHouse;
    @BindView(R.id.iv_tab_activity)
    ImageView ivTabActivity;
    @BindView(R.id.tab_menu_see_roll)
    TextView tabMenuSeeRoll;
    @BindView(R.id.tab_menu_see_roll_num)
    TextView tabMenuSeeRollNum;
    @BindView(R.id.ly_tab_menu_activity)
    LinearLayout lyTabMenuActivity;
    @BindView(R.id.tab_menu_my)
    TextView tabMenuMy;
    @BindView(R.id.ly_tab_menu_my)
    LinearLayout lyTabMenuMy;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_home_refresh)
    ProgressBar ivHomeRefresh;
    @BindView(R.id.iv_seek_house)
    ImageView ivSeekHouse;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.iv_see_roll)
    ImageView ivSeeRoll;
    /**
     * tabIcons, tabTexts and tabLayouts are parallel to fragments, so one index selects the
     * fragment and its tab widgets together.
     */
    private ImageView[] tabIcons;
    private TextView[] tabTexts;
    private LinearLayout[] tabLayouts;
    /**
     * Both indexes must stay within 0..4. A "position" extra outside that range throws
     * ArrayIndexOutOfBoundsException in initFragments.
     */
    private int selectedTab = 0;
    /**
     * The tab currently on screen. onTabClicked hides fragments[previousTab] and then sets it to
     * selectedTab.
     */
    private int previousTab = 0;
    @BindView(R.id.ly_tab_menu_see_roll)
    public LinearLayout lyTabMenuSeeRoll;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver contactReceiver;
    public boolean conflict = false;//标记是否出现账号异常
    /**
     * Written to the saved state under "account_removed". checkAccountState reads it there, and
     * onResume skips the badge update while it is true.
     */
    private boolean accountRemoved = false;
    private AlertDialog.Builder logoffDialogBuilder = null;
    private AlertDialog logoffDialog = null;
    /**
     * Set while a log-off dialog is up. handleKickIntent checks it so a second kick intent does
     * not open another dialog.
     */
    private boolean logoffShowing = false;
    private ContactListener contactListener;
    @BindView(R.id.vs_guide)
    ViewStub vsGuide;
    View guideView;
    /**
     * Taken from the "isSecondLoad" extra. When it is true, the delayed start-up skips the update
     * check.
     */
    private boolean isSecondLoad = false;
    private NetState netStateReceiver;
    /**
     * Static so that the static config loaders can write to it without an instance. If the
     * DiskCache constructor throws, it keeps its earlier value, which is null if no construction
     * has ever succeeded.
     */
    public static DiskCache dataCache;
    private BroadcastReceiver logoutReceiver;
    private ImChatHelper imHelper;
    /**
     * Holds the intent extras, or an empty Bundle when there are none. initFragments adds its web
     * view flags to this same Bundle and passes it to WebViewFragment.newInstance.
     */
    private Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Replaces the static cache on every creation. An IOException is only printed, so
            // later writes by the config loaders depend on an earlier successful creation.
            dataCache = new DiskCache(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppConfig.appVersion = AppNavigationUtils.getVersionName(this);
        // Replacing a null extras Bundle with an empty one lets the containsKey checks below, and
        // the puts in initFragments, run without null tests.
        bundle = getIntent().getExtras();
        if (null == bundle) {
            bundle = new Bundle();
        }
        if (bundle.containsKey("position")) {
            // previousTab starts equal to selectedTab, so the first onTabClicked hides exactly the
            // fragment initFragments showed.
            selectedTab = bundle.getInt("position");
            previousTab = selectedTab;
        }

        //设置全局变量屏幕分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Screen size in pixels, stored in static fields on SeeHouseApplication so other classes
        // can read it.
        SeeHouseApplication.screenWidth = metrics.widthPixels;
        SeeHouseApplication.screenHeight = metrics.heightPixels;

        if (bundle.containsKey("isSecondLoad")) {
            isSecondLoad = bundle.getBoolean("isSecondLoad");
        }

        // Each location fix is cached. inLocatedCity records whether the fixed city matches the
        // city name held in diskCache. A null fix leaves both the cached location and the flag
        // unchanged.
        LocationHelper.getInstance().setCallback(new OnLocationCallback() {
            @Override
            public void onLocationResult(LocationData locationData) {
                if (locationData != null) {
                    diskCache.setLocation(locationData);
                    if (CityFinder.getInstance().matchesCityName(locationData.getCity(), diskCache.getCityName())) {
                        diskCache.setInLocatedCity(true);
                    } else {
                        diskCache.setInLocatedCity(false);
                    }
                }
            }
        });
        LocationHelper.getInstance().startLocation();
        // Fills the tab arrays from the bound tab views and commits the fragment transactions, so
        // these views must already be bound at this point.
        initFragments();

        AppNavigationUtils.requestStoragePermission(this);
        // Writes the default video and font settings before any tab reads them, but only when they
        // are not already set.
        initDefaultSettings();
        // The LoginEvent handler calls myFragment, which initFragments has already created by this
        // point.
        subscribeEvents();
        // Deferred by 1000 ms. The isDestroyed check covers the activity closing during that
        // second. The account check then runs on the main thread, and the network receiver and
        // config loads run on a background-priority thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isDestroyed()) {

                    // The user fetch and the update check run only after the delay, so they do not
                    // compete with the first layout.
                    fetchUserInfo();
                    if (!isSecondLoad) {
                        UpdateManager updateManager = new UpdateManager(MainActivity.this);
                        updateManager.checkUpdate();
                    }
                    // StreamingEnv is initialised with the application context, so the init does
                    // not hold on to this activity.
                    StreamingEnv.init(SeeHouseApplication.appContext);
                    // Uses the savedInstanceState captured by onCreate. On the kick paths this can
                    // finish the activity before the background thread below starts.
                    MainActivity.this.checkAccountState(savedInstanceState);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Background priority keeps receiver registration and request set-up
                            // from competing with the UI thread.
                            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                            // The account check has already run on the main thread.
                            registerNetReceiver();
                            // loadConfigs only enqueues asynchronous OkGo requests, so this thread
                            // ends quickly and the results arrive later through the callbacks.
                            loadConfigs();
                        }
                    }).start();
                }
            }
        }, 1000);
    }

    private void subscribeEvents() {
        final RxBus bus = RxBus.getInstance();
        // Only type 1 triggers a city refresh. loadHouseSearchConfig posts type 2, and this
        // subscriber ignores it.
        rxManager.add(bus.subscribe(CitySwitchEvent.class, new rx.functions.Action1<CitySwitchEvent>() {
            @Override
            public void call(CitySwitchEvent event) {
                if (event.getType() == 1) {
                    onCitySwitched();
                }
            }
        }));
        rxManager.add(bus.subscribe(HouseNewsRefreshEvent.class, new rx.functions.Action1<HouseNewsRefreshEvent>() {
            @Override
            public void call(HouseNewsRefreshEvent event) {
                // The finish event undoes the spinner that onTabClicked shows when the home tab is
                // tapped again to refresh the news.
                if (event.isFinish()) {
                    ivHomeRefresh.setVisibility(View.GONE);
                    ivHome.setVisibility(View.VISIBLE);
                }
            }
        }));
        rxManager.add(bus.subscribe(LoginEvent.class, new rx.functions.Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent event) {
                // After a login, the push alias is set to the new account and the personal tab
                // refreshes its login display.
                setupPushAlias();
                myFragment.refreshLoginState();
            }
        }));
    }

    /**
     * 确保帐号已经被移除或者其它设备登录
     *
     * @param savedInstanceState
     */
    private void checkAccountState(Bundle savedInstanceState) {
        // 判断帐号是否已经被移除
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("account_removed", false)) {
            // The saved state says the account was removed. The code logs out of chat, finishes
            // this activity and opens LoginActivity. The return skips the receiver and listener
            // registration below, so onDestroy has to cope with them being unset.
            ChatManager.getInstance().logout(false, null);
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        } else if (savedInstanceState != null
                && savedInstanceState.getBoolean("isConflict", false)) {
            // A saved conflict flag leads to LoginActivity without a chat logout.
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        } else {
            // Without a saved kick flag, the launch intent is checked for kick extras instead.
            // This may open the log-off dialog, and the setup below still runs.
            handleKickIntent(getIntent());
        }

        imHelper = new ImChatHelper(this);
        // The receiver and the contact listener are registered only on this non-kick path.
        registerContactReceiver();

        contactListener = new ContactListener();
        EMClient.getInstance().contactManager().setContactListener(contactListener);
    }

    /**
     * Of the contact events, only deletion is acted on. When the deleted contact is the peer of
     * the open ChatActivity, a toast is shown and that chat is closed.
     */
    public class ContactListener implements EMContactListener {

        @Override
        public void onContactAdded(String username) {
        }

        @Override
        public void onContactDeleted(final String userName) {
            // Posted to the UI thread because the callback shows a Toast and finishes an activity.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (ChatActivity.instance != null && ChatActivity.instance.chatUserId != null &&
                            userName.equals(ChatActivity.instance.chatUserId)) {
                        String removedText = getResources().getString(R.string.have_you_removed);
                        Toast.makeText(MainActivity.this, ChatActivity.instance.getChatUserId() + removedText, Toast.LENGTH_LONG)
                                .show();
                        ChatActivity.instance.finish();
                    }
                }
            });

        }

        @Override
        public void onContactInvited(String username, String reason) {
        }

        @Override
        public void onFriendRequestAccepted(String username) {
        }

        @Override
        public void onFriendRequestDeclined(String username) {
        }
    }

    /**
     * Added in onResume and removed in onStop, so messages that arrive while the activity is
     * stopped do not update the badge until the next onResume.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> list) {
            if (conversationFragment != null) {
                // Only the sender of the first message in the batch has its user info loaded. The
                // loop below then notifies once for every message.
                conversationFragment.loadUserInfo(list.get(0).getFrom());
            }
            for (EMMessage msg : list) {
                ChatManager.getInstance().getNotifier().onNewMsg(msg);
            }
            refreshMessageBadge();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            for (EMMessage message : list) {
                // Each body is cast to a command body, and after the batch the badge is refreshed
                // once.
                EMCmdMessageBody body = (EMCmdMessageBody) message.getBody();
                body.action();
            }
            refreshMessageBadge();
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object change) {
        }
    };

    /**
     * Runs on the UI thread because it is called from the chat listener callbacks and touches
     * views. On the message tab (index 3), it also hides the empty view before refreshing the
     * list, so new messages are not covered by it.
     */
    public void refreshMessageBadge() {
        runOnUiThread(new Runnable() {
            public void run() {
                updateSeeRollBadge();
                // 选中“聊天”，定位到最新的聊天信息
                if (selectedTab == 3) {
                    if (conversationFragment != null) {
                        if (conversationFragment.emptyView.getVisibility() == View.VISIBLE) {
                            conversationFragment.emptyView.setVisibility(View.GONE);
                        }
                        conversationFragment.refresh();
                    }
                }
            }
        });
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent through it within this app reach the
     * receiver. Both actions refresh the badge, and they refresh the list when the message tab is
     * selected.
     */
    private void registerContactReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        contactReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateSeeRollBadge();
                // 选中“聊天”，刷新界面
                if (selectedTab == 3) {
                    if (conversationFragment != null) {
                        conversationFragment.refresh();
                    }
                }
            }
        };
        localBroadcastManager.registerReceiver(contactReceiver, intentFilter);
    }

    /**
     * 未读消息总数，不计聊天室的未读消息
     */
    public int getUnreadCount() {
        int count = 0;
        int chatroomUnreadMsgCount = 0;
        int chatUnreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        Map<String, EMConversation> allConversations = EMClient.getInstance()
                .chatManager().getAllConversations();
        if (allConversations != null && !allConversations.isEmpty()) {
            for (EMConversation conversation : allConversations.values()) {
                if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                    chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
                }
            }
        }
        count = chatUnreadCount - chatroomUnreadMsgCount;
        return count;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a conflict dialog has set conflict, the badge is no longer updated on resume.
        if (!conflict && !accountRemoved) {
            updateSeeRollBadge();
        }
        // The activity is registered with ChatManager here and unregistered in onStop, in step
        // with the listener.
        ChatManager.getInstance().pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        ChatManager.getInstance().popActivity(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys are read back by checkAccountState after the activity is recreated.
        outState.putBoolean("isConflict", conflict);
        outState.putBoolean("account_removed", accountRemoved);
        super.onSaveInstanceState(outState);
    }

    /**
     * Maps a reason code to a string resource, defaulting to the network error text. For example,
     * "account_removed" gives em_user_remove, and any unknown code gives Network_error.
     */
    private int getLogoffReason(String reasonCode) {
        int reason = R.string.Network_error;
        if (reasonCode.equals("conflict")) {
            reason = R.string.connect_conflict;
        } else if (reasonCode.equals("account_removed")) {
            reason = R.string.em_user_remove;
        } else if (reasonCode.equals("user_forbidden")) {
            reason = R.string.user_forbidden;
        }
        return reason;
    }

    /**
     * logoffShowing is set before anything else so that handleKickIntent does not stack dialogs.
     * If building or showing the dialog throws, the flag is reset so a later kick intent can try
     * again.
     */
    private void showLogoffDialog(final String reasonCode) {
        logoffShowing = true;
        String title = getResources().getString(R.string.Logoff_notification);
        if (!isFinishing()) {
            try {
                if (logoffDialogBuilder == null) {
                    logoffDialogBuilder = new AlertDialog.Builder(this);
                }
                logoffDialogBuilder.setTitle(title);
                logoffDialogBuilder.setMessage(getLogoffReason(reasonCode));
                // The OK button is the only way out, because the dialog is not cancelable. It
                // clears the builder and the flag, logs out and opens LoginActivity.
                logoffDialogBuilder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                logoffDialogBuilder = null;
                                logoffShowing = false;
                                AppNavigationUtils.logout();
                                openActivity(LoginActivity.class);
                            }
                        });
                logoffDialogBuilder.setCancelable(false);
                logoffDialog = logoffDialogBuilder.create();
                logoffDialog.show();
                // Setting conflict stops onResume from updating the badge, and it is saved so that
                // a recreated activity goes straight to login.
                conflict = true;
            } catch (Exception e) {
                logoffShowing = false;
            }
        }
    }

    /**
     * Checks the extras in the order conflict, account_removed, user_forbidden, so at most one
     * dialog opens per intent even if several flags are set.
     */
    private void handleKickIntent(Intent kickIntent) {
        if (!logoffShowing && kickIntent.getBooleanExtra("conflict", false)) {
            showLogoffDialog("conflict");
        } else if (!logoffShowing && kickIntent.getBooleanExtra("account_removed", false)) {
            showLogoffDialog("account_removed");
        } else if (!logoffShowing && kickIntent.getBooleanExtra("user_forbidden", false)) {
            showLogoffDialog("user_forbidden");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A kick intent delivered to this existing instance still gets its dialog, because it goes
        // through the same check as the launch intent.
        handleKickIntent(intent);
    }

    /**
     * The receiver listens for the package-scoped internal action. On success it finishes this
     * activity and opens LoginActivity on the UI thread. Progress and error reports are ignored,
     * so a failed chat logout leaves the activity as it is.
     */
    private void registerLogoutReceiver() {
        logoutReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                ChatManager.getInstance().logout(false, new EMCallBack() {

                    @Override
                    public void onSuccess() {

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                finish();
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
        };
        IntentFilter intentFilter = new IntentFilter(getPackageName() + ".em_internal_debug");
        registerReceiver(logoutReceiver, intentFilter);
    }

    @Override
    protected boolean needsNetworkCheck() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the music stream with the system volume UI and a sound. Volume up
        // also unmutes the video manager, so a muted video becomes audible.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                GSYVideoManager.instance().setNeedMute(false);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
            default:
                // Before the back key is handled, a full-screen video on the home tab, or web
                // history on the activity tab, gets first claim on the key.
                switch (selectedTab) {
                    case 0:
                        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                            return true;
                        }
                        break;
                    case 2:
                        // While the web page can go back, the key goes to the fragment and the
                        // activity stays open.
                        if (webViewFragment.canGoBack()) {
                            webViewFragment.onKeyDown(keyCode, event);
                            return true;
                        }
                        break;
                }
                // Only the first, non-repeated back event counts toward the double-press exit.
                // Every other key in this branch is still reported as handled, because the method
                // returns true.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    handleBackPress();
                }
                return true;
        }
    }

    private static void noop() {
    }

    /**
     * Two presses within 2000 ms exit the app. For example, with lastBackPressTime at 10000, a
     * press at 11500 (1500 ms later) exits. A press at 12500 (2500 ms later) shows the toast again
     * and moves the mark to 12500.
     */
    private void handleBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityStack.getInstance().exitApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to PermissionsManager, which notifies the parties that asked for them.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Called after the user fetch finishes and after every LoginEvent. The alias is the cached
     * account name, and a blank name sets no alias.
     */
    public void setupPushAlias() {
        JPushInterface.requestPermission(this);
        String userId = diskCache.getAccountName();

        if (!StringUtils2.isBlank(userId)) {
            ShareManager.AliasParams aliasParams = new ShareManager.AliasParams();
            aliasParams.action = ShareManager.ACTION_SET;
            aliasParams.alias = userId;
            aliasParams.isAliasAction = true;
            ShareManager.getInstance().handleAction(this, 0, aliasParams);
        }
    }

    /**
     * Runs on the background thread started in onCreate. Calling onReceive once with a null intent
     * evaluates the current connection at once, without waiting for the first change broadcast.
     */
    private void registerNetReceiver() {
        netStateReceiver = new NetState();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netStateReceiver, intentFilter);
        netStateReceiver.onReceive(this, null);
    }

    private void unregisterContactReceiver() {
        if (contactReceiver != null) {
            localBroadcastManager.unregisterReceiver(contactReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        // The receivers and the listener are created in the delayed steps, so they may not exist
        // if the activity ends within the first second. Hence the null checks.
        if (netStateReceiver != null) {
            unregisterReceiver(netStateReceiver);
        }
        if (logoffDialogBuilder != null) {
            // Dismissing the dialog here keeps it from outliving its window once the activity is
            // gone.
            if (logoffDialog != null) {
                logoffDialog.dismiss();
            }
            logoffDialogBuilder = null;
            logoffShowing = false;
        }
        unregisterContactReceiver();
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
        EMClient.getInstance().contactManager().removeContactListener(contactListener);
        // Pairs with startLocation in onCreate. The location callback set there is not used after
        // this point.
        LocationHelper.getInstance().release();
        super.onDestroy();
    }

    /**
     * Re-evaluates whether the cached location lies in the newly chosen city, then reloads the
     * new-house tab. The flag is left alone when no location is cached.
     */
    public void onCitySwitched() {
        LocationData data = diskCache.getLocation();
        if (data != null) {
            diskCache.setInLocatedCity(CityFinder.getInstance().matchesCityName(diskCache.getCityName(), data.getCity()));
        }
        houseMainFragment.refresh();
    }

    /**
     * Must run after the views are bound and after bundle is set, because both are read here.
     */
    public void initFragments() {
        homeFragment = new HomeFragment();
        houseMainFragment = new HouseMainFragment();
        if (bundle.containsKey(ParamKeys.webUrl)) {
            bundle.putString(ParamKeys.webUrl, bundle.getString(ParamKeys.webUrl));
        }
        // These flags are written into the shared extras Bundle, which becomes the web view
        // fragment's arguments.
        bundle.putBoolean("isNeedClose", false);
        bundle.putBoolean("isShowFirstBack", false);
        bundle.putBoolean("isGetShareParam", true);
        bundle.putBoolean("isNeedMenu", true);
        webViewFragment = WebViewFragment.newInstance(bundle);
        conversationFragment = new MessageListFragment();
        myFragment = new MyFragment();
        fragments = new Fragment[]{homeFragment, houseMainFragment, webViewFragment, conversationFragment, myFragment};
        // Writes the tab icons in the same order as the fragments array.
        tabIcons = new ImageView[5];
        tabIcons[0] = ivHome;
        tabIcons[1] = ivSeekHouse;
        tabIcons[2] = ivTabActivity;
        tabIcons[3] = ivSeeRoll;
        tabIcons[4] = ivMy;
        tabIcons[selectedTab].setSelected(true);
        tabTexts = new TextView[5];
        tabTexts[0] = tabMenuHome;
        tabTexts[1] = tabMenuSeekHouse;
        // The activity tab has only an image, so its slot holds a detached TextView. Color changes
        // on it keep the index logic uniform but have no visible effect.
        tabTexts[2] = new TextView(this);
        tabTexts[3] = tabMenuSeeRoll;
        tabTexts[4] = tabMenuMy;
        tabTexts[selectedTab].setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        tabLayouts = new LinearLayout[5];
        tabLayouts[0] = lyTabMenuHome;
        tabLayouts[1] = lyTabMenuSeekHouse;
        tabLayouts[2] = lyTabMenuActivity;
        tabLayouts[3] = lyTabMenuSeeRoll;
        tabLayouts[4] = lyTabMenuMy;
        tabLayouts[selectedTab].setSelected(true);
        // 添加所有fragment，显示当前选中的fragment
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, homeFragment)
                .add(R.id.fragment_container, houseMainFragment)
                .add(R.id.fragment_container, webViewFragment)
                .add(R.id.fragment_container, conversationFragment)
                .add(R.id.fragment_container, myFragment)
                .hide(houseMainFragment).hide(conversationFragment).hide(webViewFragment).hide(myFragment)
                .hide(homeFragment)
                .commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction()
                .show(fragments[selectedTab])
                .commitAllowingStateLoss();
        // The first badge update happens here, once conversationFragment exists, since
        // updateSeeRollBadge reads it.
        updateSeeRollBadge();
    }

    public void updateSeeRollBadge() {
        // The SDK unread count plus the fragment's own unreadCount. For example, 3 plus 2 shows
        // "5". A total of 0 or less makes the badge INVISIBLE, so it still takes up layout space.
        int unreadMsgCountTotal = getUnreadCount() + conversationFragment.unreadCount;
        if (unreadMsgCountTotal > 0) {
            tabMenuSeeRollNum.setText(String.valueOf(unreadMsgCountTotal));
            tabMenuSeeRollNum.setVisibility(View.VISIBLE);
        } else {
            tabMenuSeeRollNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Any video is stopped before the tab changes, and errors from that are ignored. The message
     * fragment's onResume is called directly on every tab click.
     */
    public void onTabClicked(View view) {
        String eventId = null;
        try {
            GSYVideoPlayer.releaseAllVideos();
        } catch (Exception e) {

        }

        if (null != conversationFragment) {
            conversationFragment.onResume();
        }
        // Any running refresh spinner is hidden first. As a result, the check below always sees it
        // hidden, so tapping home while on home starts a news refresh each time.
        if (ivHomeRefresh.getVisibility() == View.VISIBLE) {
            ivHomeRefresh.setVisibility(View.GONE);
            ivHome.setVisibility(View.VISIBLE);
        }

        switch (view.getId()) {
            case R.id.ly_tab_menu_home:
                if (selectedTab == 0 && ivHomeRefresh.getVisibility() != View.VISIBLE) {
                    ivHomeRefresh.setVisibility(View.VISIBLE);
                    ivHome.setVisibility(View.GONE);
                    homeFragment.refreshNews();
                }
                selectedTab = 0;
                eventId = "tabBar_mainPageClickEvent";
                break;
            case R.id.ly_tab_menu_seek_house:
                selectedTab = 1;
                eventId = "tabBar_seeNewHouseClickEvent";
                break;
            case R.id.ly_tab_menu_activity:
                // The activity tab sets no eventId, so null goes to MobclickAgent for it.
                selectedTab = 2;
                break;
            case R.id.ly_tab_menu_see_roll:
                selectedTab = 3;
                eventId = "tabBar_evnorexDiDiClickEvent";
                break;
            case R.id.ly_tab_menu_my:
                selectedTab = 4;
                eventId = "tabBar_personalClickEvent";
                break;
        }
        MobclickAgent.onEvent(this, eventId);
        // Tapping the current tab changes no fragments. Otherwise, the old fragment is hidden, and
        // the new one is added if needed and then shown, all in one transaction.
        if (previousTab != selectedTab) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .hide(fragments[previousTab]);
            if (!fragments[selectedTab].isAdded()) {
                transaction.add(R.id.fragment_container, fragments[selectedTab]);
            }
            transaction.show(fragments[selectedTab]).commitAllowingStateLoss();
        }

        // Example: going from tab 1 to tab 3 deselects icon, text and layout 1, selects index 3,
        // and sets previousTab to 3.
        tabIcons[previousTab].setSelected(false);
        tabIcons[selectedTab].setSelected(true);
        tabTexts[previousTab].setTextColor(Color.parseColor("#777777"));
        tabTexts[selectedTab].setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        tabLayouts[previousTab].setSelected(false);
        tabLayouts[selectedTab].setSelected(true);
        previousTab = selectedTab;
    }

    public void showAdvertisement(final AdsEntity ads) {

        // Ads with an empty image URL are ignored.
        final String imgUrl = ads.getImg();
        if (!TextUtils.isEmpty(imgUrl)) {
            List<AdsEntity> adsEntityList = new ArrayList<>();
            if (diskCache.getAdvMainList() != null) {
                adsEntityList.addAll(diskCache.getAdvMainList().getAdsList());
            }
            boolean isContain = false;
            // Ads are matched by id. An ad already in the cached list causes no download and no
            // guide.
            for (AdsEntity adsEntity : adsEntityList) {
                if (TextUtils.equals(adsEntity.getAdId(), ads.getAdId())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                // The new ad goes to the front of the cached list, and the list is saved before
                // the image is downloaded.
                adsEntityList.add(0, ads);
                AdvMainListEntity entity = new AdvMainListEntity();
                entity.setAdsList(adsEntityList);
                diskCache.setAdvMainList(entity);
                // The file name is "main-" plus the last path segment of the URL. For example,
                // ".../a/b.png" is saved as "main-b.png" in AppConfig.imageDir.
                String fileName = "main-" + imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                OkGo.get(imgUrl).tag(this)
                        .execute(new FileCallback(AppConfig.imageDir, TextUtils.isEmpty(fileName) ?"main.jpg" : fileName ) {
                            @Override
                            public void onSuccess(File file, Call call, Response response) {
                                // Only the first download inflates the stub and wires up the close
                                // and picture clicks. Both clicks remove both listeners before
                                // fading the guide out, and the picture click also opens the ad
                                // URL in WebViewActivity.
                                if (isFirstGuide) {
                                    vsGuide.inflate();
                                    guideView = findViewById(R.id.ly_guide);
                                    guideView.setOnClickListener(MainActivity.this);
                                    final View closeView = MainActivity.this.findViewById(R.id.iv_close);
                                    final ImageView picView = (ImageView) MainActivity.this.findViewById(R.id.iv_pic);
                                    closeView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeView.setOnClickListener(null);
                                            picView.setOnClickListener(null);
                                            fadeGuide(true, guideView, 1.0f, 0f);
                                        }
                                    });
                                    picView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeView.setOnClickListener(null);
                                            picView.setOnClickListener(null);
                                            fadeGuide(true, guideView, 1.0f, 0f);
                                            Bundle bundle = new Bundle();
                                            bundle.putString(ParamKeys.webUrl, ads.getUrl());
                                            openActivity(WebViewActivity.class, bundle);
                                        }
                                    });
                                }
                                isFirstGuide = false;
                                ImageLoader.loadFile((ImageView) findViewById(R.id.iv_pic), file);
                                // On every successful download, the image is loaded into the
                                // picture view and the guide fades from transparent to opaque.
                                fadeGuide(false, guideView,0.0f, 1f);
                            }
                        });
            }
        }
    }

    /**
     * Guards the stub inflation, because a ViewStub can be inflated only once and a second inflate
     * throws IllegalStateException.
     */
    boolean isFirstGuide = true;

    /**
     * 800 ms alpha animation from fromAlpha to toAlpha. After a hide, the stub is set GONE, which after
     * inflation applies to the inflated layout.
     */
    private void fadeGuide(final boolean isAnimHide, View target,  float fromAlpha, float toAlpha) {
        // Animates the view's "alpha" property. The hide path hides the guide only in
        // onAnimationEnd, so the fade plays out in full first.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", fromAlpha, toAlpha);
        alpha.setDuration(800);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (isAnimHide) {
                    vsGuide.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        alpha.start();
    }

    /**
     * A request is sent only when both a cached login entity and a non-empty token exist. onAfter
     * runs after success and after failure, so the push alias is set either way. Only a success
     * overwrites the saved login info.
     */
    private void fetchUserInfo() {
        if (diskCache.getLoginEntity() != null) {
            if (!TextUtils.isEmpty(diskCache.getToken())) {
                OkGo.post(ApiConfig.getUserByTokenUrl()).tag(this)
                        .params("token", diskCache.getToken())
                        .execute(new ApiCallback<BaseResponse<LoginEntity>>() {
                            @Override
                            public void onAfter(BaseResponse<LoginEntity> response, Exception e) {
                                super.onAfter(response, e);
                                setupPushAlias();
                            }

                            @Override
                            public void onSuccess(BaseResponse<LoginEntity> response, Call call, Response rawResponse) {
                                SignUpDialogHelper.saveLoginInfo(response.data);
                            }
                        });
            }
        }
    }

    /**
     * The requests are asynchronous, so their callbacks can finish in any order.
     */
    public void loadConfigs() {
        loadSplashAd();
        loadAllConfigs();
        loadResultConfig();
        loadActivityEntry();
    }

    /**
     * Static, so it can run without an instance. All of its results go into the static dataCache.
     */
    public static void loadAllConfigs() {
        loadHouseSearchConfig();
        loadSecondHandConfig();
        loadSearchConfig();
        loadRateList();
        loadOutputTel();
        loadSubscriptionConfig();
        loadMenuConfig();
    }

    private void initDefaultSettings() {
        // A video setting is chosen only when none exists. It is stored as Config(index, text) for
        // the first option equal to the literal. For example, a match at position 1 stores
        // Config("1", that option).
        if (null == diskCache.getVideoPlayConfig()) {
            String[] videoOptions = getResources().getStringArray(R.array.setting_video);

            for (int i = 0; i < videoOptions.length; i++) {
                if (TextUtils.equals(videoOptions[i], "\u4ec5Wifi")) {// 仅Wifi
                    diskCache.setVideoPlayConfig(new Config(String.valueOf(i), videoOptions[i]));
                    break;
                }
            }
        }
        // The early return sits after the video block, so an existing font setting does not skip
        // the video default.
        if (null != diskCache.getNewsFontSizeConfig()) {
            return;
        }
        String[] fontSizeOptions = getResources().getStringArray(R.array.setting_news_font_size);

        for (int i = 0; i < fontSizeOptions.length; i++) {
            // Example: in a three-item array where "中" is at position 1, Config("1", "中") is
            // stored. With no match, nothing is stored.
            if (TextUtils.equals(fontSizeOptions[i], "中")) {
                diskCache.setNewsFontSizeConfig(new Config(String.valueOf(i), fontSizeOptions[i]));
                return;
            }
        }
    }

    private void loadSplashAd() {
        Map<String, String> map = new HashMap<>();
        // Both ids are sent as fixed request parameters to the ad endpoint.
        map.put("positionId", "13");
        map.put("pageId", "19");
        OkGo.post(ApiConfig.adUrl()).tag(this)
                .params(map)
                .execute(new ApiCallback<BaseResponse<List<AdCommonEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<AdCommonEntity>> response, Call call, Response rawResponse) {
                        // An empty ad list, an inactive or missing ad, no image URL, or a request
                        // error all clear both the splash picture and the news-list ad.
                        if (response.data.isEmpty()) {
                            diskCache.setSplashPicture(null);
                            diskCache.setNewsListAd(null);
                        } else {
                            AdCommonEntity ad = response.data.get(0);
                            final NewsListAdEntity adsEntity = ad.getAd();
                            if (ad.isStatus() && adsEntity != null && !adsEntity.getAdContentUrl().isEmpty()) {
                                // Only the first entry and its first image URL are used. The file
                                // is saved as "splash-" plus the last path segment.
                                String imgUrl = adsEntity.getAdContentUrl().get(0);

                                String fileName = "splash-" + imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                                OkGo.get(imgUrl).tag(this)
                                        .execute(new FileCallback(AppConfig.imageDir, TextUtils.isEmpty(fileName) ?"splash.jpg" : fileName) {
                                            @Override
                                            public void onSuccess(File file, Call call, Response response) {
                                                // The splash file and the ad entity are cached
                                                // together, and only after the download succeeds, so
                                                // the cache never holds one without the other from
                                                // this path.
                                                diskCache.setSplashPicture(file);
                                                diskCache.setNewsListAd(adsEntity);
                                            }
                                        });
                            } else {
                                diskCache.setSplashPicture(null);
                                diskCache.setNewsListAd(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        diskCache.setSplashPicture(null);
                        diskCache.setNewsListAd(null);
                    }
                });
    }

    public void loadActivityEntry() {
        OkGo.post(ApiConfig.beautyActivityUrl()).tag(this)
                .execute(new ApiCallback<BaseResponse<ActivityEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ActivityEntity> response, Call call, Response rawResponse) {
                        ActivityEntity data = response.data;
                        // A valid entry shows the tab, loads its icon with a transparent
                        // placeholder, and points the web fragment at the activity URL.
                        if (data != null && data.isActivityValue()) {
                            lyTabMenuActivity.setVisibility(View.VISIBLE);
                            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                                    .centerInside()
                                    .placeholder(R.color.transparent);
                            // The application context is given to Glide rather than the activity.
                            com.bumptech.glide.Glide.with(SeeHouseApplication.appContext)
                                    .load(data.getActivityImg())
                                    .apply(options)
                                    .into(ivTabActivity);
                            webViewFragment.setUrl(data.getActivityUrl());
                        } else {
                            lyTabMenuActivity.setVisibility(View.GONE);
                            // When the activity entry is off or fails to load while its tab is
                            // selected, the app switches to home. A starting position of 2 would
                            // otherwise leave the hidden tab's page on screen.
                            if (selectedTab == 2) {
                                onTabClicked(lyTabMenuHome);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request is treated like a disabled entry: the tab is hidden,
                        // and the app falls back to home if that tab is selected.
                        super.onError(call, response, e);
                        lyTabMenuActivity.setVisibility(View.GONE);
                        if (selectedTab == 2) {
                            onTabClicked(lyTabMenuHome);
                        }
                    }
                });
    }

    private static void loadSearchConfig() {
        OkGo.post(ApiConfig.schoolSearchConfigUrl())
                .execute(new ApiCallback<BaseResponse<SearchListConfigEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SearchListConfigEntity> response, Call call, Response rawResponse) {
                        // Each loader below stores response.data as JSON under its own CacheKeys
                        // key, overwriting the earlier value.
                        dataCache.put(CacheKeys.searchSchoolConfigKey, JsonUtils.toJson(response.data));
                    }
                });
    }

    private static void loadHouseSearchConfig() {
        OkGo.post(ApiConfig.searchListConfigUrl())
                .execute(new ApiCallback<BaseResponse<SearchListConfigEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SearchListConfigEntity> response, Call call, Response rawResponse) {
                        dataCache.put(CacheKeys.searchListConfigKey, JsonUtils.toJson(response.data));
                        // Posted after the house search config is cached. This activity's own
                        // subscriber acts only on type 1, so type 2 causes nothing here.
                        RxBus.getInstance().post(new CitySwitchEvent(2));
                    }
                });
    }

    public static void loadSecondHandConfig() {
        OkGo.post(ApiConfig.esfSearchConfigUrl())
                .execute(new ApiCallback<BaseResponse<SecondHandHouseSearchConfigEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SecondHandHouseSearchConfigEntity> response, Call call, Response rawResponse) {
                        dataCache.put(CacheKeys.searchSecondHandConfigKey, JsonUtils.toJson(response.data));
                    }
                });
    }

    private static void loadSubscriptionConfig() {
        OkGo.post(ApiConfig.subscribeConfigUrl())
                .execute(new ApiCallback<BaseResponse<SubscriptionConfigEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SubscriptionConfigEntity> response, Call call, Response rawResponse) {
                        dataCache.put(CacheKeys.subscriptionConfigKey, JsonUtils.toJson(response.data));
                    }
                });
    }

    public static void loadRateList() {
        OkGo.post(ApiConfig.moneyRateListUrl())
                .execute(new ApiCallback<BaseResponse<RateListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<RateListEntity> response, Call call, Response rawResponse) {
                        dataCache.put(CacheKeys.loanCalculateConfigKey, JsonUtils.toJson(response.data));
                    }
                });
    }

    public static void loadOutputTel() {
        OkGo.post(ApiConfig.outputTelUrl())
                .execute(new ApiCallback<BaseResponse<OutPutTelEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<OutPutTelEntity> response, Call call, Response rawResponse) {
                        // The tel and menu loaders skip null data, so an earlier cached value
                        // stays in place.
                        if (response.data != null) {
                            dataCache.put(CacheKeys.outputTelKey, JsonUtils.toJson(response.data));
                        }
                    }
                });
    }

    public static void loadMenuConfig() {
        OkGo.post(ApiConfig.enumConfigUrl())
                .execute(new ApiCallback<BaseResponse<MenuConfigEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<MenuConfigEntity> response, Call call, Response rawResponse) {
                        if (response.data != null) {
                            //缓存数据
                            dataCache.put(CacheKeys.menuConfigKey, JsonUtils.toJson(response.data));
                        }
                    }
                });
    }

    public void loadResultConfig() {
        OkGo.post(ApiConfig.openLiveUrl())
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> response, Call call,
                                          Response rawResponse) {
                        // Stores the server's boolean result as the live-open flag in diskCache.
                        diskCache.setLiveOpen(response.data.isResult());
                    }
                });
    }

}
