/*
 * Shows a pushed subscription as swipeable house cards. The push id and starting index come from
 * the intent extras, the card list is fetched from the push-info endpoint, and a pager adapter
 * renders it. A card click either opens a detail page chosen by the item's type or reports the
 * card as not interesting. pushList is shared by the adapter and the click handler. A marked card
 * is therefore changed in place, and the adapter is reattached to redraw it.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.SubscriptionSlidePagerAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.SubscriptionSlideEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订阅推送的房源卡片：左右滑动查看，可标记不感兴趣或查看详情
 */
public class SubscriptionSlideActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String pushId;
    /**
     * Starting card index from the intent, defaulting to 0; showCards clamps it to the last card.
     */
    private int position;
    /**
     * The same list instance is handed to the adapter, so status changes made here appear once the
     * adapter is reattached.
     */
    private List<SubscriptionSlideEntity.PushListEntity> pushList;
    private SubscriptionSlidePagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription_slide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("订阅推送");
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with a bundle.
        pushId = extras.getString("pushid");
        position = extras.getInt("position", 0);
        loadPushList();
    }

    private void loadPushList() {
        progressActivity.showLoading();
        OkGo.post(ApiConfig.pushInfoUrl())
                .tag(this)
                .params("pushid", pushId)
                .execute(new ApiCallback<BaseResponse<SubscriptionSlideEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SubscriptionSlideEntity> response, Call call, Response rawResponse) {
                        // A null data object and a missing or empty list all lead to the empty
                        // state, so showCards only runs with at least one card.
                        pushList = response.data == null ? null : response.data.getPush_list();
                        if (pushList == null || pushList.isEmpty()) {
                            progressActivity.showEmpty();
                            return;
                        }
                        progressActivity.showContent();
                        showCards();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPushList();
                            }
                        });
                    }
                });
    }

    private void showCards() {
        adapter = new SubscriptionSlidePagerAdapter(this, pushList);
        adapter.clickListener = new SubscriptionSlidePagerAdapter.OnPageClickListener() {
            @Override
            public void onClick(int pos, int clickType) {
                SubscriptionSlideEntity.PushListEntity item = pushList.get(pos);
                // btn_info opens a detail page. Type "1" goes to NewHouseDetailActivity under key
                // houseId; any other type goes to HouseResourceDetailActivity under key esfid.
                // Both carry the same house_id.
                if (clickType == R.id.btn_info) {
                    Bundle bundle = new Bundle();
                    if ("1".equals(item.getType())) {
                        bundle.putString("houseId", item.getHouse_id());
                        openActivity(NewHouseDetailActivity.class, bundle);
                    } else {
                        bundle.putString("esfid", item.getHouse_id());
                        openActivity(HouseResourceDetailActivity.class, bundle);
                    }
                } else if (clickType == R.id.tv_yawp && !"3".equals(item.getStatus())) {
                    markNotInterested(pos);
                }
            }
        };
        viewPager.setAdapter(adapter);
        new CardPageListener(viewPager, adapter);
        // Keeps three pages on each side of the current one alive, so neighbouring cards stay
        // built while swiping.
        viewPager.setOffscreenPageLimit(3);
        // Clamps the intent index to the last card: with 4 cards and position 9, the pager opens
        // at index 3.
        viewPager.setCurrentItem(Math.min(position, pushList.size() - 1));
    }

    private void markNotInterested(final int pos) {
        final SubscriptionSlideEntity.PushListEntity item = pushList.get(pos);
        OkGo.post(ApiConfig.pushDataDelUrl())
                .tag(this)
                .params("pushid", pushId)
                .params("dataid", item.getDataid())
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                        // Status "3" is set locally only after the server accepts the request,
                        // which also blocks further taps on this card.
                        item.setStatus("3");
                        // Setting the same adapter again makes the pager rebuild its pages with
                        // the new status. The current index is read before and reapplied after, so
                        // the user stays on the card just marked.
                        int current = viewPager.getCurrentItem();
                        viewPager.setAdapter(adapter);
                        viewPager.setCurrentItem(current);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the status is left unchanged, so the user can tap again; only
                        // the exception message is shown.
                        showToast(e.getMessage());
                    }
                });
    }
}
