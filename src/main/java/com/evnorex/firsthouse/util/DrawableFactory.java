/*
 * Builds state-dependent drawables and color lists in code. Each builder holds a value for the
 * default state and, optionally, one each for the disabled, pressed, selected and focused states,
 * with a flag per state that marks an explicit setting. build adds entries in a fixed order:
 * disabled, pressed, selected, focused, then a catch-all default. Android picks the first matching
 * entry, so this order decides which state wins when several apply at once. The shape builder also
 * creates a separate GradientDrawable for each entry.
 */
package com.evnorex.firsthouse.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * 构造Drawable，ColorStateList的工厂类
 * 包含ShapeDrawableBuilder,ColorSelectorBuilder,DrawableSelectorBuilder
 *
 */
public class DrawableFactory {

    /**
     * Each call returns a fresh builder. The builders' constructors are private, so outside this
     * class these methods are the only way to get one.
     */
    public static ShapeDrawableBuilder newShapeBuilder() {
        return new ShapeDrawableBuilder();
    }

    public static ColorSelectorBuilder newColorBuilder() {
        return new ColorSelectorBuilder();
    }

    public static DrawableSelectorBuilder newSelectorBuilder() {
        return new DrawableSelectorBuilder();
    }

    public final static class DrawableSelectorBuilder {
        /**
         * Each flag records that its state was set explicitly. setDefaultDrawable leaves a flagged
         * state alone, and build adds an entry only for flagged states.
         */
        private boolean hasDisabled = false;
        private boolean hasPressed = false;
        private boolean hasSelected = false;
        private boolean hasFocused = false;
        private Drawable defaultDrawable;
        private Drawable disabledDrawable;
        private Drawable pressedDrawable;
        private Drawable selectedDrawable;
        private Drawable focusedDrawable;

        private DrawableSelectorBuilder() {
            // Starts as transparent, so a selector built with no setter calls draws nothing
            // visible.
            defaultDrawable = new ColorDrawable(Color.TRANSPARENT);
        }

        /**
         * Replaces the default and copies it into every state slot whose flag is still false.
         * Slots set by their own setters keep their value whatever the call order.
         */
        public DrawableSelectorBuilder setDefaultDrawable(Drawable defaultDrawable) {
            this.defaultDrawable = defaultDrawable;
            if (!hasDisabled) {
                this.disabledDrawable = defaultDrawable;
            }
            if (!hasPressed) {
                this.pressedDrawable = defaultDrawable;
            }
            if (!hasSelected) {
                this.selectedDrawable = defaultDrawable;
            }
            if (!hasFocused) {
                this.focusedDrawable = defaultDrawable;
            }
            return this;
        }

        /**
         * Also raises the disabled flag, and the pressed, selected and focused setters below
         * follow the same rule, so build emits an entry for that state.
         */
        public DrawableSelectorBuilder setDisabledDrawable(Drawable disabledDrawable) {
            this.disabledDrawable = disabledDrawable;
            this.hasDisabled = true;
            return this;
        }

        public DrawableSelectorBuilder setPressedDrawable(Drawable pressedDrawable) {
            this.pressedDrawable = pressedDrawable;
            this.hasPressed = true;
            return this;
        }

        public DrawableSelectorBuilder setSelectedDrawable(Drawable selectedDrawable) {
            this.selectedDrawable = selectedDrawable;
            this.hasSelected = true;
            return this;
        }

        public DrawableSelectorBuilder setFocusedDrawable(Drawable focusedDrawable) {
            this.focusedDrawable = focusedDrawable;
            this.hasFocused = true;
            return this;
        }

        public StateListDrawable build() {
            StateListDrawable selector = new StateListDrawable();
            if (hasDisabled) {
                // A negative attribute id means the state must be absent, so this entry matches
                // views that are not enabled. Because it is added first, a disabled but focused
                // view shows disabledDrawable.
                selector.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            }
            if (hasPressed) {
                selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (hasSelected) {
                selector.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            }
            if (hasFocused) {
                selector.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            }
            // Must stay last. An empty state array matches any view, so an entry added after it
            // could never be chosen.
            selector.addState(new int[]{}, defaultDrawable);
            return selector;
        }

        /**
         * Loads the drawable through ContextCompat and delegates to the matching drawable setter,
         * so it sets the same flag as that setter.
         */
        public DrawableSelectorBuilder setDefaultDrawable(Context ctx, @DrawableRes int id) {
            return setDefaultDrawable(ContextCompat.getDrawable(ctx, id));
        }

        public DrawableSelectorBuilder setDisabledDrawable(Context ctx, @DrawableRes int id) {
            return setDisabledDrawable(ContextCompat.getDrawable(ctx, id));
        }

        public DrawableSelectorBuilder setPressedDrawable(Context ctx, @DrawableRes int id) {
            return setPressedDrawable(ContextCompat.getDrawable(ctx, id));
        }

        public DrawableSelectorBuilder setSelectedDrawable(Context ctx, @DrawableRes int id) {
            return setSelectedDrawable(ContextCompat.getDrawable(ctx, id));
        }

        public DrawableSelectorBuilder setFocusedDrawable(Context ctx, @DrawableRes int id) {
            return setFocusedDrawable(ContextCompat.getDrawable(ctx, id));
        }
    }

    /**
     * Builds a ColorStateList using the same per-state flags as the drawable builder, but it
     * always emits all five entries.
     */
    public static final class ColorSelectorBuilder {
        private boolean hasDisabled = false;
        private boolean hasPressed = false;
        private boolean hasSelected = false;
        private boolean hasFocused = false;
        /**
         * Opaque black is what every state resolves to until setDefaultColor is called.
         */
        private int defaultColor = 0xFF000000;
        private int disabledColor = 0xFF888888;
        private int pressedColor = 0xFF000000;
        private int selectedColor = 0xFF000000;
        private int focusedColor = 0xFF000000;

        private ColorSelectorBuilder() {
        }

        /**
         * Copies the color into unflagged state slots. build also falls back to defaultColor for
         * unflagged states on its own, so the result is the same whether this is called before or
         * after the state setters.
         */
        public ColorSelectorBuilder setDefaultColor(@ColorInt int defaultColor) {
            this.defaultColor = defaultColor;
            if (!hasDisabled) {
                this.disabledColor = defaultColor;
            }
            if (!hasPressed) {
                this.pressedColor = defaultColor;
            }
            if (!hasSelected) {
                this.selectedColor = defaultColor;
            }
            if (!hasFocused) {
                this.focusedColor = defaultColor;
            }
            return this;
        }

        public ColorSelectorBuilder setDisabledColor(@ColorInt int disabledColor) {
            this.disabledColor = disabledColor;
            this.hasDisabled = true;
            return this;
        }

        public ColorSelectorBuilder setPressedColor(@ColorInt int pressedColor) {
            this.pressedColor = pressedColor;
            this.hasPressed = true;
            return this;
        }

        public ColorSelectorBuilder setSelectedColor(@ColorInt int selectedColor) {
            this.selectedColor = selectedColor;
            this.hasSelected = true;
            return this;
        }

        public ColorSelectorBuilder setFocusedColor(@ColorInt int focusedColor) {
            this.focusedColor = focusedColor;
            this.hasFocused = true;
            return this;
        }

        /**
         * State specs and colors are parallel arrays matched by index, and the first matching spec
         * wins. Example: setDefaultColor(c) plus setPressedColor(p) gives [c, p, c, c, c]. An
         * enabled pressed view gets p, a disabled pressed view hits the first entry and gets c,
         * and a plain view falls through to the empty spec and gets c.
         */
        public ColorStateList build() {
            return new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_selected}, new int[]{android.R.attr.state_focused}, new int[]{}},
                    new int[]{hasDisabled ? disabledColor : defaultColor,
                            hasPressed ? pressedColor : defaultColor,
                            hasSelected ? selectedColor : defaultColor,
                            hasFocused ? focusedColor : defaultColor,
                            defaultColor}
            );
        }
    }

    /**
     * Builds a StateListDrawable of GradientDrawable shapes. Fill and stroke colors vary per
     * state, while shape, stroke width and corner radius are shared by all entries.
     */
    public static final class ShapeDrawableBuilder {
        /**
         * Marker annotation on setShape's argument. It declares no values, so it restricts
         * nothing.
         */
        private @interface ShapeType {
        }

        /**
         * Fill and stroke flags are tracked separately. A state gets its own entry in build if
         * either of its two flags is set.
         */
        private boolean disabledFillSet = false;
        private boolean pressedFillSet = false;
        private boolean selectedFillSet = false;
        private boolean focusedFillSet = false;
        private boolean disabledStrokeSet = false;
        private boolean pressedStrokeSet = false;
        private boolean selectedStrokeSet = false;
        private boolean focusedStrokeSet = false;
        /**
         * Zero is GradientDrawable.RECTANGLE, so the default shape is a rectangle. The zero colors
         * are fully transparent.
         */
        private int shape = 0;
        private int solidColor = 0;
        private int disabledFillColor = 0;
        private int pressedFillColor = 0;
        private int selectedFillColor = 0;
        private int focusedFillColor = 0;
        private int strokeWidth = 0;
        private int strokeColor = 0;
        private int disabledStrokeColor = 0;
        private int pressedStrokeColor = 0;
        private int selectedStrokeColor = 0;
        private int focusedStrokeColor = 0;
        private int cornerRadius = 0;

        private ShapeDrawableBuilder() {
        }

        /**
         * Passed straight to GradientDrawable.setShape, so the value should be one of that class's
         * shape constants.
         */
        public ShapeDrawableBuilder setShape(@ShapeType int shape) {
            this.shape = shape;
            return this;
        }

        /**
         * Every call copies the fill into each state that has no explicit fill, so an unflagged
         * state always carries the latest default fill. Example: setSolidColor(white) and
         * setPressedStrokeColor(red), in either order, give a pressed entry filled white with a
         * red border.
         */
        public ShapeDrawableBuilder setSolidColor(@ColorInt int solidColor) {
            this.solidColor = solidColor;
            if (!disabledFillSet) {
                this.disabledFillColor = solidColor;
            }
            if (!pressedFillSet) {
                this.pressedFillColor = solidColor;
            }
            if (!selectedFillSet) {
                this.selectedFillColor = solidColor;
            }
            if (!focusedFillSet) {
                this.focusedFillColor = solidColor;
            }
            return this;
        }

        public ShapeDrawableBuilder setDisabledFillColor(@ColorInt int disabledColor) {
            this.disabledFillColor = disabledColor;
            this.disabledFillSet = true;
            return this;
        }


        public ShapeDrawableBuilder setPressedFillColor(@ColorInt int pressedColor) {
            this.pressedFillColor = pressedColor;
            this.pressedFillSet = true;
            return this;
        }

        public ShapeDrawableBuilder setSelectedFillColor(@ColorInt int selectedColor) {
            this.selectedFillColor = selectedColor;
            this.selectedFillSet = true;
            return this;
        }

        public ShapeDrawableBuilder setFocusedFillColor(@ColorInt int focusedColor) {
            this.focusedFillColor = focusedColor;
            this.focusedFillSet = true;
            return this;
        }

        /**
         * Applied in pixels to the stroke of every entry, not per state.
         */
        public ShapeDrawableBuilder setStrokeWidth(@Dimension int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * Default border color. It is copied into each state stroke not set explicitly, the same
         * way setSolidColor handles fills.
         */
        public ShapeDrawableBuilder setStrokeColor(@ColorInt int strokeColor) {
            this.strokeColor = strokeColor;
            if (!disabledStrokeSet) {
                this.disabledStrokeColor = strokeColor;
            }
            if (!pressedStrokeSet) {
                this.pressedStrokeColor = strokeColor;
            }
            if (!selectedStrokeSet) {
                this.selectedStrokeColor = strokeColor;
            }
            if (!focusedStrokeSet) {
                this.focusedStrokeColor = strokeColor;
            }
            return this;

        }

        public ShapeDrawableBuilder setDisabledStrokeColor(@ColorInt int strokeColor) {
            this.disabledStrokeColor = strokeColor;
            this.disabledStrokeSet = true;
            return this;
        }

        public ShapeDrawableBuilder setPressedStrokeColor(@ColorInt int strokeColor) {
            this.pressedStrokeColor = strokeColor;
            this.pressedStrokeSet = true;
            return this;
        }

        public ShapeDrawableBuilder setSelectedStrokeColor(@ColorInt int strokeColor) {
            this.selectedStrokeColor = strokeColor;
            this.selectedStrokeSet = true;
            return this;
        }

        public ShapeDrawableBuilder setFocusedStrokeColor(@ColorInt int strokeColor) {
            this.focusedStrokeColor = strokeColor;
            this.focusedStrokeSet = true;
            return this;

        }

        /**
         * One radius shared by every entry, applied to all corners through
         * GradientDrawable.setCornerRadius.
         */
        public ShapeDrawableBuilder setCornerRadius(@Dimension int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Each emitted state gets a newly created GradientDrawable, so no two entries share one
         * instance. The default entry is built from solidColor and strokeColor and added after all
         * state entries.
         */
        public StateListDrawable build() {
            StateListDrawable drawable = new StateListDrawable();
            GradientDrawable pressedDrawable;
            GradientDrawable defaultDrawable;
            GradientDrawable disabledDrawable;
            GradientDrawable selectedDrawable;
            GradientDrawable focusedDrawable;
            // Either flag is enough. The other color of the pair comes from the default copied in
            // by setSolidColor or setStrokeColor, or stays 0 if that setter was never called.
            if (disabledFillSet || disabledStrokeSet) {
                disabledDrawable = createGradientDrawable(shape, cornerRadius, disabledFillColor, strokeWidth, disabledStrokeColor);
                drawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            }
            if (pressedFillSet || pressedStrokeSet) {
                pressedDrawable = createGradientDrawable(shape, cornerRadius, pressedFillColor, strokeWidth, pressedStrokeColor);
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (selectedFillSet || selectedStrokeSet) {
                selectedDrawable = createGradientDrawable(shape, cornerRadius, selectedFillColor, strokeWidth, selectedStrokeColor);
                drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            }
            if (focusedFillSet || focusedStrokeSet) {
                focusedDrawable = createGradientDrawable(shape, cornerRadius, focusedFillColor, strokeWidth, focusedStrokeColor);
                drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            }
            defaultDrawable = createGradientDrawable(shape, cornerRadius, solidColor, strokeWidth, strokeColor);
            drawable.addState(new int[]{}, defaultDrawable);
            return drawable;
        }

        /**
         * The parameters shadow the fields, so build alone decides which state's colors are passed
         * in.
         */
        private GradientDrawable createGradientDrawable(
                int shape,
                int cornerRadius,
                int solidColor,
                int strokeWidth,
                int strokeColor
        ) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            drawable.setStroke(strokeWidth, strokeColor);
            drawable.setCornerRadius(cornerRadius);
            drawable.setColor(solidColor);
            return drawable;
        }
    }
}
