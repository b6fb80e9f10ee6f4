/*
 * Text and drawable helpers for views. The span helpers wrap a string in a SpannableString and set
 * AbsoluteSizeSpan on chosen characters. Most of them return null on empty text or bad bounds
 * instead of throwing. The border helpers turn a colour string into a transparent rounded drawable
 * with a stroke, with sizes converted from dp through the application instance. fromHtml picks the
 * Html.fromHtml overload by API level. formatObject formats Number values through the
 * default-locale NumberFormat.
 */
package com.evnorex.firsthouse.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.evnorex.firsthouse.app.SeeHouseApplication;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class TextStyleUtil {
    /**
     * 显示三段文本，格式：A - B - C
     *
     */
    public static Spanned formatThreePartText(String a, String b, String c) {
        // The arguments go in as raw HTML, so any markup in them is parsed rather than shown.
        // &#160; is a non-breaking space, which keeps each " - " on the same line as its
        // neighbours. All three parts are grey #999999.
        return fromHtml("<font color=\"#999999\">" + a + "&#160;-&#160;" + b + "&#160;-&#160;" + "</font>" +
                "<font color=\"#999999\">" + c + "</font>");
    }
    /**
     * 对指定范围内的文字设置绝对大小
     */
    public static SpannableString applyAbsoluteSizeRange(String text, int start, int end, int size) {
        SpannableString span;
        // Bad input returns null instead of throwing. end may be at most text.length(): for "abcd",
        // end 4 is accepted and end 5 gives null. The span runs from start up to, but not
        // including, end.
        if (TextUtils.isEmpty(text) || size <= 0 || start >= end || start < 0 || end > text.length()) {
            span = null;
        }
        else {
            span = new SpannableString(text);
            span.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 对指定某个位置的文字设置绝对大小
     */
    public static SpannableString applyAbsoluteSizeAt(String text, int size, int position) {
        SpannableString span;
        // Covers exactly one character. For "abcd", position 3 is accepted and position 4 gives
        // null.
        if (TextUtils.isEmpty(text) || size <= 0 || position < 0 || position >= text.length()) {
            span = null;
        }
        else {
            span = new SpannableString(text);
            span.setSpan(new AbsoluteSizeSpan(size), position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 对指定多个位置的文字设置绝对大小
     */
    public static SpannableString applyAbsoluteSizeAtPositions(String text, int size, int... positions) {
        SpannableString span;
        // Only the text and the array are checked. Size and positions are not checked here, so
        // each position must lie inside the text for setSpan to accept it.
        if (TextUtils.isEmpty(text) || positions == null || positions.length == 0) {
            span = null;
        }
        else {
            span = new SpannableString(text);
            // Each position gets its own span object, so the same size shows on scattered single
            // characters.
            for (int position : positions) {
                span.setSpan(new AbsoluteSizeSpan(size), position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * 对所有偶数位置的文字设置绝对大小
     */
    public static SpannableString applyAbsoluteSizeEveryOther(String text, int size, int maxPosition) {
        SpannableString span;
        // maxPosition may equal the text length, since every span ends at position + 1 and
        // position stays below maxPosition.
        if (TextUtils.isEmpty(text) || size <= 0 || maxPosition < 0 || maxPosition > text.length()) {
            span = null;
        }
        else {
            span = new SpannableString(text);
            // Steps by two from 0. For "abcde", maxPosition 4 styles positions 0 and 2, and
            // maxPosition 5 styles 0, 2 and 4.
            for (int position = 0; position < maxPosition; position += 2) {
                span.setSpan(new AbsoluteSizeSpan(size), position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public static GradientDrawable createDefaultBorderDrawable(String theme) {
        // Defaults to a 0.5 dp stroke and a 1 dp corner radius.
        return createBorderDrawable(theme, 0.5f, 1f);
    }

    /**
     * Fills with transparent, so only the outline in the parsed colour is drawn.
     */
    public static GradientDrawable createBorderDrawable(String theme, float strokeWidthDp, float cornerRadiusDp) {
        int strokeColor = parseColorOrWhite(theme);
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setCornerRadius(DensityUtil.dp2px(SeeHouseApplication.getInstance(), cornerRadiusDp));
        borderDrawable.setColor(Color.TRANSPARENT);
        borderDrawable.setStroke(DensityUtil.dp2px(SeeHouseApplication.getInstance(), strokeWidthDp), strokeColor);
        return borderDrawable;
    }

    public static int parseColorOrWhite(String theme) {
        int strokeColor = Color.parseColor("#ffffff");
        // A colour without a leading '#' gets one added, so "ff0000" is parsed as "#ff0000".
        if (TextUtils.isEmpty(theme) || theme.startsWith("#")) {
        }
        else {
            theme = "#" + theme;
        }
        // If parsing fails, white is kept. That includes an empty or null theme, because
        // parseColor throws on those and the exception is caught.
        try {
            strokeColor = Color.parseColor(theme);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return strokeColor;
    }

    // 兼容高API版本的Html.fromHtml()
    public static Spanned fromHtml(String html) {
        // From API 24 the two-argument overload is used with legacy mode; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public final StringBuffer formatObject(Object object, StringBuffer buffer, FieldPosition position) {

        // Integer types, atomic integers and BigInteger values under 64 bits go through longValue,
        // which holds them exactly.
        if ((object instanceof Long) || (object instanceof Integer)
                || (object instanceof Short) || (object instanceof Byte)
                || (object instanceof AtomicInteger) || (object instanceof AtomicLong)
                || ((object instanceof BigInteger) && (((BigInteger) object)
                .bitLength() < 64))) {
            // Grouping and digits follow the default locale of NumberFormat.getInstance().
            return NumberFormat.getInstance().format(((Number) object).longValue(), buffer, position);
        }

        if (object instanceof BigDecimal) {
            return NumberFormat.getInstance().format(object, buffer, position);
        }

        if (object instanceof BigInteger) {
            // A BigInteger of 64 bits or more, such as 2^63, reaches this branch and is passed
            // whole instead of as a long.
            return NumberFormat.getInstance().format(object, buffer, position);
        }

        // Null and any non-Number object fail the instanceof tests and end here with
        // IllegalArgumentException.
        if (!(object instanceof Number)) {
            throw new IllegalArgumentException(
                    "Cannot format given Object as a Number");
        }
        // Any other Number, such as Float or Double, is formatted from its double value.
        return NumberFormat.getInstance().format(((Number) object).doubleValue(), buffer, position);
    }
}
