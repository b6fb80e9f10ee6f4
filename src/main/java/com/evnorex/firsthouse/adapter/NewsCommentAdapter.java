/*
 * Shows news comments with avatar, name, fuzzy time, like count and text, each with a nested list
 * of replies beneath it. Clicks on the like count and the reply button, and long clicks on the
 * comment text, go through BaseQuickAdapter's child listeners. Long clicks on a reply go to the
 * CommentActionListener instead. getItemId derives ids from comment ids, so data rows keep ids
 * tied to their comment rather than their position.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.NewsCommentListEntity;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.FullyLinearLayoutManager;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsCommentAdapter extends BaseQuickAdapter<NewsCommentListEntity.NewsComment, BaseViewHolder> {

    /**
     * Read only when a reply is long-clicked, so it can be set after binding.
     */
    private CommentActionListener commentListener;

    public NewsCommentAdapter() {
        super(R.layout.list_item_house_news_comment);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // Positions include header rows, so the header count is subtracted first.
        int index = position - getHeaderLayoutCount();
        // Data rows use the hash of the comment id, and other rows get -2 - position. For example,
        // with one header, position 0 maps to index -1 and id -2, and position 1 maps to the first
        // comment's hash.
        return index >= 0 && index < getData().size() ? getData().get(index).getCommentId().hashCode() : -2 - position;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsCommentListEntity.NewsComment item) {
        final ImageView ivHead = helper.getView(R.id.iv_head_pic);
        ImageLoader.loadHead(ivHead, item.getCommenterHeader());

        helper.setText(R.id.tv_username, item.getCommenterName())
                .setText(R.id.tv_time, DateUtils2.toFuzzyTimeFromString(item.getCommentTime()))
                .setText(R.id.tv_likeCount, item.getCommentAgree())
                .setText(R.id.tv_comment_info, item.getCommentContent())
                .setGone(R.id.rv_replies, item.getReplyList() != null && !item.getReplyList().isEmpty())
                .addOnClickListener(R.id.tv_likeCount)
                .addOnClickListener(R.id.tv_comment_reply)
                .addOnLongClickListener(R.id.tv_comment_info);

        final TextView likeView = helper.getView(R.id.tv_likeCount);
        // An agreed comment shows the liked icon and its like count is made unclickable; otherwise
        // it shows the plain icon and stays clickable.
        if (item.isAgreed()) {
            likeView.setClickable(false);
            likeView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.details_icon_liked), null, null, null);
        } else {
            likeView.setClickable(true);
            likeView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.details_icon_like), null, null, null);
        }

        // replies
        final RecyclerView rvReplies = helper.getView(R.id.rv_replies);
        // Replies are rebuilt on every bind, since the row may be recycled from another comment.
        setupReplies(rvReplies, item.getReplyList());
    }

    private void setupReplies (RecyclerView rv, List<NewsCommentListEntity.NewsComment> replies) {
        // Nested scrolling is turned off so that scroll gestures go to the outer list.
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new FullyLinearLayoutManager(mContext));
        // With no replies the adapter is cleared, so a recycled row drops the previous comment's
        // replies.
        if (replies == null || replies.isEmpty()) {
            rv.setAdapter(null);
            return;
        }

        final ReplyAdapter replyAdapter = new ReplyAdapter(mContext, replies);
        replyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns false, leaving the long click unhandled, when no listener is set.
                return commentListener != null &&
                        commentListener.onCommentLongClick(view, replyAdapter.getItem(position));
            }
        });
        rv.setAdapter(replyAdapter);
    }

    /**
     * Static, so it holds no reference to the outer adapter; the highlight color is resolved once
     * per instance.
     */
    private static class ReplyAdapter extends BaseQuickAdapter<NewsCommentListEntity.NewsComment, BaseViewHolder> {
        private int replyColor;

        ReplyAdapter(Context context, List<NewsCommentListEntity.NewsComment> replies) {
            super(R.layout.list_item_house_news_comment_reply, replies);
            replyColor = ContextCompat.getColor(context, R.color.bg_2a90d7);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsCommentListEntity.NewsComment item) {
            // The reply is written as name, full-width colon, then text, so "A" and "ok" give
            // "A：ok", with "A：" passed to highlightMatches as the part to color.
            String self = item.getCommenterName() + "：";
            String content = self + item.getCommentContent();
            CharSequence replyInfo = StringUtils2.highlightMatches(replyColor, content, self);
            helper.setText(R.id.tv_reply_info, replyInfo);
        }
    }

    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    public interface CommentActionListener {
        boolean onCommentLongClick(View view, NewsCommentListEntity.NewsComment comment);
    }
}
