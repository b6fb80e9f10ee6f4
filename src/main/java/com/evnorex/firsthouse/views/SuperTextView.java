/*
 * Builds a button look for a TextView from colours kept in one Config per view. Callers chain the
 * Config setters, then call apply(), which turns the stored values into a StateListDrawable
 * background and a ColorStateList for the text. Each state-specific colour has a flag, set by its
 * setter, that tells apply() whether to use that colour or fall back to the normal one. Nothing
 * changes on screen until apply() is called, and each call rebuilds both from the current values.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn as a rounded, filled and outlined button whose colours follow the pressed,
 * selected and disabled states. Colours are set through getConfig() ... apply().
 */
public class SuperTextView extends TextView {

    /**
     * Created with the view; getConfig always returns this same object, so values set earlier
     * still count in later apply() calls.
     */
    private final Config config = new Config();

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Inner, non-static class, so apply() can set the background and text colour of the view that
     * owns it.
     */
    public class Config {

        private int solidColor;
        private int pressedSolidColor;
        private int selectedSolidColor;
        private int strokeColor;
        private int pressedStrokeColor;
        private int selectedStrokeColor;
        private int disabledStrokeColor;
        /**
         * Stroke width and corner radius are in pixels, as GradientDrawable takes them; an unset
         * solid or stroke colour stays 0.
         */
        private int strokeWidth = 1;
        private int cornerRadius;
        private int textColor;
        private int pressedTextColor;
        private int selectedTextColor;
        private int disabledTextColor;
        /**
         * The flags record whether a state colour was given, so 0 (transparent) can still be
         * chosen on purpose instead of counting as unset.
         */
        private boolean pressedSolidSet;
        private boolean selectedSolidSet;
        private boolean pressedStrokeSet;
        private boolean selectedStrokeSet;
        private boolean disabledStrokeSet;
        private boolean textSet;
        private boolean pressedTextSet;
        private boolean selectedTextSet;
        private boolean disabledTextSet;

        public Config solidColor(int color) {
            solidColor = color;
            return this;
        }

        public Config pressedSolidColor(int color) {
            pressedSolidColor = color;
            pressedSolidSet = true;
            return this;
        }

        public Config selectedSolidColor(int color) {
            selectedSolidColor = color;
            selectedSolidSet = true;
            return this;
        }

        public Config strokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Config pressedStrokeColor(int color) {
            pressedStrokeColor = color;
            pressedStrokeSet = true;
            return this;
        }

        public Config selectedStrokeColor(int color) {
            selectedStrokeColor = color;
            selectedStrokeSet = true;
            return this;
        }

        public Config disabledStrokeColor(int color) {
            disabledStrokeColor = color;
            disabledStrokeSet = true;
            return this;
        }

        public Config strokeWidth(int width) {
            strokeWidth = width;
            return this;
        }

        public Config cornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        public Config textColor(int color) {
            textColor = color;
            textSet = true;
            return this;
        }

        public Config pressedTextColor(int color) {
            pressedTextColor = color;
            pressedTextSet = true;
            return this;
        }

        public Config selectedTextColor(int color) {
            selectedTextColor = color;
            selectedTextSet = true;
            return this;
        }

        public Config disabledTextColor(int color) {
            disabledTextColor = color;
            disabledTextSet = true;
            return this;
        }

        /**
         * Builds the background and text colours from the values set so far; a state without
         * its own colour uses the normal one.
         */
        public void apply() {
            // StateListDrawable uses the first entry whose states all match, so order matters: a
            // view that is pressed and disabled gets the disabled shape, and pressed wins over
            // selected.
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{-android.R.attr.state_enabled},
                    shape(solidColor, disabledStrokeSet ? disabledStrokeColor : strokeColor));
            background.addState(new int[]{android.R.attr.state_pressed},
                    shape(pressedSolidSet ? pressedSolidColor : solidColor, pressedStrokeSet ? pressedStrokeColor : strokeColor));
            background.addState(new int[]{android.R.attr.state_selected},
                    shape(selectedSolidSet ? selectedSolidColor : solidColor, selectedStrokeSet ? selectedStrokeColor : strokeColor));
            // The empty state set matches every state, so it has to come last as the normal look.
            background.addState(new int[]{}, shape(solidColor, strokeColor));
            setBackgroundDrawable(background);

            // Without textColor(), the normal text colour is whatever the view shows when apply()
            // runs, such as the colour from the layout.
            int normalText = textSet ? textColor : getCurrentTextColor();
            // ColorStateList also takes the first matching row, so these four rows keep the same
            // order as the background states.
            setTextColor(new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed},
                            {android.R.attr.state_selected}, {}},
                    new int[]{disabledTextSet ? disabledTextColor : normalText,
                            pressedTextSet ? pressedTextColor : normalText,
                            selectedTextSet ? selectedTextColor : normalText, normalText}));
        }

        private GradientDrawable shape(int fill, int stroke) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(fill);
            drawable.setCornerRadius(cornerRadius);
            // A stroke colour of 0 draws no outline at all, so leaving strokeColor unset gives a
            // borderless shape.
            if (stroke != 0) {
                drawable.setStroke(strokeWidth, stroke);
            }
            return drawable;
        }
    }
}
