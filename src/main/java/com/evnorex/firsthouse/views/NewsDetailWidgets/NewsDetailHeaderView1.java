/*
 * Header view for a news detail list holding an ad image, keyword chips, a like button and two
 * share icons. The constructor inflates the layout, finds the views and hides the ad, the keywords
 * and the whole view. showDelayed shows the view again, and setAdInfo and setKeywords reveal their
 * parts only when given data. Clicks are forwarded to HeaderCallback. The like count lives both as
 * text and as an Integer tag on the count view, and the tag is what a like click increments.
 */
package com.evnorex.firsthouse.views.NewsDetailWidgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.views.AdImageView;
import com.evnorex.firsthouse.views.SuperTextView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * <p/>
 * <p>描述：新闻详情header1<br>
 */
public class NewsDetailHeaderView1 extends FrameLayout implements View.OnClickListener {
    private HeaderCallback callback;
    private AdImageView adImage;
    private FlowLayout keywordsLayout;
    private FrameLayout likeLayout;
    private ImageView likeIcon;
    private TextView likeCountView;
    private ImageView wechatShareIcon;
    private ImageView pyqShareIcon;

    public NewsDetailHeaderView1(@NonNull Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailHeaderView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this frame makes the inflated layout its child, so findViewById below can
        // find its views.
        LayoutInflater.from(context).inflate(R.layout.news_detail_header_view1, this, true);

        initViews();
        bindClickListeners();
    }

    public void setCallback(HeaderCallback callback) {
        this.callback = callback;
    }

    private void initViews() {
        adImage = findView(R.id.aiv);
        keywordsLayout = findView(R.id.ll_keyWords);
        likeLayout = findView(R.id.fl_like);
        likeIcon = findView(R.id.iv_likeIcon);
        likeCountView = findView(R.id.tv_likeCount);
        wechatShareIcon = findView(R.id.iv_weChatShare);
        pyqShareIcon = findView(R.id.iv_pyqShare);

        keywordsLayout.setVisibility(GONE);
        adImage.setVisibility(GONE);
        // The whole header stays hidden until showDelayed runs.
        setVisibility(GONE);
        // The tag holds the numeric like count, so a like click can increment it without parsing
        // the text.
        likeCountView.setTag(0);
    }

    private void bindClickListeners() {
        adImage.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        wechatShareIcon.setOnClickListener(this);
        pyqShareIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no callback set, every click is ignored, including the like animation and count
        // change.
        if (callback == null) return;
        switch (v.getId()) {
            case R.id.aiv:
                // setAdInfo stores the ad entity as the image's tag. Until then the tag is unset
                // and the click does nothing.
                Object tag = adImage.getTag();
                if (tag != null && tag instanceof NewsListAdEntity) {
                    callback.onAdClick((NewsListAdEntity) tag);
                }
                break;
            case R.id.iv_weChatShare:
                callback.onWeChatShare();
                break;
            case R.id.iv_pyqShare:
                callback.onPyqShare();
                break;
            case R.id.fl_like:
                // Grows the icon from 1.0 to 1.3 times around its own centre over 200ms, using a
                // linear interpolator.
                Animation likeAni = new ScaleAnimation(1.0f, 1.3f,
                        1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                likeAni.setInterpolator(new LinearInterpolator());
                likeAni.setDuration(200);
                likeIcon.startAnimation(likeAni);

                int lastCount = 0;
                Object likeCountTag = likeCountView.getTag();
                // With a tag of 12 the view shows "13" and the tag becomes 13. A missing or
                // non-Integer tag leaves the count unchanged.
                if (likeCountTag != null && likeCountTag instanceof Integer) {
                    lastCount = (int) likeCountTag;
                    setLikeCount(lastCount + 1);
                }

                // Dimming the icon and disabling its layout lets a header accept only one like.
                // Only a new view re-enables it.
                likeIcon.setAlpha(0.7f);
                likeLayout.setEnabled(false);

                callback.onLike(likeIcon);
                break;
        }
    }

    /**
     * Becomes visible 50ms after the call, on the view's message queue.
     */
    public void showDelayed() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
            }
        }, 50);
    }

    public void setAdInfo(NewsListAdEntity adEntity) {
        List<String> contentUrls = adEntity == null ? null : adEntity.getAdContentUrl();
        String imageUrl = contentUrls == null || contentUrls.isEmpty()
                ? null : contentUrls.get(0);
        // Without a usable first URL the ad keeps its current visibility, which starts as hidden.
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        adImage.setVisibility(VISIBLE);
        adImage.setAdImageUrl(imageUrl);
        adImage.setTag(adEntity);
    }

    public void setKeywords(List<String> keywords) {
        if (keywords == null || keywords.isEmpty()) {
            keywordsLayout.setVisibility(GONE);
            return;
        }
        keywordsLayout.setVisibility(VISIBLE);
        // Chips from an earlier call are removed so calling again replaces the list instead of
        // adding to it.
        keywordsLayout.removeAllViews();
        // Both are 4dp in pixels, e.g. 8px at density 2. The horizontal value also sets the corner
        // radius and the chip padding of 8dp by 4dp.
        int horizontalPadding = (int) dpToPx(4);
        int verticalPadding = (int) dpToPx(4);
        int solidColor = Color.rgb(0xfa, 0xfa, 0xfa),
                pressedSolidColor = Color.rgb(0xf0, 0xf0, 0xf0),
                width = 1,
                textColor = Color.rgb(0x66, 0x66, 0x66),
                strokeColor = Color.rgb(0x66, 0x66, 0x66),
                disabledStrokeColor = Color.rgb(0xcc, 0xcc, 0xcc),
                disabledTextColor = Color.rgb(0xcc, 0xcc, 0xcc);
        for (final String keyword : keywords) {
            SuperTextView btn = new SuperTextView(getContext());
            btn.getConfig().solidColor(solidColor).pressedSolidColor(pressedSolidColor)
                    .cornerRadius(horizontalPadding).textColor(textColor).strokeColor(strokeColor)
                    .strokeWidth(width).disabledStrokeColor(disabledStrokeColor)
                    .disabledTextColor(disabledTextColor).apply();
            btn.setText(keyword);
            btn.setPadding(horizontalPadding * 2, horizontalPadding, horizontalPadding * 2, horizontalPadding);
            btn.setGravity(Gravity.CENTER);
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onKeywordClick(keyword);
                    }
                }
            });

            keywordsLayout.addView(btn);
            // Margins are set after addView because the layout params exist only once FlowLayout
            // assigns them. The cast needs those params to be MarginLayoutParams.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) btn.getLayoutParams();
            lp.rightMargin = horizontalPadding;
            lp.bottomMargin = verticalPadding;
        }
    }

    /**
     * The text is shown as given, but the tag gets its integer value. Input that does not parse,
     * such as "1.2k" or null, stores 0, so the next like shows 1.
     */
    public void setLikeCount(String likeCount) {
        likeCountView.setText(likeCount);
        int value = 0;
        try {
            value = Integer.valueOf(likeCount);
        } catch (Exception e) {
            // not a number: the count stays 0
        }
        likeCountView.setTag(value);
    }

    public void setLikeCount(int likeCount) {
        setLikeCount(String.valueOf(likeCount));
    }

    private <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }

    /**
     * Converts density-independent pixels to pixels using the current display metrics.
     */
    private float dpToPx(int dp) {
        Resources resources = getContext().getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
        return px;
    }

    /**
     * Implemented by the host screen to act on header clicks. onLike receives the icon after its
     * animation has started.
     */
    public interface HeaderCallback {
        void onAdClick(NewsListAdEntity adEntity);

        void onWeChatShare();

        void onPyqShare();

        void onLike(ImageView likeIcon);

        void onKeywordClick(String keyword);
    }
}
