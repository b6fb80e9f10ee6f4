/*
 * Shows an image loaded by URL, paints a white X in a closeSize square at its top right corner and
 * splits taps between that square and the rest of the image. onTouchEvent records on ACTION_DOWN
 * whether the press began inside the square and decides on ACTION_UP which listener, if any, to
 * call.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;

/**
 * An ad image with a small close mark in its top right corner: a tap on the mark goes to the
 * close listener, any other tap to the image listener.
 */
public class AdImageView extends ImageView {

    private final Paint closePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int closeSize;
    private OnImageClickListener onImageClickListener;
    private OnCloseClickListener onCloseClickListener;
    private boolean downOnClose;

    public AdImageView(Context context) {
        this(context, null);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeSize = DensityUtil.dp2px(context, 20);
        closePaint.setColor(Color.WHITE);
        closePaint.setStrokeWidth(DensityUtil.dp2px(context, 1.5f));
    }

    public void setAdImageUrl(String url) {
        ImageLoader.load(this, url);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.onCloseClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The X fills the square minus a quarter of its side on every edge: with closeSize 60 px
        // and width 300, the strokes run from (255,15) to (285,45) and from (285,15) to (255,45).
        int pad = closeSize / 4;
        int right = getWidth();
        canvas.drawLine(right - closeSize + pad, pad, right - pad, closeSize - pad, closePaint);
        canvas.drawLine(right - pad, pad, right - closeSize + pad, closeSize - pad, closePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same square as the drawn X, measured from the view's own right edge and top.
        boolean onClose = event.getX() >= getWidth() - closeSize && event.getY() <= closeSize;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downOnClose = onClose;
                // Returning true for the press is what makes the view receive the matching
                // ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                // A press that starts on the mark but ends off it calls neither listener, while
                // one that starts on the image calls the image listener wherever it ends.
                if (downOnClose && onClose) {
                    if (onCloseClickListener != null) {
                        onCloseClickListener.onClick(this);
                    }
                } else if (!downOnClose && onImageClickListener != null) {
                    onImageClickListener.onClick(this);
                }
                return true;
            default:
                // Moves, cancels and other actions go to ImageView's default handling.
                return super.onTouchEvent(event);
        }
    }

    public interface OnImageClickListener {
        void onClick(View v);
    }

    public interface OnCloseClickListener {
        void onClick(View v);
    }
}
