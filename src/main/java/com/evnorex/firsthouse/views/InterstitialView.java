/*
 * An image that fades in, swings upright and then tucks itself partly away. show fades alpha from
 * 0 to 1 and calls expand; expand rotates the view to 0 degrees and starts a three-second timer;
 * when the timer runs out, collapse tilts the view to -45 degrees and shifts it by half of
 * translationOffset. A tap while collapsed expands it again, and a tap while expanded opens
 * WebViewActivity when adInfo.isDarkMode() is true. The expanded flag carries this state between
 * the touch handler and the animations.
 */
package com.evnorex.firsthouse.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.activity.WebViewActivity;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.DensityUtil;

public class InterstitialView extends AppCompatImageView implements View.OnTouchListener {

    private Context context;
    /**
     * Read from Treasure as AppSettings in init; it supplies both the isDarkMode check and the
     * string sent under ParamKeys.webUrl.
     */
    private AppSettings adInfo;
    private CountDownTimer hideTimer;

    private boolean expanded = false;

    /**
     * Set by collapse to the translation held just before collapsing, and expand moves to minus
     * half of it. With a translation of 0 at collapse time the view returns to 0; at 40px it goes
     * to -20px.
     */
    private float originalTranslationX;
    /**
     * Holds 68 passed through DensityUtil.dpToPx; collapse moves the view to half of it.
     */
    private int translationOffset;

    public InterstitialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public InterstitialView(Context context) {
        this(context, null);
        this.context = context;
        init();
    }

    public InterstitialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        init();
    }

    private void init() {
        adInfo= Treasure.get(SeeHouseApplication.appContext, AppSettings.class);
        translationOffset = DensityUtil.dpToPx(SeeHouseApplication.appContext, 68);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha",
                0, 1);
        objectAnimator.setDuration(800);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.start();

        expand();
    }

    /**
     * Also called from onTouchEvent while collapsed, so each re-expansion restarts the hide
     * countdown.
     */
    public void expand() {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(this,
                "translationX", -originalTranslationX / 2);
        ObjectAnimator rotation = ObjectAnimator
                .ofFloat(this, "rotation", 0);

        AnimatorSet as = new AnimatorSet();
        as.playTogether(rotation, translationX);
        as.setDuration(500);
        as.start();

        scheduleHide();
        expanded = true;
    }

    private void collapse() {

        // Captured before the animation changes translationX, so the stored value is the expanded
        // position.
        originalTranslationX = getTranslationX();

        ObjectAnimator translationX = ObjectAnimator.ofFloat(this,
                "translationX", translationOffset / 2);
        ObjectAnimator rotation = ObjectAnimator
                .ofFloat(this, "rotation", -45);

        AnimatorSet as = new AnimatorSet();
        as.playTogether(rotation, translationX);
        as.setDuration(600);
        as.start();

        expanded = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN acts, but returning true for every event keeps the whole gesture at
        // this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (expanded) {
                    if(adInfo.isDarkMode()){
                        Bundle bundle= new Bundle();
                        // adInfo.getToken() is the value stored under the ParamKeys.webUrl key.
                        bundle.putString(ParamKeys.webUrl,adInfo.getToken());
                        Intent intent= new Intent(context, WebViewActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                } else {
                    expand();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    // Collapses the view again three seconds after it was expanded.
    private void scheduleHide() {
        // The timer is built once and reused. Each start begins a new 3000 ms countdown whose
        // onFinish calls collapse, and the 1000 ms ticks do nothing.
        if (null == hideTimer) {
            hideTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    collapse();
                }
            };
        }
        hideTimer.start();
    }
}
