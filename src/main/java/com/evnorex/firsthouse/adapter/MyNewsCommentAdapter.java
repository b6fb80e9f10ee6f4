/*
 * Binds the user's comments on news items. The avatar and user name come from the logged-in user
 * in AppSettings and are the same on every row. The news thumbnail, time to the minute, like
 * count, comment, reply and news title come from each item, and the like count gets a like icon to
 * its left.
 */
package com.evnorex.firsthouse.adapter;

import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.MyNewsCommentListEntity;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的资讯评论
 */
public class MyNewsCommentAdapter extends BaseQuickAdapter<MyNewsCommentListEntity.PageListEntity, BaseViewHolder> {

    /**
     * Built on the first bind and kept for every later bind.
     */
    AppSettings appSettings;
    /**
     * Only the row layout is given; rows arrive through the base adapter.
     */
    public MyNewsCommentAdapter() {
        super(R.layout.list_item_my_house_news_comment);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Delegates straight to the base class with no change.
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNewsCommentListEntity.PageListEntity item) {
        // Treasure.get needs a Context, and mContext is used here.
        if (appSettings == null) {
            appSettings = Treasure.get(mContext, AppSettings.class);
        }
        // A stored login entity is required here; its head picture and, below, its name fill every
        // row.
        ImageLoader.loadHead((ImageView) helper.getView(R.id.iv_head_pic),appSettings.getLoginEntity().getUser_head());
        ImageLoader.load((ImageView) helper.getView(R.id.iv_news_pic),item.getNewsThumb());
        // The like count is set as text, and the like icon is attached to its left after this
        // chain.
        helper.setText(R.id.tv_username,appSettings.getLoginEntity().getUser_name())
                .setText(R.id.tv_time, DateUtils2.toMinuteStringFromString(item.getCreateTime()))
                .setText(R.id.tv_likeCount,item.getNewsCommentZan())
                .setText(R.id.tv_comment_info,item.getNewsComment())
                .setText(R.id.tv_comment_reply,item.getNewsCommentReply())
                .setText(R.id.tv_news_title,item.getNewsTitle());
        ((TextView) helper.getView(R.id.tv_likeCount)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.mipmap.details_icon_like),null,null,null);
    }
}
