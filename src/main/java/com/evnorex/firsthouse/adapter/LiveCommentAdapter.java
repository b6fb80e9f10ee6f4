/*
 * Binds live-broadcast comments into item_live_comment rows: a circular avatar loaded by Glide,
 * the commenter's name, a fuzzy comment time and the text. The adapter is created without a data
 * list.
 */
package com.evnorex.firsthouse.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.LiveCommentListEntity;
import com.evnorex.firsthouse.util.CircleTransformation;
import com.evnorex.firsthouse.util.DateUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 直播评论数据列表适配器
 */

public class LiveCommentAdapter extends BaseQuickAdapter<LiveCommentListEntity.LiveComment, BaseViewHolder> {

    public LiveCommentAdapter() {
        super(R.layout.item_live_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentListEntity.LiveComment entity) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        // The default head icon serves both while loading and on failure, dontAnimate skips the
        // transition, and CircleTransformation crops the avatar into a circle.
        com.bumptech.glide.Glide.with(mContext)
                .load(entity.getCommenterHeader())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.details_icon_head)
                        .error(R.mipmap.details_icon_head)
                        .dontAnimate()
                        .transform(new CircleTransformation(mContext)))
                .into(avatar);
        helper.setText(R.id.tv_name, entity.getCommenterName());
        // The comment time is shown as fuzzy relative text rather than the raw value.
        helper.setText(R.id.tv_time, DateUtils2.toFuzzyTimeFromString(entity.getCommentTime()));
        helper.setText(R.id.tv_content, entity.getCommentContent());
    }
}
