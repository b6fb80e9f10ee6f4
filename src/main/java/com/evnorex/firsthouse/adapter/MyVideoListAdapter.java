/*
 * Binds the user's video list rows, which come in two kinds. A local video still being uploaded
 * has an empty video id and a LocalMedia; its row shows the cover from the file path and an upload
 * panel driven by the row's UploadInfo. A video already on the server hides that panel, loads the
 * cover URL and shows a colored review result. Each bind first resets shared visibility and color
 * so a recycled row does not keep the previous item's state.
 */
package com.evnorex.firsthouse.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.MyVideoListEntity;
import com.evnorex.firsthouse.views.NumberProgressBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okserver.upload.UploadInfo;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class MyVideoListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MyVideoListEntity.PageListEntity, com.chad.library.adapter.base.BaseViewHolder> {

    public MyVideoListAdapter() {
        super(R.layout.list_item_my_video);
    }

    @Override
    public com.chad.library.adapter.base.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, MyVideoListEntity.PageListEntity data) {
        helper.setText(R.id.tv_video_title,data.getVideoTitle());

        // Hidden by default; only the review-failed branch shows it, filled with the remarks.
        helper.setGone(R.id.tv_video_explain,false);
        TextView tvTime = helper.getView(R.id.tv_video_time);
        //视频时间
        String videoTime = data.getVideoTime();
        if (TextUtils.isEmpty(videoTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            // The stored time must be a whole-number string, or parseInt throws
            // NumberFormatException.
            tvTime.setText(CommonUtil.stringForTime(Integer.parseInt(videoTime)));
        }

        TextView tv_video_status = helper.getView(R.id.tv_video_status);
        // Reset to gray on each bind because the failed and approved branches recolor it.
        tv_video_status.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
        NumberProgressBar progressBar =  helper.getView(R.id.pbProgress);

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.placehold_fisthouse);
        ImageView iv_cover = helper.getView(R.id.iv_cover);

        //本地视频
        if (TextUtils.isEmpty(data.getVideoId()) && data.getLocalMedia()!=null) {
            LocalMedia localMedia = data.getLocalMedia();
            com.bumptech.glide.Glide.with(mContext)
                    .load(localMedia.getPath())
                    .apply(options)
                    .into(iv_cover);

            UploadInfo info = data.getUploadInfo();
            // Made visible first, then hidden again by state 0 and by the branch with no upload
            // info.
            progressBar.setVisibility(View.VISIBLE);
            if(info != null) {
                // State codes map to texts: 0 tap to start upload, 1 waiting, 2 uploading (the
                // only state that shows speed and size), 3 upload succeeded, 4 upload failed with
                // tap to retry, shown in red.
                if (info.getState() == 0) {
                    helper.setGone(R.id.tv_netSpeed,false);
                    helper.setGone(R.id.tv_downloadSize,false);
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    tv_video_status.setText("点击开始上传");
                } else if (info.getState() == 4) {
                    tv_video_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_fc0000));
                    tv_video_status.setText("上传失败，点击重传");//上传失败，点击重传
                } else if (info.getState() == 1) {
                    tv_video_status.setText("等待中");
                } else if (info.getState() == 3) {
                    tv_video_status.setText("上传成功");
                } else if (info.getState() == 2) {
                    helper.setGone(R.id.tv_netSpeed,true);
                    helper.setGone(R.id.tv_downloadSize,true);
                    tv_video_status.setText("上传中");
                }
                // The progress fraction is scaled to 0–10000 for finer steps, e.g. 0.4237 becomes
                // 4237.
                progressBar.setMax(10000);
                progressBar.setProgress((int) (info.getProgress() * 10000));
                // Shows uploaded size over total size, each formatted by Android's Formatter, e.g.
                // "1.20 MB/5.00 MB".
                String downloadSize = String.format("%s/%s", Formatter.formatFileSize(mContext, info.getUploadLength())
                        , Formatter.formatFileSize(mContext, info.getTotalLength()));
                helper.setText(R.id.tv_downloadSize,downloadSize);
                // Speed is the formatted byte count followed by "/S", e.g. "300 KB/S".
                String netSpeed = String.format("%s/S", Formatter.formatFileSize(mContext, info.getNetworkSpeed()));
                helper.setText(R.id.tv_netSpeed,netSpeed);
            }else {
                tv_video_status.setText("点击开始上传");
                helper.setGone(R.id.tv_netSpeed,false);
                helper.setGone(R.id.tv_downloadSize,false);
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        } else { //网络视频
            progressBar.setVisibility(View.GONE);
            helper.setGone(R.id.tv_netSpeed,false);
            helper.setGone(R.id.tv_downloadSize,false);

            com.bumptech.glide.Glide.with(mContext)
                    .load(data.getVideoImg())
                    .apply(options)
                    .into(iv_cover);
           // Review status "0" is under review in the default gray, "1" is approved in green, and
           // "2" is failed in red with the remarks shown below.
           switch (data.getVideoStatus()){
               case "0": //正在审核中
                   tv_video_status.setText("视频正在审核中");
                   break;
               case "1":
                    //审核通过
                   tv_video_status.setText("审核通过");
                   tv_video_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_46c800));
                   break;
               case "2":
                    //审核失败－显示失败原因
                   tv_video_status.setText("审核失败");
                   tv_video_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_fc0000));
                   helper.setGone(R.id.tv_video_explain,true);
                   helper.setText(R.id.tv_video_explain,data.getRemarks());
                   break;
           }
        }
    }
}
