/*
 * Holds a loading view and an empty-comments view stacked in one frame and switches between them.
 * showLoading and showEmpty show this view and exactly one child. Taps on the empty view reach the
 * OnClickEmptyListener.
 */
package com.evnorex.firsthouse.views.NewsDetailWidgets;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;

/**
 * <p/>
 * <p>描述：新闻更多评论空视图<br>
 */
public class NewsEmptyCommentView extends FrameLayout {
    private View emptyView, loadingView;
    private OnClickEmptyListener clickListener;

    public NewsEmptyCommentView(@NonNull Context context) {
        this(context, null);
    }

    public NewsEmptyCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsEmptyCommentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent, so each child takes the FrameLayout's default params from
        // addView, not its layout file's root params.
        loadingView = View.inflate(context, R.layout.empty_layout_news_comment_loading, null);
        emptyView = View.inflate(context, R.layout.empty_layout_news_comment, null);
        // The listener is read at tap time, so it can be set after construction. The loading view
        // has no click handling.
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onEmptyClick();
                }
            }
        });

        // Both children are visible until showLoading or showEmpty is called.
        addView(loadingView);
        addView(emptyView);
    }

    public void setOnClickEmptyListener(OnClickEmptyListener listener) {
        this.clickListener = listener;
    }

    /**
     * Requires the empty layout to contain iv_emptyIcon. setEmptyText likewise needs tv_emptyText.
     */
    public void setEmptyImageResource(@DrawableRes int resId) {
        ImageView img = (ImageView) emptyView.findViewById(R.id.iv_emptyIcon);
        img.setImageResource(resId);
    }

    public void setEmptyText(CharSequence emptyText) {
        TextView view = (TextView) emptyView.findViewById(R.id.tv_emptyText);
        view.setText(emptyText);
    }

    /**
     * Also makes this frame visible, so a parent that hid it does not need to show it first.
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public interface OnClickEmptyListener {
        void onEmptyClick();
    }
}
