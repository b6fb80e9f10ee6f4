/*
 * Renders cooperation accounts (HouseNumberEntity) as rows with avatar, name, fan and article
 * counts, a verification badge and a signature, in one of two modes fixed at construction. In mode
 * 0 the follow button first goes through LoginUtil. Once logged in, it posts a follow or unfollow
 * request through OkGo. On reply it stores the new focus state and fan count on the entity,
 * redraws that row and broadcasts a CollectEvent over RxBus. Any other mode hides the button and
 * shows when the account was followed.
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
import com.evnorex.firsthouse.util.DateUtils2;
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
 * 看点.看号数据列表适配器
 */

public class HouseNumberAdapter extends BaseQuickAdapter<HouseNumberEntity, BaseViewHolder> {

    /**
     * 0 selects the follow-button layout; any other value selects the followed-time layout.
     */
    private int viewMode = 0;

    public HouseNumberAdapter(int viewMode) {
        super(R.layout.list_item_house_number, new ArrayList<HouseNumberEntity>());
        this.viewMode = viewMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HouseNumberEntity entity) {
        ImageLoader.loadHead((ImageView) helper.getView(R.id.iv_head_pic), entity.getCooperationImg());
        helper.setText(R.id.tv_name, entity.getCooperationName());
        helper.setText(R.id.tv_number, String.valueOf(entity.getFansAmount()) + "粉丝　" + String.valueOf(entity.getNewsAmount()) + "文章");
        // Type "1" gets the yellow badge and every other value the blue one; the next line hides
        // the badge when the type is null or empty.
        helper.setBackgroundRes(R.id.iv_authentication, "1".equals(entity.getAuthenticationType()) ? R.mipmap.hao_icon_v_yellow : R.mipmap.hao_icon_v_blue);
        helper.setGone(R.id.iv_authentication, !TextUtils.isEmpty(entity.getAuthenticationType()));
        helper.setText(R.id.tv_signature, entity.getCooperationAutograph());
        final Button btnAttention = helper.getView(R.id.btn_attention);
        if (viewMode == 0) {
            helper.setGone(R.id.tv_time, false);
            helper.setText(R.id.btn_attention, entity.isFocus() ? "已关注" : "关注");
            helper.setBackgroundRes(R.id.btn_attention, entity.isFocus() ? R.drawable.selector_btn_attention_line_cccccc : R.drawable.selector_btn_attention_red);
            helper.setTextColor(R.id.btn_attention, entity.isFocus() ? ContextCompat.getColor(mContext, R.color.text_999999) : ContextCompat.getColor(mContext, R.color.white));

            // A fresh listener replaces the one a recycled button carried, so the closure always
            // acts on the entity bound now.
            btnAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The request is sent only from onLoggedIn; onLoginRequired does nothing here.
                    LoginUtil.requireLogin(mContext, new LoginUtil.LoginCallback() {
                        @Override
                        public void onLoggedIn() {

                            // type is 1 when the account is currently followed and 0 when it is
                            // not, so one endpoint both follows and unfollows. The flag is read at
                            // click time, so it reflects any earlier reply already applied to the
                            // entity.
                            OkGo.post(ApiConfig.focusCooperationUrl())
                                    .tag(this)
                                    .params("cooperationId", entity.getCooperationId())
                                    .params("type", entity.isFocus() ? 1 : 0)
                                    .execute(new ApiCallback() {

                                        @Override
                                        public void onSuccess(Object o, Call call, Response response) {
                                            // The raw result is cast to BaseResponse and passed
                                            // on; the CollectResultEntity type argument is not
                                            // checked at runtime.
                                            handleResponse((BaseResponse) o, call, response);
                                        }

                                        public void handleResponse(BaseResponse<CollectResultEntity> response, Call call, Response rawResponse) {
                                            // The server tip is shown even when the reply carries
                                            // no data.
                                            SnackbarUtils.showToast(response.tips);
                                            if (response.data == null) {
                                                return;
                                            }
                                            entity.setFocus(response.data.isFocusStatus());
                                            // The fan count moves by one in the direction of the
                                            // new status instead of being reloaded; for example,
                                            // 12 fans become 13 on follow and 11 on unfollow.
                                            entity.setFansAmount(response.data.isFocusStatus() ? entity.getFansAmount() + 1 : entity.getFansAmount() - 1);
                                            // indexOf matches by equals and returns -1 if the
                                            // entity has left the list since the click; no row is
                                            // refreshed then.
                                            int index = getData().indexOf(entity);
                                            if (index >= 0) {
                                                // Header views come before data rows in the adapter,
                                                // so the header count is added to reach the adapter
                                                // position.
                                                notifyItemChanged(index + getHeaderLayoutCount());
                                            }
                                            // Listeners elsewhere receive the new status keyed by
                                            // cooperationId.
                                            RxBus.getInstance().post(new CollectEvent(entity.getCooperationId(), response.data.isFocusStatus()));
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            // After the base callback's own handling, the
                                            // exception message is shown to the user.
                                            SnackbarUtils.showToast(e.getMessage());
                                        }
                                    });

                        }

                        @Override
                        public void onLoginRequired() {

                        }
                    });

                }
            });
        } else {
            // In the other mode the follow time replaces the button, which is hidden below.
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, DateUtils2.toFuzzyTimeFromString(entity.getFocusTime()));
            btnAttention.setVisibility(View.GONE);
        }

    }
}
