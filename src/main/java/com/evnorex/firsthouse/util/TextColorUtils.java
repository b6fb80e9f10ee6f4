/*
 * Recolours characters start (inclusive) to end (exclusive); the text is rebuilt from its plain
 * string, so existing spans are dropped, and an out-of-range index makes setSpan throw
 * IndexOutOfBoundsException.
 */
package com.evnorex.firsthouse.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextColorUtils {
    public static void setTextColorRange(TextView tv, int color,int start,int end) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(tv.getText().toString());
        spannable.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);

    }

}
