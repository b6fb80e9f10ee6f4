/*
 * Binds the profile activity's annotated fields to views looked up by id, and routes clicks on
 * both follow buttons to onClickFollow. The constructor fills every field, failing if a required
 * view is missing or has the wrong type. unbind clears the fields and both click listeners, and
 * may run only once per binding. After the first call target is null, and a second call throws.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SuperTextView;

public class HouseNumberProfileActivity_ViewBinding implements Unbinder {
    private HouseNumberProfileActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View titleFollowView;

    private View followView;

    @UiThread
    public HouseNumberProfileActivity_ViewBinding(HouseNumberProfileActivity target) {
        // Looks up views from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseNumberProfileActivity_ViewBinding(final HouseNumberProfileActivity target, View source) {
        this.target = target;

        View view;
        // A missing view makes this throw. The quoted description names the field in that error.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appbar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llTitlePanel = Utils.findRequiredViewAsType(source, R.id.ll_titlePanel, "field 'llTitlePanel'", LinearLayout.class);
        target.ivTitleAvatar = Utils.findRequiredViewAsType(source, R.id.iv_titleAvatar, "field 'ivTitleAvatar'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        // Looked up as a plain View first so the same instance can be cast into the field, stored
        // for unbinding and given a listener.
        view = Utils.findRequiredView(source, R.id.stv_titlefollow, "field 'stvTitleFollow' and method 'onClickFollow'");
        target.stvTitleFollow = Utils.castView(view, R.id.stv_titlefollow, "field 'stvTitleFollow'", SuperTextView.class);
        titleFollowView = view;
        // The debouncing listener drops repeat clicks that arrive too quickly before forwarding
        // the tap, and the activity tells the two buttons apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFollow(v);
            }
        });
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
        target.ivBlurPic = Utils.findRequiredViewAsType(source, R.id.iv_blurPic, "field 'ivBlurPic'", ImageView.class);
        target.ivCooperationAvatar = Utils.findRequiredViewAsType(source, R.id.iv_cooperationAvatar, "field 'ivCooperationAvatar'", ImageView.class);
        target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
        target.ivTitleAuthenticationType = Utils.findRequiredViewAsType(source, R.id.iv_titleAuthenticationType, "field 'ivTitleAuthenticationType'", ImageView.class);
        target.tvCooperationName = Utils.findRequiredViewAsType(source, R.id.tv_cooperationName, "field 'tvCooperationName'", TextView.class);
        target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
        target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
        target.tvArticles = Utils.findRequiredViewAsType(source, R.id.tv_articles, "field 'tvArticles'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stv_follow, "field 'stvFollow' and method 'onClickFollow'");
        target.stvFollow = Utils.castView(view, R.id.stv_follow, "field 'stvFollow'", SuperTextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFollow(v);
            }
        });
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        // The dividers are bound as plain Views, so no cast is needed.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseNumberProfileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the exception above.
        this.target = null;

        target.appbar = null;
        target.toolbar = null;
        target.llTitlePanel = null;
        target.ivTitleAvatar = null;
        target.tvTitleName = null;
        target.stvTitleFollow = null;
        target.progressActivity = null;
        target.ivBlurPic = null;
        target.ivCooperationAvatar = null;
        target.ivAuthentication = null;
        target.ivTitleAuthenticationType = null;
        target.tvCooperationName = null;
        target.tvAuthentication = null;
        target.tvFollowers = null;
        target.tvArticles = null;
        target.stvFollow = null;
        target.tvSignature = null;
        target.line1 = null;
        target.line2 = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removes the listeners so the buttons no longer hold references back to the activity.
        titleFollowView.setOnClickListener(null);
        titleFollowView = null;
        followView.setOnClickListener(null);
        followView = null;
    }
}
