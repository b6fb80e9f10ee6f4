/*
 * Nine-grid adapter with no tap behaviour that creates plain centre-cropped ImageViews instead of
 * wrapper cells. As a result, the grid's "+n" overflow mask is never drawn on its cells.
 */
package com.evnorex.firsthouse.views.ninegridview;

import android.content.Context;
import android.widget.ImageView;

import com.evnorex.firsthouse.entity.ImageInfo;

import java.util.List;

public class SimpleNineGridAdapter extends NineGridAdapter {

    public SimpleNineGridAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

}
