/*
 * Centres a text view's text together with its single compound drawable rather than leaving them
 * at one edge. onLayout reads the four drawables, sets gravity toward the edge where the first
 * present drawable sits and stores the array; onDraw measures drawable plus padding plus text and
 * translates the canvas by half the free space before normal drawing. onDraw needs onLayout to
 * have filled the array first. Only one side is handled, tried in the order left, right, top,
 * bottom.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

public class DrawableCenterTextView extends AppCompatTextView {
    /**
     * Drawables captured in onLayout, read in onDraw to choose the centring branch.
     */
    private Drawable[] compoundDrawables;

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        compoundDrawables = getCompoundDrawables();
        // Setting gravity before super.onLayout makes the text start at the chosen edge, the
        // origin onDraw's offsets assume; no drawable leaves gravity as is.
        if (compoundDrawables[0] != null || compoundDrawables[2] != null) {
            setGravity((compoundDrawables[0] != null ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
        } else if (compoundDrawables[1] != null || compoundDrawables[3] != null) {
            setGravity((compoundDrawables[1] != null ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int drawablePadding = getCompoundDrawablePadding();
        float contentWidth, contentHeight;
        if (compoundDrawables[0] != null) {
            final int drawableWidth = compoundDrawables[0].getIntrinsicWidth();
            // Empty text counts the drawable only; otherwise drawable + padding + measured
            // single-line width. Example: view 200, drawable 24, padding 8, text 88 gives 120,
            // moving right by 40.
            contentWidth = TextUtils.isEmpty(getText()) ? drawableWidth : drawableWidth + drawablePadding + getPaint().measureText(getText().toString());
            canvas.translate((getWidth() - contentWidth) / 2.0f, 0);
        } else if (compoundDrawables[2] != null) {
            final int drawableWidth = compoundDrawables[2].getIntrinsicWidth();
            contentWidth = TextUtils.isEmpty(getText()) ? drawableWidth : drawableWidth + drawablePadding + getPaint().measureText(getText().toString());
            // Content starts at the end, so this moves left: view 200, content 80 shifts by -60 to
            // 60..140.
            canvas.translate((contentWidth - getWidth()) / 2.0f, 0);
        } else if (compoundDrawables[1] != null) {
            final int drawableHeight = compoundDrawables[1].getIntrinsicHeight();
            if (TextUtils.isEmpty(getText())) {
                contentHeight = drawableHeight;
            } else {
                final Paint.FontMetrics fm = getPaint().getFontMetrics();
                // Uses the font's ascent-to-descent span, rounded up, as the text height.
                final float fontHeight = (float) Math.ceil(fm.descent - fm.ascent);
                contentHeight = drawableHeight + drawablePadding + fontHeight;
            }
            // Example: view 100 high, drawable 24, padding 8, font 20 gives 52, moving down by 24.
            canvas.translate(0, (getHeight() - contentHeight) / 2.0f);
        } else if (compoundDrawables[3] != null) {
            final int drawableHeight = compoundDrawables[3].getIntrinsicHeight();

            if (TextUtils.isEmpty(getText())) {
                contentHeight = drawableHeight;
            } else {
                final Paint.FontMetrics fm = getPaint().getFontMetrics();
                final float fontHeight = (float) Math.ceil(fm.descent - fm.ascent);
                contentHeight = drawableHeight + drawablePadding + fontHeight;
            }
            // Moves up, since the content is pinned to the bottom.
            canvas.translate(0, (contentHeight - getHeight()) / 2.0f);
        }
        super.onDraw(canvas);
    }
}
