/*
 * Centres a radio button's text together with its single compound drawable instead of leaving the
 * pair at one edge. onLayout reads the four drawables, sets gravity toward the edge where the
 * first present drawable sits, and keeps the array in a field. onDraw measures drawable plus
 * padding plus text and translates the canvas by half the remaining space before the normal
 * drawing, so it depends on onLayout having run first. Only one side is used, chosen in the order
 * left, right, top, bottom.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

public class DrawableCenterRadio extends AppCompatRadioButton {


    /**
     * Filled by onLayout and read by onDraw to decide which side to centre on.
     */
    private Drawable[] compoundDrawables;

    public DrawableCenterRadio(Context context) {
        super(context);
    }


    public DrawableCenterRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        compoundDrawables = getCompoundDrawables();
        // Gravity must be in place before super.onLayout lays out the text; onDraw's offsets are
        // measured from that edge. Without any drawable the gravity is left unchanged.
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
            // No text means the drawable alone; otherwise drawable + padding + single-line text
            // width. Example: view 200, drawable 24, padding 8, text 88 gives 120, a shift right
            // by 40.
            contentWidth = TextUtils.isEmpty(getText()) ? drawableWidth : drawableWidth + drawablePadding + getPaint().measureText(getText().toString());
            canvas.translate((getWidth() - contentWidth) / 2.0f, 0);
        } else if (compoundDrawables[2] != null) {
            final int drawableWidth = compoundDrawables[2].getIntrinsicWidth();
            contentWidth = TextUtils.isEmpty(getText()) ? drawableWidth : drawableWidth + drawablePadding + getPaint().measureText(getText().toString());
            // Pinned to the end, so the shift is negative: view 200, content 80 moves left by 60
            // to span 60..140.
            canvas.translate((contentWidth - getWidth()) / 2.0f, 0);
        } else if (compoundDrawables[1] != null) {
            final int drawableHeight = compoundDrawables[1].getIntrinsicHeight();
            if (TextUtils.isEmpty(getText())) {
                contentHeight = drawableHeight;
            } else {
                final Paint.FontMetrics fm = getPaint().getFontMetrics();
                // Font height is descent minus ascent rounded up, ignoring line spacing.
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
            // Negative shift, as the content starts at the bottom edge.
            canvas.translate(0, (contentHeight - getHeight()) / 2.0f);
        }
        super.onDraw(canvas);
    }
}
