/*
 * Wraps Glide so callers can load an image into an ImageView in one call. The options cover a
 * placeholder, a circle crop, rounded corners or a blur. Each method starts a separate request
 * tied to the view's context.
 */
package com.evnorex.firsthouse.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evnorex.firsthouse.R;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {
    /**
     * Uses the app's default placeholder.
     */
    public static void load(ImageView imageView, String uriStr) {
        loadWithPlaceholder(imageView, uriStr, R.mipmap.placehold_fisthouse);
    }

    /**
     * The same drawable is shown while loading and after a failed load.
     */
    public static void loadWithPlaceholder(ImageView imageView, String uriStr, int placeholder) {
        Glide.with(imageView.getContext())
                .load(uriStr)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Boxing to Integer makes Glide treat the value as a drawable resource id.
     */
    public static void loadResource(ImageView imageView, int res) {
        Glide.with(imageView.getContext())
                .load(Integer.valueOf(res))
                .into(imageView);
    }

    public static void loadFile(ImageView imageView, File file) {
        Glide.with(imageView.getContext())
                .load(file)
                .into(imageView);
    }

    /**
     * Shows a circular head image, with the default head as placeholder and error image.
     */
    public static void loadHead(ImageView imageView, String uriStr) {
        loadCircle(imageView, uriStr, R.mipmap.chat_user_head_default);
    }

    /**
     * Cuts the image to a centred circle through CircleTransformation.
     */
    public static void loadCircle(ImageView imageView, String uriStr, int placeholder) {
        Glide.with(imageView.getContext())
                .load(uriStr)
                .apply(new RequestOptions().transform(new CircleTransformation(imageView.getContext())).placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadRounded(ImageView imageView, String uriStr, int dp) {
        loadRoundedWithPlaceholder(imageView, uriStr, dp, R.mipmap.placehold_fisthouse);
    }

    /**
     * Converts dp to pixels and rounds to the nearest integer. For example, 5 dp at density 1.5
     * gives (int)(7.5 + 0.5) = 8 px.
     */
    public static void loadRoundedWithPlaceholder(ImageView imageView, String uriStr, int dp, int placeholder) {
        Glide.with(imageView.getContext())
                .load(uriStr)
                .apply(new RequestOptions().transform(new RoundedCorners((int) (dp * imageView.getResources().getDisplayMetrics().density + 0.5f))).placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Uses a blur radius of 25 and a sampling of 3. No placeholder or error image is set.
     */
    public static void loadBlurredDefault(ImageView imageView, String uriStr) {
        loadBlurred(imageView, uriStr, 25, 3);
    }

    /**
     * sampling is passed through to BlurTransformation together with the radius.
     */
    public static void loadBlurred(ImageView imageView, String uriStr, int radius, int sampling) {
        Glide.with(imageView.getContext())
                .load(uriStr)
                .apply(new RequestOptions().transform(new BlurTransformation(radius, sampling)))
                .into(imageView);
    }
}
