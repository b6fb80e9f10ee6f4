/*
 * Image cell for the nine-grid. When moreNum is positive, it draws a translucent mask with centred
 * "+n" text over its picture, and it darkens its drawable while pressed. setMoreNum updates the
 * count and the text together and then redraws. The text paint is built once in the constructor,
 * and the size and color setters update it in place.
 */
package com.evnorex.firsthouse.views.ninegridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

public class NineGridViewWrapper extends AppCompatImageView {

    private int moreNum=0;//超出的图片数
    private int maskColor=0x88000000;//多出的遮罩颜色
    /**
     * This value is in sp; the constructor converts it to pixels, so getTextSize returns pixels.
     */
    private float textSize=35;//文字大小
    private int textColor=0xffffffff;//文本颜色
    private String moreText="";//超出的文本内容(一般为 “+n”)
    private TextPaint textPaint;

    public NineGridViewWrapper(Context context) {
        this(context,null);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textSize= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,textSize,getContext().getResources().getDisplayMetrics());

        textPaint=new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A count of zero or less draws only the image.
        if(moreNum>0){
            canvas.drawColor(maskColor);
            // Shifts the baseline by half of ascent (negative) plus descent so the glyphs centre
            // vertically. For example, a height of 100, an ascent of -30 and a descent of 8 give
            // 50 + 11 = 61.
            float textY = getHeight()/2 - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(moreText, getWidth()/2, textY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Drawable drawable1 = getDrawable();
                if (drawable1 != null) {
                    // Tints the current drawable light gray as a press highlight; the tint stays
                    // until an up or cancel event clears it.
                    drawable1.setColorFilter(Color.LTGRAY, PorterDuff.Mode.DARKEN);
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    drawable.clearColorFilter();
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
            default:

        }
        // The grid gives each cell a click listener, which makes it clickable. The superclass
        // therefore consumes the gesture, so the later up or cancel event arrives here to clear
        // the tint.
        return super.onTouchEvent(event);
    }

    public int getMoreNum() {
        return moreNum;
    }

    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
        // The text is rebuilt on every call, so moreText always matches moreNum; 3 gives "+3".
        moreText="+"+moreNum;
        invalidate();
    }

    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Takes pixels, unlike the sp default converted in the constructor.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }
}
