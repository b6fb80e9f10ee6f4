/*
 * Lays out children like a RelativeLayout but can set its height from its width by a scaleFactor
 * read from XML. The factor defaults to 1, which gives a square, and a value of -1 keeps normal
 * measurement.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evnorex.firsthouse.R;

public class ScaleLayout extends RelativeLayout {

    private float scaleFactor;

    public ScaleLayout(Context context) {
        this(context, null);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
        // Index 0 is the first attribute of the ScaleLayout styleable; when the attribute is
        // unset, the factor is 1.
        scaleFactor = typedArray.getFloat(0, 1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaleFactor != -1) {
            // Height is derived from the measured width times the scale factor
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // For example, a width of 400px with a factor of 0.75 gives a height of 300; the cast
            // drops fractions, and the height reuses the width's mode.
            int newHeight = (int) (width * scaleFactor);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, mode));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
