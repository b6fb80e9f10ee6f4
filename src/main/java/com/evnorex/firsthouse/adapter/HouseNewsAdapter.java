/*
 * Binds related-video rows that can also hold ads. The show type picks between an ad style, built
 * from the ad info's first content image and title, and a video style, built from the first listed
 * image, the news title, the duration and the view count.
 */
package com.evnorex.firsthouse.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

/**
 * 相关视频适配器
 */

public class HouseNewsAdapter extends BaseQuickAdapter<HouseNewsEntity, BaseViewHolder> {

    public HouseNewsAdapter() {
        super(R.layout.item_related_video, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, HouseNewsEntity item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        TextView tv_play = helper.getView(R.id.tv_playCount);
        // Show types "14" and "15" take the ad branch. The constant sits on the left of equals, so
        // a null show type falls through to the video branch.
        if ("14".equals(item.getNewsShowType()) || "15".equals(item.getNewsShowType())) {
            List<String> contentUrl = item.getAdInfo().getAdContentUrl();
            // An empty url list loads an empty string rather than calling get(0) on an empty list.
            ImageLoader.load(imageView, contentUrl.isEmpty() ? "" : contentUrl.get(0));
            // setGone with false hides the length view in ad rows, and its text is also cleared.
            helper
                    .setText(R.id.tv_content, item.getAdInfo().getAdTitle())
                    .setGone(R.id.tv_videoLength, false)
                    .setText(R.id.tv_videoLength, "");
            tv_play.setText("广告");
            tv_play.setBackgroundResource(R.drawable.label_news_bg_ad_text);
            tv_play.setTextColor(ContextCompat.getColor(mContext, R.color.color_2a90d7));
            // Padding is in pixels. The video branch resets it to zero, along with the label
            // background and color, because row views are recycled between ad and video items.
            tv_play.setPadding(8, 1, 8, 1);

        } else {
            ImageLoader.load(imageView, item.getImgList().isEmpty() ? "" : item.getImgList().get(0));
            // Integer.parseInt throws NumberFormatException if the video time is not a decimal
            // integer.
            helper
                    .setText(R.id.tv_content, item.getNewsTitle())
                    .setGone(R.id.tv_videoLength, true)
                    .setText(R.id.tv_videoLength, CommonUtil.stringForTime(Integer.parseInt(item.getVideoInfo().getVideoTime())));
            tv_play.setText(String.format("%s次播放", item.getVideoInfo().getVideoViews()));
            tv_play.setBackgroundResource(R.color.white);
            tv_play.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
            tv_play.setPadding(0, 0, 0, 0);
        }





    }


}
