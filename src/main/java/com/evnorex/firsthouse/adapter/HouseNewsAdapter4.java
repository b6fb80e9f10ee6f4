/*
 * Binds each HouseSpecialEntity into a list_item_house_news row: the title coloured by read state,
 * the source, a fuzzy creation time and a thumbnail sized to one third of the usable screen width.
 * BaseQuickAdapter calls convert once for each bound row. The adapter starts with an empty
 * ArrayList, so rows appear only after data is supplied later.
 */
package com.evnorex.firsthouse.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.entity.HouseSpecialEntity;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 专题文章列表数据适配器
 */

public class HouseNewsAdapter4 extends BaseQuickAdapter<HouseSpecialEntity, BaseViewHolder> {

    private String tag;
    private int type;

    public HouseNewsAdapter4(int type, String tag) {
        super(R.layout.list_item_house_news, new ArrayList<HouseSpecialEntity>());
        this.tag = tag;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseSpecialEntity entity) {
        // Three thumbnails share the screen width left after 36dp of margins; for example, with
        // screenWidth 1080 and dp2px returning 108, each image is (1080 - 108) / 3 = 324 px wide.
        int imgWidth = (SeeHouseApplication.screenWidth - DensityUtil.dp2px(mContext, 36.0F)) / 3;
        // The height is about two thirds of the width, which gives roughly a 3:2 image; 324 px
        // wide gives 215.99..., which the int cast below truncates to 215.
        double imgHeight = imgWidth * 0.66666;

        // Read items use the lighter 999999 colour and unread ones the darker 333333, so visited
        // articles stand out.
        helper.setTextColor(R.id.tv_name, entity.isRead() ? ContextCompat.getColor(mContext, R.color.text_999999) : ContextCompat.getColor(mContext, R.color.text_333333));
        helper.setText(R.id.tv_name, entity.getTitle());
        // The source view is shown only when the source text is neither null nor empty.
        helper.setText(R.id.tv_source, entity.getSource()).setGone(R.id.tv_source, !TextUtils.isEmpty(entity.getSource()));
        helper.setText(R.id.tv_time, DateUtils2.toFuzzyTimeFromString(entity.getCreateTime()));
        // The ad label is hidden in every row of this list.
        helper.setGone(R.id.tv_ad, false);
        ImageView imageView = helper.getView(R.id.iv_pic);
        // The cast requires iv_pic to sit directly inside a RelativeLayout in the row layout; any
        // other parent type throws here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = (int) imgHeight;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.load(imageView, entity.getHeadImgUrl());
    }
}
