package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The JS bridge web view that tells a listener when a loaded page has first been drawn with
 * content, so the views around it can be laid out against its real height.
 */
public class SupportScrollEventWebView extends BridgeWebView {

    private OnRenderListener onRenderListener;
    private boolean rendered;

    public SupportScrollEventWebView(Context context) {
        super(context);
    }

    public SupportScrollEventWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportScrollEventWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRenderListener(OnRenderListener listener) {
        this.onRenderListener = listener;
    }

    @Override
    public void loadUrl(String url) {
        rendered = false;
        super.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        rendered = false;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!rendered && getContentHeight() > 0) {
            rendered = true;
            if (onRenderListener != null) {
                onRenderListener.onRender();
            }
        }
    }

    public interface OnRenderListener {
        void onRender();
    }
}
