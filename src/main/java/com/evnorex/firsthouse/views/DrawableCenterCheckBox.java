/*
 * Centres a check box's text together with its single compound drawable, where the plain widget
 * would leave the pair at one edge. onLayout reads the four drawables, pins the gravity to the
 * edge where the first present drawable sits, and keeps the array in a field. onDraw then measures
 * drawable plus padding plus text and shifts the canvas by half the free space before the normal
 * drawing. onDraw therefore relies on onLayout having run first. Only one side is honoured,
 * checked in the order left, right, top, bottom.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

public class DrawableCenterCheckBox extends AppCompatCheckBox {
    /**
     * Left, top, right and bottom drawables as read by the last onLayout; onDraw indexes it to
     * pick a branch.
     */
    private Drawable[] compoundDrawables;

    public DrawableCenterCheckBox(Context context) {
        super(context);
    }


    public DrawableCenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        compoundDrawables = getCompoundDrawables();
        // Gravity is set before super.onLayout so the text is laid out against the chosen edge,
        // which is the starting point onDraw's offsets assume. With no drawable at all the gravity
        // stays as it was.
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
            // Content width is the drawable alone when there is no text, else drawable + padding +
            // single-line text width. Example: view 200, drawable 24, padding 8, text 88 gives
            // 120, so the canvas moves right by 40.
            contentWidth = TextUtils.isEmpty(getText()) ? drawableWidth : drawableWidth + drawablePadding + getPaint().measureText(getText().toString());
            canvas.translate((getWidth() - contentWidth) / 2.0f, 0);
        } else if (compoundDrawables[2] != null) {
            final int drawableWidth = compoundDrawables[2].getIntrinsicWidth();
            contentWidth = TextUtils.isEmpty(getText()) ? drawableWidth : drawableWidth + drawablePadding + getPaint().measureText(getText().toString());
            // Content sits at the end, so the shift is negative: view 200 and content 80 move left
            // by 60, putting the content at 60..140.
            canvas.translate((contentWidth - getWidth()) / 2.0f, 0);
        } else if (compoundDrawables[1] != null) {
            final int drawableHeight = compoundDrawables[1].getIntrinsicHeight();
            if (TextUtils.isEmpty(getText())) {
                contentHeight = drawableHeight;
            } else {
                final Paint.FontMetrics fm = getPaint().getFontMetrics();
                // Text height is the font's ascent-to-descent span rounded up, not the laid-out
                // line height.
                final float fontHeight = (float) Math.ceil(fm.descent - fm.ascent);
                contentHeight = drawableHeight + drawablePadding + fontHeight;
            }
            // Example: view 100 high, drawable 24, padding 8, font 20 gives 52, so the canvas
            // moves down by 24.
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
            // Negative shift, since the content was pinned to the bottom by onLayout.
            canvas.translate(0, (contentHeight - getHeight()) / 2.0f);
        }
        super.onDraw(canvas);
    }
}
