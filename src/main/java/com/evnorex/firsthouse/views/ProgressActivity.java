/*
 * Keeps one lazily built state panel alongside the children inflated from XML and toggles between
 * them. showContent hides the panel and shows every other child. Each loading, empty or error call
 * goes through showState, which hides the content, fills the panel's progress bar, image, title,
 * description and button for that state and brings the panel to the front. The public overloads
 * differ only in the defaults they pass and in whether the top padding comes from topOffset.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnorex.firsthouse.R;

/**
 * A page's state layout, despite the name a View: its children from XML are the content, and it
 * switches between content, loading, empty and error. The state view is built in code and sits
 * topOffset (or the padding given to a call) below the top.
 */
public class ProgressActivity extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    /**
     * Read only by isLoading, which is true from a loading call until the next show call.
     */
    private int state = STATE_CONTENT;
    private int topOffset;

    /**
     * Null until the first non-content state is shown; ensureStateView then creates it with its
     * five children.
     */
    private LinearLayout stateView;
    private ProgressBar progressBar;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateDescription;
    private Button stateButton;

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Affects only later show calls that take no padding argument.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public void showContent() {
        state = STATE_CONTENT;
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
        // Every other child becomes VISIBLE, including any that were GONE before a state was
        // shown; earlier visibilities are not restored.
        setContentVisible(true);
    }

    public void showLoading() {
        showLoading(topOffset);
    }

    public void showLoading(int topPadding) {
        showState(STATE_LOADING, topPadding, null, null, null, null, null);
    }

    public void showEmpty() {
        showEmpty(topOffset);
    }

    public void showEmpty(int topPadding) {
        // Among the empty overloads only this one takes a padding, and the drawable variants
        // always use topOffset.
        showState(STATE_EMPTY, topPadding, defaultDrawable(R.mipmap.empty_search), "暂无数据", null, null, null);
    }

    public void showEmpty(String title) {
        showEmpty(defaultDrawable(R.mipmap.empty_search), title);
    }

    public void showEmpty(Drawable drawable, String title) {
        showEmpty(drawable, title, null);
    }

    public void showEmpty(Drawable drawable, String title, String description) {
        showEmpty(drawable, title, description, null, null);
    }

    public void showEmpty(Drawable drawable, String title, String description, String buttonText, OnClickListener listener) {
        showState(STATE_EMPTY, topOffset, drawable, title, description, buttonText, listener);
    }

    public void showError(OnClickListener listener) {
        showError(topOffset, listener);
    }

    public void showError(int topPadding, OnClickListener listener) {
        // Error states wire the listener both to the retry button and, in showState, to the whole
        // panel.
        showState(STATE_ERROR, topPadding, defaultDrawable(R.mipmap.empty_wifi_black), "网络不给力", null, "重新加载", listener);
    }

    public void showError(Drawable drawable, OnClickListener listener) {
        showState(STATE_ERROR, topOffset, drawable, "网络不给力", null, "重新加载", listener);
    }

    private Drawable defaultDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    private void showState(int newState, int topPadding, Drawable drawable, String title, String description,
                           String buttonText, OnClickListener listener) {
        state = newState;
        ensureStateView();
        setContentVisible(false);
        stateView.setPadding(0, topPadding, 0, 0);
        // A positive padding pins the panel's contents to the top below that padding, and zero
        // centres them both ways: showLoading(120) starts 120 px down, while showLoading(0) sits
        // in the middle.
        stateView.setGravity(topPadding > 0 ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER);
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        stateImage.setVisibility(drawable != null ? VISIBLE : GONE);
        // A null drawable also clears any image left from a previous state.
        stateImage.setImageDrawable(drawable);
        setText(stateTitle, title);
        setText(stateDescription, description);
        setText(stateButton, buttonText);
        stateButton.setOnClickListener(listener);
        // A tap anywhere on the panel retries only in the error state; other states clear any
        // earlier panel listener.
        stateView.setOnClickListener(newState == STATE_ERROR ? listener : null);
        // The panel is clickable in every state it is shown in, so it consumes taps even when no
        // listener is set.
        stateView.setClickable(newState != STATE_CONTENT);
        stateView.setVisibility(VISIBLE);
        // Keeps the panel above any children added after it.
        stateView.bringToFront();
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view, so an unset description or button takes no space.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The panel is skipped so that hiding or showing the content never touches it.
            if (child != stateView) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    private void ensureStateView() {
        if (stateView != null) {
            return;
        }
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(context);
        stateImage = new ImageView(context);
        stateTitle = new TextView(context);
        stateTitle.setGravity(Gravity.CENTER);
        stateTitle.setTextColor(ContextCompat.getColor(context, R.color.text_333333));
        stateDescription = new TextView(context);
        stateDescription.setGravity(Gravity.CENTER);
        stateDescription.setTextColor(ContextCompat.getColor(context, R.color.text_999999));
        stateButton = new Button(context);
        // One LayoutParams object is shared by all five children, each centred horizontally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        stateView.addView(progressBar, params);
        stateView.addView(stateImage, params);
        stateView.addView(stateTitle, params);
        stateView.addView(stateDescription, params);
        stateView.addView(stateButton, params);
        // Added last and filling the layout, so the panel overlays the content.
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
