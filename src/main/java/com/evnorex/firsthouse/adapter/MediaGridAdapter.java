/*
 * Shows chosen photos, videos and audio in a grid, followed by an add tile while fewer than
 * maxCount items are present. getItemCount and isAddPosition together decide where that tile sits,
 * and bindItem draws either the tile or a media cell from the same layout. The delete button
 * removes the entry from the shared list and sends the change notifications that keep the add tile
 * in step. Taps on the tile go to AddClickListener, and taps on cells go to the optional
 * ItemClickListener.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaGridAdapter extends RecyclerView.Adapter {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_MEDIA = 2;

    private Context context;
    private LayoutInflater inflater;
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Defaults to 9; once the list holds this many items, the add tile is dropped.
     */
    private int maxCount = 9;
    private AddClickListener addListener;

    public MediaGridAdapter(Context context, AddClickListener addListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addListener = addListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Keeps the caller's list object itself, so deletions here change that list; nothing is
     * redrawn until the caller sends a notification.
     */
    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 9: 4 items give 5 rows with the add tile at position 4, while 9
        // items give 9 rows and no tile.
        return mediaList.size() < maxCount ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position mediaList.size() can be the add tile, and that position exists only while
        // the list is below maxCount.
        return isAddPosition(position) ? TYPE_ADD : TYPE_MEDIA;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout deleteLayout;
        TextView duration;

        public MediaViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del);
            duration = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MediaViewHolder) holder, position);
    }

    public MediaViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout; bindItem decides how each cell looks.
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new MediaViewHolder(view);
    }

    private boolean isAddPosition(int position) {
        return position == mediaList.size();
    }

    public void bindItem(final MediaViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.mipmap.upimg_icon_add);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addListener.onAddClick();
                }
            });
            // INVISIBLE keeps the delete area's space in the layout, unlike GONE.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because earlier deletions may have
                    // shifted this row since it was bound.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        mediaList.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // A full list had no add tile; it comes back after the last item.
                        if (mediaList.size() == maxCount - 1) {
                            notifyItemInserted(mediaList.size());
                        }
                        // Rebinds the rows from the removed index onward, so each one is redrawn
                        // for its new position.
                        notifyItemRangeChanged(adapterPosition, mediaList.size());
                        DebugUtil.i("delete position:", adapterPosition + "--->remove after:" + mediaList.size());
                    }
                }
            });

            LocalMedia media = mediaList.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // Path choice: an image that is cut but not compressed uses the cut path, any
            // compressed image uses the compress path, and everything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The duration label shows only when isPictureType returns 2, and the audio branch
            // below forces it visible.
            holder.duration.setVisibility(pictureType == 2
                    ? View.VISIBLE : View.GONE);
            // Audio gets the audio drawable beside the duration; every other type gets the video
            // icon.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.duration.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.duration, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.duration, drawable, 0);
            }
            holder.duration.setText(DateUtils.timeParse(duration));
            // Audio shows a fixed placeholder; other media load through Glide with center crop, a
            // color placeholder and full disk caching.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.image.setImageResource(R.drawable.audio_placeholder);
            } else {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.color.bg_f4f4f4).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                com.bumptech.glide.Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.image);
            }

            //itemview点击事件
            if (itemClickListener != null) {
                // The listener is attached only during binding, so setItemClickListener must be
                // called before rows are bound for cells to respond to taps.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int adapterPosition = holder.getAdapterPosition();
                        itemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    /**
     * item点击监听接口
     *
     */
    public interface ItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * 添加点击监听
     */
    public interface AddClickListener {
        void onAddClick();
    }

    /**
     * 设置item内view点击监听
     *
     * @param listener
     */
    protected ItemClickListener itemClickListener;
    /**
     * Stores the listener for later bindings; rows already on screen pick it up only when they are
     * rebound.
     */
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }


}
