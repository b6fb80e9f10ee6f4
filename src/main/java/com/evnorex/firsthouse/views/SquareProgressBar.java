/*
 * Stacks an image and a SquareProgressView in one frame, both filling it, and passes each call
 * straight through: setImage goes to the image, and setProgress, startLoading and stopLoading go
 * to the progress view.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An image framed by a SquareProgressView: the frame shows the pull progress, or runs round
 * while loading.
 */
public class SquareProgressBar extends FrameLayout {

    private final ImageView imageView;
    private final SquareProgressView progressView;

    public SquareProgressBar(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new SquareProgressView(context);
        // Added after the image, so FrameLayout draws the progress frame on top of it.
        addView(progressView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setProgress(float progress) {
        progressView.setProgress(progress);
    }

    public void startLoading() {
        progressView.startAnimation();
    }

    public void stopLoading() {
        progressView.stopAnimation();
    }
}
