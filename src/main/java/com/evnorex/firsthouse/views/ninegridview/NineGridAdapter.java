/*
 * Base adapter that supplies NineGridView with its image list and cell views. The grid reads
 * getImageInfos when the adapter is set, calls createImageView once for each new cell, and routes
 * each cell tap to onItemClick with the tapped index.
 */
package com.evnorex.firsthouse.views.ninegridview;

import android.content.Context;
import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.ImageInfo;

import java.io.Serializable;
import java.util.List;

public abstract class NineGridAdapter implements Serializable {

    protected Context context;
    private List<ImageInfo> imageInfos;


    public NineGridAdapter(Context context, List<ImageInfo> imageInfos) {
        this.context = context;
        this.imageInfos = imageInfos;

    }

    /**
     * Does nothing by default; subclasses override it to react to a tap on the cell at index.
     */
    protected void onItemClick(Context context, NineGridView view, int index, List<ImageInfo> imageInfo) {
    }

    protected ImageView createImageView(Context context) {
        NineGridViewWrapper imageView = new NineGridViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell starts with the bg_color drawable until something sets another image on it.
        imageView.setImageResource(R.drawable.bg_color);
        return imageView;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public void setImageInfos(List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }


}
