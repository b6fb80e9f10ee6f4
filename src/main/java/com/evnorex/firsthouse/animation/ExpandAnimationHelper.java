package com.evnorex.firsthouse.animation;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Turns an expand arrow between two angles; the update listener follows along (e.g. to change a
 * panel's height) and the end listener hears the end.
 */
public class ExpandAnimationHelper {

    private static final ExpandAnimationHelper instance = new ExpandAnimationHelper();

    public static ExpandAnimationHelper getInstance() {
        return instance;
    }

    public void animate(final ImageView arrow, float fromDegrees, float toDegrees,
                        ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter endListener) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromDegrees, toDegrees);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arrow.setRotation((Float) animation.getAnimatedValue());
            }
        });
        animator.addUpdateListener(updateListener);
        animator.addListener(endListener);
        animator.start();
    }
}
