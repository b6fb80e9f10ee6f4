/*
 * Binds recommended cooperation accounts into list_item_recommend_hot_house_number cells showing
 * an avatar, name, fan count, verification badge and follow button. Tapping the button goes
 * through LoginUtil and, once logged in, posts to the follow endpoint through OkGo. The reply's
 * focus status is stored on the entity and broadcast as a CollectEvent over RxBus. The handler
 * does not notify the adapter, so the cell shows the new state on its next bind.
 */
package com.evnorex.firsthouse.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginUtil;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResultEntity;
import com.evnorex.firsthouse.entity.HouseNumberEntity;
import com.evnorex.firsthouse.entity.event.CollectEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 热门号数据列表适配器
 */

public class RecommendHouseNumberAdapter extends BaseQuickAdapter<HouseNumberEntity, BaseViewHolder> {

    public RecommendHouseNumberAdapter() {
        super(R.layout.list_item_recommend_hot_house_number, new ArrayList<HouseNumberEntity>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final HouseNumberEntity entity) {

        // An oval default drawable is shown as the placeholder while the avatar loads.
        ImageLoader.loadWithPlaceholder((ImageView) helper.getView(R.id.iv_head_pic), entity.getCooperationImg(), R.drawable.oval_default_avatar);
        helper.setText(R.id.tv_name, entity.getCooperationName());
        // Only the fan count is shown here; for example, 12 fans give "12粉丝".
        helper.setText(R.id.tv_number, String.valueOf(entity.getFansAmount()) + "粉丝");
        // Followed accounts get the grey outline style, 已关注 and grey text; others get the red
        // style, 关注 and white text.
        helper.setBackgroundRes(R.id.btn_attention, entity.isFocus() ? R.drawable.selector_btn_attention_line_cccccc : R.drawable.selector_btn_attention_red);
        helper.setText(R.id.btn_attention, entity.isFocus() ? "已关注" : "关注");
        helper.setTextColor(R.id.btn_attention, entity.isFocus() ? ContextCompat.getColor(mContext, R.color.text_999999) : ContextCompat.getColor(mContext, R.color.white));
        // The badge is hidden when authenticationType is null or empty; "1" selects yellow and any
        // other value blue.
        helper.setGone(R.id.iv_authentication, !TextUtils.isEmpty(entity.getAuthenticationType()));
        helper.setBackgroundRes(R.id.iv_authentication, "1".equals(entity.getAuthenticationType()) ? R.mipmap.hao_icon_v_yellow : R.mipmap.hao_icon_v_blue);
        Button btnAttention = helper.getView(R.id.btn_attention);
        // A fresh listener is set on each bind, so the closure always acts on the entity bound
        // now.
        btnAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens while login is still required; the request is sent only from
                // onLoggedIn.
                LoginUtil.requireLogin(mContext, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginRequired() {

                    }

                    @Override
                    public void onLoggedIn() {

                        // type is 1 if the entity is currently followed and 0 if not, read at
                        // click time so one endpoint toggles the state.
                        OkGo.post(ApiConfig.focusCooperationUrl())
                                .tag(this)
                                .params("cooperationId", entity.getCooperationId())
                                .params("type", entity.isFocus() ? 1 : 0)
                                .execute(new ApiCallback() {
                                    @Override
                                    public void onSuccess(Object o, Call call, Response response) {
                                        // The result is cast to BaseResponse; its
                                        // CollectResultEntity type argument is not checked at
                                        // runtime.
                                        handleResponse((BaseResponse) o, call, response);
                                    }

                                    public void handleResponse(BaseResponse<CollectResultEntity> response, Call call, Response rawResponse) {
                                        SnackbarUtils.showToast(response.tips);
                                        // Only a reply with data changes state; the focus flag is
                                        // updated but fansAmount is left as it was.
                                        if (response.data != null) {
                                            entity.setFocus(response.data.isFocusStatus());
                                            RxBus.getInstance().post(new CollectEvent(entity.getCooperationId(), response.data.isFocusStatus()));
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        // After the base callback's handling, the exception
                                        // message is shown to the user.
                                        SnackbarUtils.showToast(e.getMessage());
                                    }
                                });
                    }
                });

            }
        });
    }
}
