/*
 * Resizes an activity's root content view as the soft keyboard opens and closes. attach builds an
 * instance that registers a global layout listener on the first child of android.R.id.content.
 * That listener references the instance, so the caller need not keep it. Each layout pass compares
 * the visible window height with the last one seen. When the hidden part exceeds a quarter of the
 * root height, the child's height is set to the visible height; otherwise it goes back to the full
 * root height.
 */
package com.evnorex.firsthouse.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private int previousHeight;

    private SoftKeyboardResizer(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();

        if (visibleHeight != previousHeight) {
            int totalHeight = contentView.getRootView().getHeight();
            int keyboardHeight = totalHeight - visibleHeight;
            // Example: a 2000px root with 1200px visible gives 800 > 500, so height becomes 1200;
            // with 1900px visible the 100px gap counts as no keyboard.
            if (keyboardHeight > (totalHeight / 4)) {
                contentParams.height = totalHeight - keyboardHeight;
            } else {
                contentParams.height = totalHeight;
            }
            contentView.requestLayout();
            previousHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

}
