/*
 * Lists subscription pushes, each row showing a title, a push time and a house strip that can be
 * expanded. When an entry's showHouse flag is set, getItemView animates the strip open, rotates
 * the arrow and loads that push's houses from the server into the strip. Otherwise it collapses
 * the strip. The strip's tag holds the push id it was last bound to, so a late response for a
 * recycled row is dropped. Title and picture taps go to clickListener without a null check, so it
 * must be set before rows can be tapped.
 */
package com.evnorex.firsthouse.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.SubscribedMyListEntity;
import com.evnorex.firsthouse.entity.SubscriptionSlideEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SubscribedMyListAdapter extends BaseListAdapter<SubscribedMyListEntity.SubscribedListEntity> {

    /**
     * Receives title and picture taps; the owner of the adapter assigns it.
     */
    public ItemClickListener clickListener;
    public int selectedPosition = 0;
    /**
     * Position whose collapsed row animates its arrow back. It starts at 0 and is public, so the
     * owner can set it.
     */
    public int expandedPosition = 0;

    public SubscribedMyListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_subscribed_my, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        final SubscribedMyListEntity.SubscribedListEntity listEntity = getItem(position);
        // The tag records the push id this strip now belongs to. loadPushHouses compares against
        // it to discard responses meant for a row that has since been rebound.
        viewHolder.lyHouseInfo.setTag(listEntity.getPushid());
        viewHolder.tvName.setText(listEntity.getTitle());
        // The date is formatted as yyyy-MM-dd HH:mm and followed by a fixed suffix label.
        viewHolder.tvTime.setText(DateUtils2.formatWithPattern(listEntity.getDate(), "yyyy-MM-dd HH:mm") + "推送");
        if (listEntity.getShowHouse()) {
            // An expanded row starts a new request on every bind, so scrolling it back into view
            // reloads its houses.
            expand(viewHolder.lyHouseInfo);
            // Rotates the arrow from 0 to 180 degrees about its center over 300 ms. fillAfter
            // keeps it turned after the animation ends.
            RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setRepeatCount(0);
            animation.setFillAfter(true);
            animation.setDuration(300);
            viewHolder.ivHouseArrow.startAnimation(animation);
            loadPushHouses(viewHolder, listEntity.getPushid());
        } else {
            // collapse animates from the strip's current laid-out height. A strip that was never
            // laid out goes from 0 to 0 and simply ends GONE.
            collapse(viewHolder.lyHouseInfo);
            // Only the row at expandedPosition turns its arrow from 180 back to 360 degrees. Other
            // collapsed rows snap the arrow straight to 0.
            if (position == expandedPosition) {
                RotateAnimation animation = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setRepeatCount(0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                viewHolder.ivHouseArrow.startAnimation(animation);
            } else {
                // clearAnimation drops any rotation a reused row kept through fillAfter, and
                // setRotation(0) resets the rotation property too.
                viewHolder.ivHouseArrow.clearAnimation();
                viewHolder.ivHouseArrow.setRotation(0);
            }
        }

        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row position and the title's id, with an empty push id.
                clickListener.onClick(position, R.id.tv_name, "");
            }
        });

        return view;
    }

    /**
     * Requests the houses of one push and draws them into the holder's strip. onBefore puts a
     * spinner in the strip first. onSuccess replaces the spinner with the house tiles.
     */
    private void loadPushHouses(final ViewHolder holder, final String pushId) {
        OkGo.post(ApiConfig.pushInfoUrl())
                .tag(this)
                .params("pushid", pushId)
                .execute(new ApiCallback<BaseResponse<SubscriptionSlideEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SubscriptionSlideEntity> response, Call call, Response rawResponse) {
                        // If the strip was rebound to another push while this request ran, the
                        // response belongs to a different row and is ignored.
                        if (!TextUtils.equals(pushId, (String) holder.lyHouseInfo.getTag())) {
                            return;
                        }
                        showPushList(response, call, rawResponse);
                    }

                    public void showPushList(BaseResponse<SubscriptionSlideEntity> response, Call call, Response rawResponse) {
                        // A null data body is treated the same as an empty list.
                        List<SubscriptionSlideEntity.PushListEntity> list = response.data == null ? null : response.data.getPush_list();
                        // Clears the spinner before adding houses or showing the not-found toast.
                        holder.lyHouseInfo.removeAllViews();
                        if (list == null || list.isEmpty()) {
                            SnackbarUtils.showToast("未找到数据");
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            // index is the picture's position within this push's list, not the row
                            // position. It is passed to clickListener together with the push id.
                            final int index = i;
                            final SubscriptionSlideEntity.PushListEntity pushListEntity = list.get(i);
                            View view = LayoutInflater.from(context).inflate(R.layout.item_subscribed_house_pic, null);
                            // Each tile is 100 by 80 dp, matching the 80 dp height that expand
                            // opens the strip to.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 100), DensityUtil.dp2px(context, 80));
                            view.setLayoutParams(layoutParams);
                            ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
                            ImageLoader.load(imageView, pushListEntity.getPic());
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clickListener.onClick(index, R.id.iv_icon, pushId);
                                }
                            });
                            TextView textView = (TextView) view.findViewById(R.id.tv_text);
                            textView.setText(pushListEntity.getHouse_name());
                            holder.lyHouseInfo.addView(view);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a toast is shown; the strip keeps whatever onBefore placed in it.
                        SnackbarUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Replaces any earlier content with a progress spinner while the request
                        // runs.
                        holder.lyHouseInfo.removeAllViews();
                        ProgressBar progressBar = new ProgressBar(context);
                        holder.lyHouseInfo.addView(progressBar);
                    }
                });
    }

    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_house_arrow)
        ImageView ivHouseArrow;
        @BindView(R.id.ly_house_info)
        LinearLayout lyHouseInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds a 300 ms animator that writes each interpolated int into the view's layout height. It
     * reapplies the params each frame so the view is laid out again. The caller must start it.
     */
    public ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(300);
        return animator;
    }

    public void collapse(final View view) {
        // getHeight is the last laid-out height, which is 0 if the view has not been laid out.
        int origHeight = view.getHeight();
        ValueAnimator animator = createHeightAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only after the animation ends, so the shrinking stays visible.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public void expand(final View view) {
        // The height grows from 0 to 80 dp, however many houses the strip holds. Visibility is set
        // right after start so the strip shows while it grows.
        ValueAnimator animator = createHeightAnimator(view, 0, DensityUtil.dp2px(context, 80));
        animator.start();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Tap callback. position is the row index for a title tap or the picture index for a house
     * tap. viewId tells which view was tapped, and pushId is empty for title taps.
     */
    public interface ItemClickListener {
        void onClick(int position, int viewId, String pushId);
    }
}
