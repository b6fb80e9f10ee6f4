/*
 * Top section of a news detail page: a title, a source and time line, an author panel with a
 * follow button, an optional ad image and the article body in a NewsContentView. Inflation hides
 * every optional part and puts the body into its loading state. Callers then reveal parts with
 * showNewsInfo, showAuthorInfo and setAdInfo, and start the body with loadContent or loadUrl2.
 * Clicks and the body's load-complete event go to one ClickCallback, and the follow state lives in
 * the button's tag. Downloaded body images are handed back to the page through its
 * replaceContentImage script function, while resume, pause and destroy pass page lifecycle on to
 * the WebView.
 */
package com.evnorex.firsthouse.views.NewsDetailWidgets;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.util.CircleTransformation;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.views.AdImageView;
import com.evnorex.firsthouse.views.SuperTextView;

import java.util.List;
import java.util.Locale;

public class NewsDetailHeaderView0 extends FrameLayout implements View.OnClickListener {
    private TextView titleView;
    private NewsContentView contentView;
    private TextView sourceTimeView;

    private RelativeLayout authorPanel;
    private ImageView avatarView;
    private ImageView typeIconView;
    private TextView nameView;
    private TextView timeView;
    private SuperTextView followButton;
    private AdImageView adView;

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void onAuthorClick();

        void onAdClick(NewsListAdEntity adEntity);

        void onFollowClick(boolean isFollowed);

        void onContentLoaded();
    }

    /**
     * Null until setCallback is called; while it is null, clicks and load completion are ignored.
     */
    private ClickCallback callback;

    public NewsDetailHeaderView0(@NonNull Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailHeaderView0(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.news_detail_header_view0, this, true);
        bindViews();
        bindListeners();
    }

    /**
     * Runs after inflation. Every optional part starts hidden and the follow tag starts as false,
     * so onClick always finds a Boolean. showLoading works here because the inflated content view
     * already has layout params.
     */
    private void bindViews() {
        titleView = findView(R.id.tv_newsTitle);
        sourceTimeView = findView(R.id.tv_newsSourceAndTime);
        authorPanel = findView(R.id.rl_authorPanel);
        avatarView = findView(R.id.iv_avatar);
        typeIconView = findView(R.id.iv_type);
        nameView = findView(R.id.tv_name);
        timeView = findView(R.id.tv_newsTime);
        followButton = findView(R.id.stv_follow);
        adView = findView(R.id.aiv);
        contentView = findView(R.id.news_content_view);
        titleView.setVisibility(GONE);
        sourceTimeView.setVisibility(GONE);
        authorPanel.setVisibility(GONE);
        adView.setVisibility(GONE);
        followButton.setTag(false);
        contentView.showLoading();
    }

    private void bindListeners() {
        authorPanel.setOnClickListener(this);
        followButton.setOnClickListener(this);
        adView.setOnClickListener(this);
        // Body load completion is forwarded as onContentLoaded.
        contentView.setOnLoadCompleteListener(new NewsContentView.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete() {
                if (callback != null)
                    callback.onContentLoaded();
            }
        });
        contentView.setOnLoadImageCompleteListener(new NewsContentView.OnLoadImageCompleteListener() {
            @Override
            public void onImageReady(String fileName, String path) {
                // Ask the page script to swap the image for the locally loaded file
                String call = "replaceimage" + fileName + "~" + path;
                // The call string is the literal prefix, the image URL, a tilde and the local
                // path. toJsString turns it into a quoted script literal, so quotes, slashes and
                // other punctuation in URLs and paths reach the script as plain characters.
                contentView.getWebView().loadUrl("javascript:replaceContentImage(" + toJsString(call) + ");");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a callback. The follow click reports the state before the click,
        // and the button doesn't toggle itself, so the caller must call updateFollowButton with
        // the new state. An ad click fires only when setAdInfo has stored an entity in the tag.
        if (callback != null)
            switch (view.getId()) {
                case R.id.rl_authorPanel:
                    callback.onAuthorClick();
                    break;
                case R.id.stv_follow:
                    callback.onFollowClick((Boolean) followButton.getTag());
                    break;
                case R.id.aiv:
                    Object adData = adView.getTag();
                    if (adData != null && adData instanceof NewsListAdEntity) {
                        callback.onAdClick((NewsListAdEntity) adData);
                    }
                    break;
            }
    }

    /**
     * Hides only the header parts; the body content view keeps its state.
     */
    public void hideAllViews() {
        titleView.setVisibility(GONE);
        sourceTimeView.setVisibility(GONE);
        authorPanel.setVisibility(GONE);
        adView.setVisibility(GONE);
    }

    /**
     * source must be non-null, and commas become spaces, so "A,B" reads "A B". If that leaves an
     * empty source, only the formatted time shows. The author panel is hidden, so this and
     * showAuthorInfo are alternatives.
     */
    public void showNewsInfo(String title, String source, String time) {
        source = source.replaceAll(",", " ");

        titleView.setVisibility(VISIBLE);
        sourceTimeView.setVisibility(VISIBLE);
        titleView.setText(title);
        sourceTimeView.setText(TextUtils.isEmpty(source) ? DateUtils2.toMinuteStringFromString(time)
                : (source + " " + DateUtils2.toMinuteStringFromString(time)));

        // timeView is filled with the fuzzy form of the same time whether or not it is visible.
        timeView.setText(DateUtils2.toFuzzyTimeFromString(time));
        authorPanel.setVisibility(GONE);
    }

    /**
     * Replaces the source line with the author panel. The avatar is cropped to a circle and shows
     * the default head icon while loading or on error. An empty vType hides the badge; "1" picks
     * the yellow badge and any other value the blue one.
     */
    public void showAuthorInfo(String avatarUrl, String name, String vType, boolean isFollowed) {
        sourceTimeView.setVisibility(GONE);
        authorPanel.setVisibility(VISIBLE);

        Glide.with(getContext()).load(avatarUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.details_icon_head).error(R.mipmap.details_icon_head).transform(new CircleTransformation(getContext())))
                .into(avatarView);
        nameView.setText(name);
        typeIconView.setVisibility(TextUtils.isEmpty(vType) ? GONE : VISIBLE);
        typeIconView.setImageResource("1".equals(vType) ? R.mipmap.hao_icon_v_yellow : R.mipmap.hao_icon_v_blue);

        updateFollowButton(isFollowed);
    }

    public void setFollBtnEnable(boolean isEnable) {
        followButton.setEnabled(isEnable);
    }

    /**
     * The tag holds the state that onClick reports. Text and colors are chosen from it, and the
     * pressed state uses one color for both fill and stroke.
     */
    public void updateFollowButton(boolean isFollowed) {
        followButton.setTag(isFollowed);
        followButton.setText(isFollowed ? "已关注" : "关注");

        int solidColor = ContextCompat.getColor(getContext(), isFollowed ? R.color.white : R.color.color_accent);
        int strokeColor = ContextCompat.getColor(getContext(), isFollowed ? R.color.bg_f4f4f4 : R.color.color_error);
        int strokeClick = ContextCompat.getColor(getContext(), isFollowed ? R.color.div_cccccc : R.color.color_accent);
        int textColor = ContextCompat.getColor(getContext(), isFollowed ? R.color.text_999999 : R.color.white);
        followButton.getConfig()
                .solidColor(solidColor).strokeColor(strokeColor)
                .pressedSolidColor(strokeClick).pressedStrokeColor(strokeClick)
                .textColor(textColor).pressedTextColor(textColor)
                .apply();
    }

    /**
     * Shows the ad only when the entity's first content URL is non-empty; otherwise visibility is
     * left as it was, so an ad shown earlier stays until hideAllViews.
     */
    public void setAdInfo(NewsListAdEntity adEntity) {
        List<String> adContentUrl = adEntity == null ? null : adEntity.getAdContentUrl();
        String adUrl = adContentUrl == null || adContentUrl.isEmpty() ? null : adContentUrl.get(0);
        if (adUrl != null && !adUrl.isEmpty()) {
            adView.setVisibility(VISIBLE);
            adView.setAdImageUrl(adUrl);
            adView.setTag(adEntity);
        }
    }

    /**
     * Levels 0–3 set the title size, the source-line size and the body text zoom; for example, 2
     * gives a 27.6sp title, a 13.8sp source line and 115% zoom. Any other value uses the level-0
     * text sizes but 100% zoom.
     */
    public void setNewsSize(int size) {
        float contentSize = (size == 0 ? 10.2F : (size == 1 ? 12F : (size == 2 ? 13.8F : (size == 3 ? 15.5F : 10.2F))));
        float titleSize = (size == 0 ? 20.4F : (size == 1 ? 24F : (size == 2 ? 27.6F : (size == 3 ? 31.2F : 20.4F))));

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        sourceTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        WebView webView = contentView.getWebView();
        if (null != webView) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setTextZoom(size == 0 ? 85 : (size == 1 ? 100 : (size == 2 ? 115 : (size == 3 ? 130 : 100))));
        }
    }

    public void loadContent(String content) {
        contentView.loadContent(content);
    }

    public void loadUrl2(String webUrl) {
        contentView.loadUrl(webUrl);
    }

    public void setNeedFindImage(boolean needFindImage) {
        contentView.setNeedFindImage(needFindImage);
    }

    public void resumeWebView() {
        WebView webView = contentView.getWebView();
        if (null != webView) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    /**
     * WebView's pauseTimers is process-wide, so it pauses JavaScript timers in every WebView of
     * the app, not only this one; resumeWebView reverses both steps.
     */
    public void pauseWebView() {
        WebView webView = contentView.getWebView();
        if (null != webView) {
            webView.pauseTimers();
            webView.onPause();
        }
    }

    /**
     * Cancels image downloads first so no later callback injects script into the destroyed page,
     * then stops, clears and destroys the WebView; the content view can't load again after this.
     */
    public void destroyWebView() {
        contentView.releaseSubscriptions();
        WebView webView = contentView.getWebView();
        if (null != webView) {
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroyDrawingCache();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Unchecked cast to the assigned type; an id whose view has another type fails with
     * ClassCastException at the assignment.
     */
    private <V extends View> V findView(@IdRes int id) {
        return (V) findViewById(id);
    }

    public NewsContentView getNewsContentView() {
        return contentView;
    }
}
