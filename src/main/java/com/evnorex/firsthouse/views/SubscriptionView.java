/*
 * Shows a subscription hint and a button whose text, colours, icon and click target depend on a
 * string state: "1" means not subscribed, and any other value means subscribed. State comes from
 * setState or from SubscriptionEvent messages on RxBus, which the view subscribes to when it is
 * built. Every change goes through refreshView, which reapplies the whole appearance. The view
 * hides itself only when it is subscribed and visibilityState is View.GONE. Tapping opens
 * MySubscriptionActivity when not subscribed, and otherwise SubscribedMyListActivity with "isOpen"
 * set to true.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.MySubscriptionActivity;
import com.evnorex.firsthouse.activity.SubscribedMyListActivity;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.entity.SubscriptionEvent;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.RxBus;

import rx.Subscription;
import rx.functions.Action1;

import java.io.IOException;

/**
 * 房源订阅组件
 */
public class SubscriptionView extends LinearLayout {

    private View rootView;

    private TextView hintView;
    private TextView buttonTextView;
    private LinearLayout subscribeButton;
    private Boolean showHint = false;
    private String subscriptionState = "1"; // 1 未订阅
    private int visibilityState = 0; // 0 显示  8 不显示
    private Context context;
    private Subscription subscription;

    public SubscriptionView(Context context) {
        super(context);
        this.context = context;
        initView(this.context);
    }

    public SubscriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(this.context);
    }

    public SubscriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(this.context);
    }

    private void initView(final Context context) {
        if (rootView == null) {
            // View.inflate with this as root attaches the layout's children to this view and
            // returns this, so the findViewById calls below search those children. The null check
            // means inflation and bus registration happen once.
            rootView = View.inflate(context, R.layout.inclued_user_subscription, this);
            hintView = (TextView) findViewById(R.id.tv_hint);
            buttonTextView = (TextView) findViewById(R.id.tv_btn_text);
            subscribeButton = (LinearLayout) findViewById(R.id.ly_subscription);
            refreshView();
            // The listener stays registered until cancelSubscription is called. Each event
            // replaces subscriptionState and reapplies the whole view.
            subscription = RxBus.getInstance().subscribe(SubscriptionEvent.class, new Action1<SubscriptionEvent>() {
                @Override
                public void call(SubscriptionEvent event) {
                    subscriptionState = event.getSubscription();
                    // State "3" also deletes the cached subscription config from disk. If that
                    // throws an IOException, it is printed and the refresh still runs.
                    if (TextUtils.equals(subscriptionState, "3")) {
                        try {
                            new DiskCache(context).remove(CacheKeys.subscriptionConfigKey);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    refreshView();
                }
            });
        }
    }

    /**
     * Unsubscribes once. Later calls find the subscription already unsubscribed and do nothing.
     */
    public void cancelSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 控制提示文字显示或不显示
     *
     * @param isShow 是否显示提示文字
     */
    public void setIsShowHint(boolean isShow) {
        this.showHint = isShow;
        refreshView();
    }

    /**
     * 控制提示文字显示或不显示 以及 订阅按钮的状态
     *
     * @param isShow            是否显示提示文字
     * @param subscriptionState 订阅状态，"1" 为未订阅
     */
    public void setState(boolean isShow, String subscriptionState) {
        this.showHint = isShow;
        this.subscriptionState = subscriptionState;
        refreshView();
    }

    /**
     * 控制组件是否显示
     *
     * @param visibilityState 为 View.GONE 且已订阅时隐藏组件
     */
    public void setIsVisiblity(int visibilityState) {
        // Only View.GONE has an effect, and only while the state is not "1". Any other value
        // leaves the view shown.
        this.visibilityState = visibilityState;
        refreshView();
    }

    public void refreshView() {
        // Shown when unsubscribed, or when the requested visibility is anything but GONE. Once
        // hidden here, a later refresh in the shown state makes it visible again.
        if (subscriptionState.equals("1") || visibilityState != View.GONE) {
            setVisibility(VISIBLE);
            if (showHint) {
                hintView.setVisibility(VISIBLE);
            } else {
                hintView.setVisibility(GONE);
            }
            Drawable drawable;
            // subscriptionState must be non-null here, because equals is called on it directly.
            // Every state other than "1", including "3", gets the subscribed look.
            if (subscriptionState.equals("1")) {
                hintView.setText("想要更多最新的房源信息，戳我一下吧！");
                buttonTextView.setText("订阅我的房产信息");
                buttonTextView.setTextColor(ContextCompat.getColor(context, R.color.text_ffb950));
                subscribeButton.setBackgroundResource(R.drawable.selector_btn_unsubscibe);
                drawable = ContextCompat.getDrawable(context, R.mipmap.home_icon_subscribe);
            } else {
                hintView.setText("快來看看我们为您提供的楼盘信息吧！");
                buttonTextView.setText("私人定制");
                buttonTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
                subscribeButton.setBackgroundResource(R.drawable.selector_btn_subscribed);
                drawable = ContextCompat.getDrawable(context, R.mipmap.home_icon_subscribe_current);
            }
            buttonTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // Each refresh replaces the listener. It reads subscriptionState when tapped, not when
            // it is set.
            subscribeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subscriptionState.equals("1")) {
                        Intent intent = new Intent(context, MySubscriptionActivity.class);
                        context.startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isOpen", true);
                        Intent intent = new Intent(context, SubscribedMyListActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            setVisibility(GONE);
        }
    }
}
