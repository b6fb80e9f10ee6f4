/*
 * Header above the comment list, pairing a latest-comment title with a NewsEmptyCommentView. The
 * three show methods choose among loading, empty and title-only displays. A tap on the empty view
 * reaches CommentCallback.onEmptyClick when a callback is set.
 */
package com.evnorex.firsthouse.views.NewsDetailWidgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evnorex.firsthouse.R;

/**
 * <p/>
 * <p>描述：新闻更多header3<br>
 */
public class NewsDetailHeaderView3 extends FrameLayout implements View.OnClickListener {
    private CommentCallback callback;
    private FrameLayout latestCommentLayout;
    private NewsEmptyCommentView emptyCommentView;

    public NewsDetailHeaderView3(@NonNull Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailHeaderView3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.news_detail_header_view3, this, true);
        initViews();
        bindListeners();
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    private void initViews() {
        latestCommentLayout = findView(R.id.fl_latestCommentHeader);
        emptyCommentView = findView(R.id.comment_empty_view);

        // Both start hidden, so nothing shows until one of the show methods is called.
        latestCommentLayout.setVisibility(GONE);
        emptyCommentView.setVisibility(GONE);
    }

    private void bindListeners() {
        // Forwards the empty view's tap, reading the callback at tap time so a later setCallback
        // still takes effect.
        emptyCommentView.setOnClickEmptyListener(new NewsEmptyCommentView.OnClickEmptyListener() {
            @Override
            public void onEmptyClick() {
                if (callback != null) callback.onEmptyClick();
            }
        });
    }

    /**
     * Registered as the click listener type but reacts to no click.
     */
    @Override
    public void onClick(View v) {}


    /**
     * Shows the title and the loading state of the empty view.
     */
    public void showLoading() {
        latestCommentLayout.setVisibility(VISIBLE);
        emptyCommentView.setVisibility(VISIBLE);
        emptyCommentView.showLoading();
    }

    public void showEmpty() {
        latestCommentLayout.setVisibility(VISIBLE);
        emptyCommentView.setVisibility(VISIBLE);
        emptyCommentView.showEmpty();

    }

    /**
     * Used when comments exist: the title stays and the loading or empty view is hidden.
     */
    public void showHeaderOnly() {
        latestCommentLayout.setVisibility(VISIBLE);
        emptyCommentView.setVisibility(GONE);
    }


    private <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }

    public interface CommentCallback {
        void onEmptyClick();
    }
}
