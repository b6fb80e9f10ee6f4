/*
 * Hosts one chat screen. onCreate reads the "userId" extra and asks for camera and audio
 * permission. Once both are granted, it builds an ImUserEntity for the chat partner from an
 * "agentList" extra, the user cache or a server lookup. openChat then stores that partner on
 * ChatManager and adds a HouseChatFragment, passing it the intent extras plus "phone". The static
 * instance points at this activity from onCreate until onDestroy, and finish is overridden so that
 * releaseResources runs after every finish.
 */
package com.evnorex.firsthouse.im.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginUtil;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.AgentListEntity;
import com.evnorex.firsthouse.entity.ImUserEntity;
import com.evnorex.firsthouse.im.chat.HouseChatFragment;
import com.evnorex.firsthouse.im.cache.UserCacheInfo;
import com.evnorex.firsthouse.im.cache.UserCacheManager;
import com.evnorex.firsthouse.im.chat.ChatManager;
import com.evnorex.firsthouse.im.permission.PermissionsManager;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.NetworkUtil;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.lzy.okgo.OkGo;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 聊天界面Activity
 */
public class ChatActivity extends IMBaseActivity {

    /**
     * Public and static so code outside the class can reach the open chat screen; it is null
     * before onCreate and after onDestroy.
     */
    public static ChatActivity instance;
    private HouseChatFragment chatFragment;
    /**
     * Intent extras shared by the permission callback, openChat and the fragment; openChat adds
     * "phone" to this same bundle before handing it over as fragment arguments.
     */
    private Bundle extras;

    /**
     * 当前聊天对象hxid
     */
    public String chatUserId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);

        // When login is required the activity finishes; onLoggedIn adds no extra step.
        LoginUtil.requireLogin(this, new LoginUtil.LoginCallback() {
            @Override
            public void onLoginRequired() {
                finish();
            }

            @Override
            public void onLoggedIn() {

            }
        });

        instance = this;
        extras = getIntent().getExtras();
        // Precondition: the launching intent must carry extras with a "userId" string, which is
        // later used for the cache lookup, the server query and the onNewIntent comparison.
        chatUserId = extras.getString("userId");

        // Chat setup happens only in onGranted; if camera or audio is denied, onDenied does
        // nothing and no chat fragment is added.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).build(), new AcpListener() {
                    @Override
                    public void onDenied(List<String> permissions) {
                    }

                    @Override
                    public void onGranted() {
                        // An "agentList" extra takes priority over the cache. An id that is neither
                        // passed as an agent nor present in the cache is looked up on the server.
                        if (extras.containsKey("agentList")) {
                            AgentListEntity agentListEntity = (AgentListEntity) extras.getSerializable("agentList");
                            ImUserEntity imUser = new ImUserEntity();
                            imUser.setHxid(agentListEntity.getHxid());
                            imUser.setImg(agentListEntity.getPhoto());
                            imUser.setTelephone(agentListEntity.getTelephone());
                            // The prefix is added at most once. For example, "A" becomes "置业顾问：A",
                            // while a name that already starts with "置业顾问" is kept unchanged.
                            imUser.setName(agentListEntity.getName().startsWith("置业顾问") ? agentListEntity.getName() : "置业顾问：" + agentListEntity.getName());
                            openChat(imUser);
                        } else if (UserCacheManager.isExisted(chatUserId)) {
                            UserCacheInfo userInfo = UserCacheManager.getFromCache(chatUserId);
                            if (userInfo == null) {
                                //如果本地缓存找不到，则查询详情
                                loadUserFromServer();
                            } else {
                                ImUserEntity imUser = new ImUserEntity();
                                imUser.setHxid(userInfo.getUserId());
                                imUser.setImg(userInfo.getAvatarUrl());
                                imUser.setTelephone(userInfo.getPhone());
                                imUser.setName(userInfo.getNickName());
                                openChat(imUser);
                            }
                        } else {
                            loadUserFromServer();
                        }
                    }
                });
    }

    private void openChat(ImUserEntity imUser) {
        // openChat can run after an asynchronous server reply; if the activity is already
        // destroyed by then, no fragment transaction is attempted.
        if (isDestroyed()) {
            finish();
        } else {
            // The partner is stored on ChatManager before the fragment is created.
            ChatManager.getInstance().setChatUser(imUser);
            extras.putString("phone", imUser.getTelephone());
            //使用HouseChatFragment
            chatFragment = new HouseChatFragment();
            chatFragment.setArguments(extras);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // commitAllowingStateLoss lets the add go through even when the server callback
            // arrives after state was saved; the cost is that the transaction may be lost on state
            // restore.
            fragmentManager.beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 从服务器加载聊天对象信息
     */
    private void loadUserFromServer() {

        // Without a network connection, a toast is shown and finish is requested.
        if (!NetworkUtil.isNetworkConnected(this)) {
            SnackbarUtils.showToast("请检查网络连接");
            finish();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the single chatUserId is sent in "hxids", and the first entry of the returned list
        // is taken as the partner.
        params.put("type", "2");
        params.put("hxids", chatUserId);
        OkGo.post(ApiConfig.getHxUserUrl())
                .tag(this)
                .params(params)
                .execute(new LoadingCallback<BaseResponse<List<ImUserEntity>>>(ChatActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ImUserEntity>> info, Call call, Response response) {
                        // An empty result list opens nothing, so the screen stays without a chat
                        // fragment.
                        if (!info.data.isEmpty()) {
                            openChat(info.data.get(0));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super runs LoadingCallback's own error handling before the toast with
                        // the exception message and before closing the screen.
                        super.onError(call, response, e);
                        SnackbarUtils.showToast(e.getMessage());
                        ChatActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference so it never points at a destroyed activity.
        instance = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String cacheUserId = intent.getStringExtra("userId");
        // If the new intent is for the same partner, this screen is kept. Otherwise this screen
        // closes and the intent starts a fresh ChatActivity, which runs onCreate with the new
        // userId.
        if (chatUserId.equals(cacheUserId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            // The fragment handles back first, but the activity finishes afterwards in every case.
            chatFragment.handleBackPress();
        }
        finish();
    }

    /**
     * 获取聊天对象ID
     */
    public String getChatUserId() {
        return chatUserId;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to PermissionsManager so it can report which permissions changed.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void finish() {
        // releaseResources runs after super.finish, including when finish is called from back
        // press, failed lookups or onNewIntent.
        super.finish();
        releaseResources();
    }

    /**
     * Hook called from finish; its body is empty.
     */
    public void releaseResources() {
    }
}
