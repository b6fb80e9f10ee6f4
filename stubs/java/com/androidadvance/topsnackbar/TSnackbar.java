// Stand-in for TSnackbar 1.1 (not served): a message bar shown at the top of the nearest CoordinatorLayout or content
// frame for a while; its text view carries the design library's snackbar_text id.
package com.androidadvance.topsnackbar;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TSnackbar {

    private static final int LENGTH_INDEFINITE = -2;
    private static final int LENGTH_LONG = 0;

    private final ViewGroup targetParent;
    private final LinearLayout view;
    private final TextView messageView;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.targetParent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(0xff323232);
        messageView = new TextView(parent.getContext());
        messageView.setId(android.support.design.R.id.snackbar_text);
        messageView.setTextColor(0xffffffff);
        messageView.setText(text);
        view.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP;
            view.setLayoutParams(lp);
        } else {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findSuitableParent(view), text, duration);
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) return (ViewGroup) current;
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) return (ViewGroup) current;
                fallback = (ViewGroup) current;
            }
            Object parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return fallback != null ? fallback : (ViewGroup) view.getRootView();
    }

    public TSnackbar addIcon(int resourceId, int size) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resourceId);
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && size > 0) {
                    drawable = new BitmapDrawable(view.getResources(), Bitmap.createScaledBitmap(bitmap, size, size, true));
                }
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            messageView.setCompoundDrawables(drawable, null, null, null);
        }
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        messageView.setCompoundDrawablePadding(padding);
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * The bar is added at once, with no slide-in and no queue, unlike TSnackbar, which animates it
     * into view and shows one bar at a time.
     */
    public void show() {
        if (view.getParent() == null) targetParent.addView(view);
        if (duration == LENGTH_INDEFINITE) return;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, duration == LENGTH_LONG ? 2750 : 1500);
    }

    private void dismiss() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
