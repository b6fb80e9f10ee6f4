/*
 * Animator evaluator that moves a float from start to end, passing beyond the end before settling
 * on it.
 */
package com.evnorex.firsthouse.util;

import android.animation.TypeEvaluator;

/**
 * Overshoot interpolation
 */
public class OvershootEvaluator implements TypeEvaluator {

    private final float overshoot = 1.70158f;
    float fraction = 0;

    public OvershootEvaluator() {
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Float) startValue, (Float) endValue);
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public Float interpolate(float input, Float startValue, Float endValue) {
        // The fraction field scales t and d equally and cancels out. It must be set to a non-zero
        // value first, or 0/0 yields NaN.
        return easeOut(input * fraction, startValue, endValue - startValue, fraction);
    }

    public Float easeOut(float t, float b, float c, float d) {
        float s = overshoot;
        t = t / d - 1.0f;
        // t runs from -1 to 0. Input 0 gives b and input 1 gives b + c, while input 0.5 already
        // gives b + 1.0877c, past the end.
        return c * (t * t * ((s + 1) * t + s) + 1) + b;
    }
}
