package com.evnorex.firsthouse.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * TextView whose height is computed from an estimated line count instead of the measured layout.
 */
public class MyTextView extends TextView {

    private Context context;

    public MyTextView(Context context) {
        super(context);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until a text layout exists the default measurement is kept; after that the height is
        // replaced.
        if (getLayout() != null) {
            int height = (int) Math.ceil(measureHeight(getText().toString())) + getCompoundPaddingTop()
                    + getCompoundPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    // Estimates the text height from the number of lines it needs across the parent's inner width.
    private float measureHeight(String text) {
        // The context must be an Activity and the parent a LinearLayout; otherwise the casts throw
        // ClassCastException.
        float displayWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        float paddingLeft = ((LinearLayout) getParent()).getPaddingLeft();
        float paddingRight = ((LinearLayout) getParent()).getPaddingRight();

        float textWidth = getPaint().measureText(text);
        // Lines = total text width over available width, rounded up (but never fewer than the
        // laid-out line count), times line height. E.g.
        // 1000px of text in 480px gives 3 lines; at 40px per line that is 120px.
        return Math.max((int) Math.ceil(textWidth / (displayWidth - paddingLeft - paddingRight)),
                getLayout().getLineCount()) *
                (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent);
    }
}
