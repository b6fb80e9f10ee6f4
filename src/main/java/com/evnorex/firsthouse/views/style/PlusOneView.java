/*
 * Shows a short text in a non-touchable popup over an anchor view, so the text can float above
 * other content without joining any layout. Each call to show stops the previous run and resets
 * the text's position and opacity. It then places the popup above the anchor and starts a
 * rise-and-fade animation, whose end listener closes the popup.
 */
package com.evnorex.firsthouse.views.style;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text such as "+1" that rises from above a view and fades out, e.g. after a like.
 */
public class PlusOneView extends TextView {

    private final PopupWindow popupWindow;

    public PlusOneView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The popup's content is this view itself, so the animation's translation and alpha act
        // directly on what the popup shows.
        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(false);
    }

    /**
     * Shows the text centred above anchor, then lets it rise and fade away.
     */
    public void show(View anchor) {
        // Stops an earlier rise so its alpha and translation stop changing before the text is
        // shown again.
        animate().cancel();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Measuring with UNSPECIFIED gives the text's natural size, which the offsets below need
        // before the popup is laid out.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int xOffset = (anchor.getWidth() - getMeasuredWidth()) / 2;
        // For example, an anchor of 100x40 and text of 30x20 give xOffset 35 and yOffset -60.
        // showAsDropDown starts below the anchor's bottom edge, so moving up 60 puts the text's
        // bottom on the anchor's top.
        int yOffset = -(anchor.getHeight() + getMeasuredHeight());
        setAlpha(1f);
        setTranslationY(0f);
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        // The text rises by its own height and fades to transparent over 800 ms.
        animate().translationY(-getMeasuredHeight()).alpha(0f).setDuration(800)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }).start();
    }
}
