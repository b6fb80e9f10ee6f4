/*
 * Scales a button from 0 to full size on both axes together over 300 ms. Each instance keeps at
 * most one running set, and release() drops it.
 */
package com.evnorex.firsthouse.animation;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.Button;

/**
 * Pops a button in (scale from 0 to full size); the listener hears the animation start and end.
 */
public class AnimationHelper {

    private AnimatorSet animatorSet;

    public static AnimationHelper getInstance() {
        // Returns a new helper on every call, so release() only stops animations started through
        // that same instance.
        return new AnimationHelper();
    }

    public void startAnimation(Button button, AnimatorListenerAdapter listener) {
        // Cancelling a running set fires its end callbacks; release removes the listeners first,
        // so the previous caller is not told that its animation ended.
        release();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(button, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(button, "scaleY", 0f, 1f));
        animatorSet.setDuration(300);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    public void release() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
