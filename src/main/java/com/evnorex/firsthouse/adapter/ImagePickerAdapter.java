/*
 * Feeds a picker grid with local images, optionally preceded by a camera cell at position 0, and
 * tracks which images are selected. setImages replaces the data and clears the selection, while
 * toggleSelection and selectImages edit it; each change calls notifyDataSetChanged so getView
 * rebinds the cells. Positions map to images shifted by one when the camera cell is shown.
 * ImageViewHolder draws the checkmark and mask from the selection list and loads each file with
 * Glide at a square size.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 批量选择图片网格(文件夹グリッド)视图适配器
 */

public class ImagePickerAdapter extends BaseAdapter {
    /**
     * Pixel side of each square thumbnail: the screen width divided by the constructor's imageSize
     * argument; for example, 1080 / 3 = 360 px.
     */
    final int imageSize;
    private Context context;
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;
    private boolean showCamera = true;
    private boolean showCheckmark = true;
    private LayoutInflater inflater;
    private List<Image> images = new ArrayList<>();  //it's all images
    private List<Image> selectedImages = new ArrayList<>();  //it's selected images

    public ImagePickerAdapter(Context context, boolean showCamera, int imageSize) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
        this.imageSize = SeeHouseApplication.screenWidth / imageSize;
    }

    /**
     * 显示选择指示器
     *
     * @param show true显示
     */
    public void setShowCheckmark(boolean show) {
        showCheckmark = show;
    }

    /**
     * 根据文件夹下发现的图片重建视图及附加的拍照项以允许拍摄
     *
     * @param show true显示
     */
    public void setShowCamera(boolean show) {
        // Returns early when the flag is unchanged, which avoids a needless redraw.
        if (showCamera == show) {
            return;
        }

        showCamera = show;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * 触发选择/取消选择的事件响应
     */
    public void toggleSelection(Image image) {
        // contains and remove rely on Image.equals; tapping an already selected image deselects
        // it.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }

        notifyDataSetChanged();
    }

    /**
     * 恢复被选择的图片
     *
     * @param imagePaths 被保存的值
     */
    public void selectImages(ArrayList<String> imagePaths) {
        // Paths with no matching image in the current list are skipped. Call this after setImages,
        // which also clears the selection.
        for (String s : imagePaths) {
            Image image = findImage(s);
            if (image != null)
                selectedImages.add(image);
        }

        // The grid redraws only if the selection is non-empty afterwards.
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * 找到图片
     *
     * @param path 完整路径
     * @return image
     */
    private Image findImage(String path) {
        // With no images loaded, no path can match.
        if (images == null || images.size() <= 0) {
            return null;
        }

        for (Image image : images) {
            // Paths that differ only in letter case match the same image.
            if (image.path.equalsIgnoreCase(path)) {
                return image;
            }
        }

        return null;
    }

    /**
     * 设置数据集
     *
     * @param images images
     */
    public void setImages(List<Image> images) {
        // Any previous selection is dropped whenever the data set changes.
        selectedImages.clear();
        if (images != null && images.size() > 0) {
            // A non-empty list is kept by reference rather than copied; a null or empty argument
            // clears the current list instead.
            this.images = images;
        } else {
            this.images.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 with the camera shown is the camera type, so the two view types never
        // share recycled views.
        return (showCamera && position == 0) ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public int getCount() {
        // The camera cell adds one to the count: 10 images give 11 cells.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    public Image getImage(int position) {
        if (showCamera) {
            // Position 0 yields null for the camera cell; position 3 maps to images.get(2).
            return position == 0 ? null : images.get(position - 1);
        } else {
            return images.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isShowCamera() && position == 0) { // 首项为相机条目
            // The camera cell is inflated afresh on each call instead of reusing convertView.
            convertView = inflater.inflate(R.layout.list_item_camera, parent, false);
        } else {  //图片处理
            ImageViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_image, parent, false);
                holder = new ImageViewHolder(convertView);
            } else {
                // Separate view types ensure that a recycled view here is an image cell carrying
                // the holder its constructor stored as the tag.
                holder = (ImageViewHolder) convertView.getTag();
            }
            if (holder != null) holder.bind(getImage(position));
        }

        return convertView;
    }

    /**
     * Inner class, so bind can read the adapter's selection list, showCheckmark, context and
     * imageSize.
     */
    class ImageViewHolder {
        ImageView imageView;
        ImageView checkmark;
        View mask;

        ImageViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.image);
            checkmark = (ImageView) view.findViewById(R.id.checkmark);
            mask = view.findViewById(R.id.mask);
            // Storing the holder as the view's tag lets getView reuse it when the view is
            // recycled.
            view.setTag(this);

        }

        void bind(Image image) {
            // Null comes from the camera position; nothing is drawn then.
            if (image == null) return;

            if (showCheckmark) {
                checkmark.setVisibility(View.VISIBLE);
                // Selected images get the ok check and the dim mask; others get the empty check
                // with the mask hidden.
                if (selectedImages.contains(image)) {
                    checkmark.setImageResource(R.mipmap.entrust_icon_step_ok);
                    mask.setVisibility(View.VISIBLE);
                } else {
                    checkmark.setImageResource(R.mipmap.entrust_icon_step_no);
                    mask.setVisibility(View.GONE);
                }
            } else {
                checkmark.setVisibility(View.GONE);
            }

            File imgFile = new File(image.path);
            // A missing file shows the error icon without a load request. An existing file is
            // decoded by Glide into an imageSize square with centre crop, showing the placeholder
            // meanwhile.
            if (imgFile.exists()) {

                Glide.with(context)
                        .load(imgFile)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.placehold_fisthouse)
                                .override(imageSize, imageSize)
                                .centerCrop())
                        .into(imageView);

            } else {
                imageView.setImageResource(R.mipmap.empty_icon_error);
            }
        }
    }
}
