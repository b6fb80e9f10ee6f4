/*
 * Fetches chat users' names and avatars from the app server by chat id and hands them to a chat
 * SDK value callback. fetchUsers posts all ids in one request, saves each returned user in
 * UserCacheManager and builds EaseUser objects from them; fetchUser and syncCurrentUser narrow
 * that to one id. Profile editing is not supported and returns false or null.
 */
package com.evnorex.firsthouse.im.usercache;

import android.content.Context;
import android.text.TextUtils;

import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.ImUserEntity;
import com.evnorex.firsthouse.im.cache.UserCacheManager;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 从服务器获取环信用户资料（昵称、头像）
 */
public class RemoteUserStore {

    private static RemoteUserStore instance;
    private Context context;

    public static synchronized RemoteUserStore getInstance() {
        if (instance == null) {
            instance = new RemoteUserStore();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void fetchUsers(final List<String> hxids, final EMValueCallBack callback) {
        OkGo.post(ApiConfig.getHxUserUrl())
                .params("type", "2")
                .params("hxids", TextUtils.join(",", hxids))
                .execute(new ApiCallback<BaseResponse<List<ImUserEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ImUserEntity>> info, Call call, Response response) {
                        List<EaseUser> users = new ArrayList<>();
                        // A response with no data still reports success, with an empty list.
                        if (info.data != null) {
                            for (ImUserEntity entity : info.data) {
                                // Each user is cached before the callback runs, so the cache is
                                // filled even if the callback ignores the list.
                                UserCacheManager.save(entity.getHxid(), entity.getName(), entity.getImg(), entity.getTelephone());
                                EaseUser user = new EaseUser(entity.getHxid());
                                user.setNickname(entity.getName());
                                user.setAvatar(entity.getImg());
                                users.add(user);
                            }
                        }
                        callback.onSuccess(users);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors reach the caller with code -1 and the exception's message, or an
                        // empty string when there is no exception.
                        callback.onError(-1, e == null ? "" : e.getMessage());
                    }
                });
    }

    public void fetchUser(String hxid, final EMValueCallBack<EaseUser> callback) {
        fetchUsers(Collections.singletonList(hxid), new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                List<EaseUser> users = (List<EaseUser>) value;
                // An empty result gives null, not an error; when several users come back, only the
                // first is passed on.
                callback.onSuccess(users.isEmpty() ? null : users.get(0));
            }

            @Override
            public void onError(int error, String errorMsg) {
                callback.onError(error, errorMsg);
            }
        });
    }

    public void syncCurrentUser(EMValueCallBack callback) {
        // Looks up whoever is currently logged into the chat client.
        fetchUser(EMClient.getInstance().getCurrentUser(), callback);
    }

    /**
     * 服务器不提供修改环信昵称
     */
    public boolean updateNickname(String nickname) {
        return false;
    }

    /**
     * 服务器不提供上传环信头像
     */
    public String uploadAvatar(byte[] data) {
        return null;
    }
}
