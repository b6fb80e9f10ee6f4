/*
 * Builds a horizontal bar of white text items on a rounded dark background and places it through
 * TipBuilder, which is the only way to create one because the constructor is private. show() makes
 * a new bar, fills it from tipTexts and adds it to the given container inside a full-size
 * transparent FrameLayout. The overlay closes the bar on a touch that reaches it, while an item
 * tap closes the bar and then reports the item. dismiss removes the overlay, and the bar with it.
 */
package com.evnorex.firsthouse.views.qqtip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.util.DensityUtil;

import java.util.List;

/**
 * A small dark bar of text items (e.g. "复制") shown above a point of a view, as in QQ's long
 * press menu. A tap on an item reports it and closes the bar; a tap elsewhere just closes it.
 */
public class QQTipView extends LinearLayout {

    private ItemClickListener itemClickListener;
    private FrameLayout overlay;

    private QQTipView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6000000);
        background.setCornerRadius(DensityUtil.dp2px(context, 4));
        setBackgroundDrawable(background);
    }

    private void setItems(final List<String> texts) {
        int padding = DensityUtil.dp2px(getContext(), 10);
        // index is copied into a final local so each listener reports its own position.
        for (int i = 0; i < texts.size(); i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(texts.get(i));
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(texts.get(index), index);
                    }
                }
            });
            addView(item);
        }
    }

    private void showIn(ViewGroup container, int x, int y) {
        overlay = new FrameLayout(getContext());
        overlay.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that no item takes reach the overlay, which closes on the first down and
                // consumes the event so it does not reach the views beneath.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            }
        });
        // Measured with no limits to learn the bar's natural size before layout, which is needed
        // to centre it.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int[] origin = new int[2];
        container.getLocationInWindow(origin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Window coordinates become container coordinates, and the bar is centred on x with its
        // bottom on y, clamped at 0: x 500, container left 0 and width 200 give left 400; y 300,
        // container top 100 and height 60 give top 140.
        params.leftMargin = Math.max(0, x - origin[0] - getMeasuredWidth() / 2);
        params.topMargin = Math.max(0, y - origin[1] - getMeasuredHeight());
        overlay.addView(this, params);
        container.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        // The parent check makes a second dismiss call do nothing.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public interface ItemClickListener {
        void onItemClick(String text, int position);
    }

    /**
     * Shows the bar in container with its bottom centre at the window point (x, y).
     */
    public static class TipBuilder {

        private final Activity activity;
        private final ViewGroup container;
        private final int x;
        private final int y;
        private List<String> tipTexts;
        private ItemClickListener itemClickListener;

        public TipBuilder(Activity activity, ViewGroup container, int x, int y) {
            this.activity = activity;
            this.container = container;
            this.x = x;
            this.y = y;
        }

        public TipBuilder anchorView(View anchorView) {
            return this;
        }

        public TipBuilder tipTexts(List<String> tipTexts) {
            this.tipTexts = tipTexts;
            return this;
        }

        public TipBuilder itemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * tipTexts must be set before show, because setItems reads its size.
         */
        public void show() {
            QQTipView tipView = new QQTipView(activity);
            tipView.itemClickListener = itemClickListener;
            tipView.setItems(tipTexts);
            tipView.showIn(container, x, y);
        }
    }
}
