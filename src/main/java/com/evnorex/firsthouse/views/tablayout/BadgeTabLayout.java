/*
 * Shows a horizontally scrolling row of text tabs bound to a ViewPager, with a sliding indicator
 * bar and optional per-tab badges. setupWithViewPager fills a horizontal LinearLayout with one
 * TabTextView per adapter page and registers a page-change listener. That listener feeds
 * selectedPosition and positionOffset into the text-style blending, the scroll position and the
 * indicator drawn in onDraw. Each TabTextView draws its own badge in its onDraw, reading
 * badgeCounts and the badge fields and sharing the outer badgePaint. Setters change these fields
 * and then re-pad, restyle or invalidate the children so the next draw picks up the change.
 */
package com.evnorex.firsthouse.views.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BadgeTabLayout extends HorizontalScrollView {
    /**
     * Values for tabGravity; initViews and setTabGravity map START and CENTER to the matching
     * FrameLayout gravity, and any other value to Gravity.END.
     */
    public static final int TAB_GRAVITY_START = 0;
    public static final int TAB_GRAVITY_CENTER = 1;
    public static final int TAB_GRAVITY_END = 2;

    /**
     * Values for indicatorPosition; they choose which edge the indicator is drawn on and which
     * side of each tab gets indicatorHeight of padding.
     */
    public static final int INDICATOR_POSITION_BOTTOM = 0;
    public static final int INDICATOR_POSITION_TOP = 1;

    /**
     * Raw pixels, not dp: added to the badge radius and to each side of the pill badge.
     */
    private static final int DEFAULT_BADGE_PADDING = 4;
    /**
     * Floor that setMaxBadgeCount applies; the value read from XML in the constructor is not
     * clamped.
     */
    private static final int MIN_MAX_BADGE_COUNT = 9;

    /**
     * Marker annotations kept in source only, used on the tabGravity and indicatorPosition fields.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private @interface IndicatorPositionMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private @interface TabGravity {
    }

    private LinearLayout tabContainer;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Badge count per tab index; positions never set read back as 0, which draws no badge.
     */
    private SparseIntArray badgeCounts;

    private Paint indicatorPaint;
    private Paint badgePaint;

    /**
     * Reused by TabTextView.onDraw so that measuring and drawing a badge allocates no new rects
     * each frame.
     */
    private Rect badgeTextBounds = new Rect();
    private RectF badgeRect = new RectF();

    private int tabTextColor;
    private int selectedTabTextColor;
    private int tabTextSize;
    private int selectedTabTextSize;

    private int tabPadding;

    private int indicatorColor;
    private int indicatorHeight;

    private int badgeColor;
    private int badgeTextColor;
    private int badgeTextSize;
    private boolean badgeEnable;
    private boolean showBadgeCount;
    private int maxBadgeCount;

    @TabGravity
    private int tabGravity;
    @IndicatorPositionMode
    private int indicatorPosition;

    /**
     * Index of the tab the indicator starts from; onPageScrolled overwrites it with the page at
     * the left of the current scroll.
     */
    private int selectedPosition;

    /**
     * Fraction in [0, 1) of the way from selectedPosition toward the next tab, as reported by
     * ViewPager.
     */
    private float positionOffset;

    public BadgeTabLayout(Context context) {
        this(context, null);
    }

    public BadgeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position 0 to 14, so this order must match the attribute order in
        // R.styleable.BadgeTabLayout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeTabLayout);

        tabTextColor = typedArray.getColor(0, Color.parseColor("#333333"));
        selectedTabTextColor = typedArray.getColor(1, Color.parseColor("#F54343"));
        tabTextSize = typedArray.getDimensionPixelSize(2, (int) spToPx(14));
        // The selected text size falls back to the already-resolved normal size, so by default
        // only the color changes on selection.
        selectedTabTextSize = typedArray.getDimensionPixelSize(3, tabTextSize);

        tabPadding = typedArray.getDimensionPixelSize(4, (int) dpToPx(15));

        // The indicator color falls back to the selected text color resolved just above, so these
        // two reads must keep this order.
        indicatorColor = typedArray.getColor(5, selectedTabTextColor);
        indicatorHeight = typedArray.getDimensionPixelSize(6, (int) dpToPx(2));

        badgeColor = typedArray.getColor(7, Color.RED);
        badgeTextColor = typedArray.getColor(8, Color.WHITE);
        badgeTextSize = typedArray.getDimensionPixelSize(9, (int) spToPx(7));
        badgeEnable = typedArray.getBoolean(10, false);
        showBadgeCount = typedArray.getBoolean(11, false);
        maxBadgeCount = typedArray.getInt(12, 99);

        tabGravity = typedArray.getInt(13, TAB_GRAVITY_START);
        indicatorPosition = typedArray.getInt(14, INDICATOR_POSITION_BOTTOM);

        typedArray.recycle();

        initViews(context);
    }

    private void initViews(Context context) {
        // Not clipping to padding lets the indicator and the tabs draw into this view's padding
        // area.
        setClipToPadding(false);
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer);
        // HorizontalScrollView is a FrameLayout, so addView gives the container
        // FrameLayout.LayoutParams; setting gravity before the first layout needs no requestLayout
        // here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabContainer.getLayoutParams();
        layoutParams.gravity = tabGravity == TAB_GRAVITY_START ? Gravity.START
                : tabGravity == TAB_GRAVITY_CENTER ? Gravity.CENTER
                : Gravity.END;

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);

        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setStyle(Paint.Style.FILL);
        // Center alignment makes the x passed to drawText the middle of the badge text, so it
        // lines up with the badge center.
        badgePaint.setTextAlign(Paint.Align.CENTER);
        badgePaint.setTextSize(badgeTextSize);

        badgeCounts = new SparseIntArray();
    }

    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        // Old tabs are dropped so that calling this again rebuilds the row from the adapter's
        // current pages.
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter yields zero tabs; the indicator is then skipped in onDraw.
        int pageCount = adapter == null ? 0 : adapter.getCount();

        for (int i = 0; i < pageCount; i++) {
            final TabTextView tab = createTabView(getContext(), viewPager.getCurrentItem() == i);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up when clicked rather than captured from the loop, so
                    // it follows the tab's current place in the container.
                    viewPager.setCurrentItem(tabContainer.indexOfChild(tab));
                }
            });
            tabContainer.addView(tab);
        }
        // Resets the indicator to rest exactly on the pager's current page before any scroll
        // events arrive.
        selectedPosition = viewPager.getCurrentItem();
        positionOffset = 0;
        invalidate();
        // The single listener instance is reused: it is removed from this pager first so that
        // repeated setup does not register it twice.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        } else {
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Styles are blended and the row scrolled with the new arguments before the
                    // fields are stored, then invalidate redraws the indicator from those fields.
                    updateTabTextStyles(position, positionOffset);
                    scrollTo(computeScrollXForPosition(position, positionOffset), 0);
                    selectedPosition = position;
                    BadgeTabLayout.this.positionOffset = positionOffset;
                    invalidate();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Once scrolling settles, every tab is set to its exact final color and size,
                    // clearing any partly blended tab that the last scroll frames left behind.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        int childCount = tabContainer.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            TabTextView tv = (TabTextView) tabContainer.getChildAt(i);
                            tv.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == selectedPosition ? selectedTabTextSize : tabTextSize);
                        }
                    }
                }
            };
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Scrolls so the selected tab's center sits at the middle of this view, moving toward the next
     * tab's center as the offset grows. Example: left 200, width 100, next width 140, view width
     * 360 give 200+50-180 = 70; at offset 0.5 the added 0.5*0.5*240 = 60 gives 130, and at offset
     * 1 it gives 190, the next tab's centered value. HorizontalScrollView.scrollTo clamps the
     * result to the valid range.
     */
    private int computeScrollXForPosition(int position, float positionOffset) {
        View selectedView = tabContainer.getChildAt(position);
        View nextView = position + 1 < tabContainer.getChildCount() ? tabContainer.getChildAt(position + 1) : null;
        int selectedWidth = selectedView != null ? selectedView.getWidth() : 0;
        int nextWidth = nextView != null ? nextView.getWidth() : 0;
        int scrollBase = selectedView != null ? selectedView.getLeft() : 0;
        int scrollOffset = (int) (0.5f * positionOffset * (selectedWidth + nextWidth));
        int scrollX = scrollBase + selectedWidth / 2 - getWidth() / 2;
        // In right-to-left layouts the offset is subtracted so the row scrolls the other way.
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR ?
                scrollX + scrollOffset : scrollX - scrollOffset;
    }

    /**
     * Blends the indicator width between the two tabs' text-area widths. Example: content widths
     * 40 and 80 at offset 0.5 give 40 + 0.5*40 = 60; a missing next tab counts as width 0.
     */
    private float getIndicatorWidthForPosition(int position, float positionOffset) {
        int childCount = tabContainer.getChildCount();
        TabTextView selectedView = position < childCount ? (TabTextView) tabContainer.getChildAt(position) : null;
        TabTextView nextView = position + 1 < childCount ? (TabTextView) tabContainer.getChildAt(position + 1) : null;
        float selectedWidth = selectedView != null ? selectedView.getContentWidth() : 0;
        float nextWidth = nextView != null ? nextView.getContentWidth() : 0;
        return selectedWidth + positionOffset * (nextWidth - selectedWidth);
    }

    /**
     * The tab being left fades from the selected style toward the normal one while the next tab
     * does the reverse, both driven by the same offset.
     */
    private void updateTabTextStyles(int position, float positionOffset) {
        int childCount = tabContainer.getChildCount();
        TabTextView selectedView = position < childCount ? (TabTextView) tabContainer.getChildAt(position) : null;
        TabTextView nextView = position + 1 < childCount ? (TabTextView) tabContainer.getChildAt(position + 1) : null;
        //更新标签字体大小
        if (selectedView != null) {
            selectedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lerp(selectedTabTextSize, tabTextSize, positionOffset));
            selectedView.setTextColor(blendColors(selectedTabTextColor, tabTextColor, positionOffset));
        }
        //更新下一个标签字体大小
        if (nextView != null) {
            nextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lerp(tabTextSize, selectedTabTextSize, positionOffset));
            nextView.setTextColor(blendColors(tabTextColor, selectedTabTextColor, positionOffset));
        }
    }

    private TabTextView createTabView(Context context, boolean isSelected) {
        TabTextView textView = new TabTextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textView.setGravity(Gravity.CENTER);
        // The indicator's own edge gets indicatorHeight of padding, so the text is centered in the
        // space the bar leaves free.
        textView.setPadding(tabPadding, indicatorPosition == INDICATOR_POSITION_TOP ? indicatorHeight : 0, tabPadding, indicatorPosition == INDICATOR_POSITION_BOTTOM ? indicatorHeight : 0);
        textView.setTextColor(isSelected ? selectedTabTextColor : tabTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected ? selectedTabTextSize : tabTextSize);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * 计算混合颜色的变化
     */
    private int blendColors(int color1, int color2, float ratio) {
        // Interpolates each ARGB channel separately; ratio 0 returns color1 and ratio 1 returns
        // color2. Example: red channel 0x33 (51) toward 0xF5 (245) at 0.5 gives 51 +
        // (int)(194*0.5) = 148; the 0xff masks undo the sign extension of the shift.
        int a = color1 >> 24 & 0xff;
        int r = color1 >> 16 & 0xff;
        int g = color1 >> 8 & 0xff;
        int b = color1 & 0xff;
        return (a + (int) (((color2 >> 24 & 0xff) - a) * ratio)) << 24
                | (r + (int) (((color2 >> 16 & 0xff) - r) * ratio)) << 16
                | (g + (int) (((color2 >> 8 & 0xff) - g) * ratio)) << 8
                | (b + (int) (((color2 & 0xff) - b) * ratio));
    }

    /**
     * Linear interpolation; ratio 0 gives start and ratio 1 gives end, used here for text sizes in
     * pixels.
     */
    private float lerp(float start, float end, float ratio) {
        return start + ratio * (end - start);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tabContainer.getChildCount() > 0) {
            // Sums the widths of all tabs before the selected one to find its left edge in the
            // scroll content's coordinates.
            int left = tabContainer.getLeft();
            for (int i = 0; i < selectedPosition; i++) {
                left += tabContainer.getChildAt(i).getWidth();
            }
            TabTextView selectedView = (TabTextView) tabContainer.getChildAt(selectedPosition);
            left += selectedView.getContentStart();
            // contentWidth plus both paddings equals the whole tab width, so the bar slides by one
            // tab width as the offset goes to 1. Example: tab width 100, padding 30, offset 0.5:
            // start = tab left + 30 + 50; at offset 1 it lands on the next tab's left + 30.
            float startX = left + (selectedView.getContentWidth() + tabPadding * 2) * positionOffset;
            // Bottom placement sits the bar just above the bottom padding; top placement puts it
            // right at the top padding.
            float startY = indicatorPosition == INDICATOR_POSITION_BOTTOM ?
                    getHeight() - getPaddingBottom() - indicatorHeight : getPaddingTop();
            float endX = startX + getIndicatorWidthForPosition(selectedPosition, positionOffset);
            float endY = startY + indicatorHeight;
            canvas.drawRect(startX, startY, endX, endY, indicatorPaint);
        }
    }

    /**
     * The count is stored even when no tab exists yet at that position, so it shows once a
     * matching tab is created; setupWithViewPager does not clear stored counts.
     */
    public void setBadgeCount(int position, int count) {
        badgeCounts.put(position, count);
        if (position < tabContainer.getChildCount()) {
            tabContainer.getChildAt(position).invalidate();
        }
    }

    public int getTabTextColor() {
        return tabTextColor;
    }

    /**
     * Only unselected tabs take the new color at once; the selected tab keeps
     * selectedTabTextColor.
     */
    public void setTabTextColor(@ColorInt int tabTextColor) {
        this.tabTextColor = tabTextColor;
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TabTextView tv = (TabTextView) tabContainer.getChildAt(i);
            tv.setTextColor(i == selectedPosition ? selectedTabTextColor : this.tabTextColor);
        }
    }

    public int getSelectedTabTextColor() {
        return selectedTabTextColor;
    }

    /**
     * Only the tab at selectedPosition is repainted; others take the new color when the next
     * scroll or idle pass restyles them.
     */
    public void setSelectedTabTextColor(@ColorInt int selectedTabTextColor) {
        this.selectedTabTextColor = selectedTabTextColor;
        if (selectedPosition < tabContainer.getChildCount()) {
            ((TabTextView) tabContainer.getChildAt(selectedPosition)).setTextColor(this.selectedTabTextColor);
        }
    }

    public int getTabTextSize() {
        return tabTextSize;
    }

    /**
     * Takes sp and stores pixels, so getTabTextSize returns the pixel value rather than the number
     * passed here.
     */
    public void setTabTextSize(int tabTextSize) {
        this.tabTextSize = (int) spToPx(tabTextSize);
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TabTextView tv = (TabTextView) tabContainer.getChildAt(i);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == selectedPosition ? selectedTabTextSize : this.tabTextSize);
        }
    }

    public int getSelectedTabTextSize() {
        return selectedTabTextSize;
    }

    /**
     * Takes sp and stores pixels; only the selected tab is resized now.
     */
    public void setSelectedTabTextSize(int selectedTabTextSize) {
        this.selectedTabTextSize = (int) spToPx(selectedTabTextSize);
        if (selectedPosition < tabContainer.getChildCount()) {
            ((TabTextView) tabContainer.getChildAt(selectedPosition)).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.selectedTabTextSize);
        }
    }

    public int getTabPadding() {
        return tabPadding;
    }

    /**
     * Takes dp; every tab is re-padded and the outer view invalidated because the indicator
     * position depends on the padding.
     */
    public void setTabPadding(int tabPadding) {
        this.tabPadding = (int) dpToPx(tabPadding);
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TabTextView tv = (TabTextView) tabContainer.getChildAt(i);
            tv.setPadding(this.tabPadding, indicatorPosition == INDICATOR_POSITION_TOP ? indicatorHeight : 0, this.tabPadding, indicatorPosition == INDICATOR_POSITION_BOTTOM ? indicatorHeight : 0);
        }
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(@ColorInt int indicatorColor) {
        this.indicatorColor = indicatorColor;
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    /**
     * Takes dp; tabs are re-padded on the indicator side so the text stays clear of the taller or
     * shorter bar.
     */
    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = (int) dpToPx(indicatorHeight);
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TabTextView tv = (TabTextView) tabContainer.getChildAt(i);
            tv.setPadding(tabPadding, indicatorPosition == INDICATOR_POSITION_TOP ? this.indicatorHeight : 0, tabPadding, indicatorPosition == INDICATOR_POSITION_BOTTOM ? this.indicatorHeight : 0);
        }
        invalidate();
    }

    public int getBadgeColor() {
        return badgeColor;
    }

    /**
     * Badges are painted by each TabTextView from these fields at draw time, so invalidating the
     * children is enough to apply the change.
     */
    public void setBadgeColor(@ColorInt int badgeColor) {
        this.badgeColor = badgeColor;
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            tabContainer.getChildAt(i).invalidate();
        }
    }

    public int getBadgeTextColor() {
        return badgeTextColor;
    }

    public void setBadgeTextColor(@ColorInt int badgeTextColor) {
        this.badgeTextColor = badgeTextColor;
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            tabContainer.getChildAt(i).invalidate();
        }
    }

    public int getBadgeTextSize() {
        return badgeTextSize;
    }

    /**
     * Takes sp; the shared badgePaint is updated here because the badge bounds and text are
     * measured with it.
     */
    public void setBadgeTextSize(int badgeTextSize) {
        this.badgeTextSize = (int) spToPx(badgeTextSize);
        badgePaint.setTextSize(this.badgeTextSize);
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            tabContainer.getChildAt(i).invalidate();
        }
    }

    public boolean isBadgeEnable() {
        return badgeEnable;
    }

    public void setBadgeEnable(boolean badgeEnable) {
        this.badgeEnable = badgeEnable;
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            tabContainer.getChildAt(i).invalidate();
        }
    }

    public boolean isShowBadgeCount() {
        return showBadgeCount;
    }

    public void setShowBadgeCount(boolean showBadgeCount) {
        this.showBadgeCount = showBadgeCount;
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            tabContainer.getChildAt(i).invalidate();
        }
    }

    public int getMaxBadgeCount() {
        return maxBadgeCount;
    }

    public void setMaxBadgeCount(int maxBadgeCount) {
        // Example: passing 5 stores 9, so an overflowing count reads "9+".
        this.maxBadgeCount = Math.max(maxBadgeCount, MIN_MAX_BADGE_COUNT);
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            tabContainer.getChildAt(i).invalidate();
        }
    }

    public int getTabAlign() {
        return tabGravity;
    }

    /**
     * requestLayout is needed because the container is already laid out and gravity only affects
     * the next layout pass.
     */
    public void setTabGravity(int tabGravity) {
        this.tabGravity = tabGravity;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabContainer.getLayoutParams();
        layoutParams.gravity = this.tabGravity == TAB_GRAVITY_START ? Gravity.START
                : this.tabGravity == TAB_GRAVITY_CENTER ? Gravity.CENTER
                : Gravity.END;
        tabContainer.requestLayout();
    }

    public int getIndicatorPosition() {
        return indicatorPosition;
    }

    /**
     * Moves the reserved padding to the new edge; the bar itself follows on the next draw.
     */
    public void setIndicatorPosition(int indicatorPosition) {
        this.indicatorPosition = indicatorPosition;
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TabTextView tv = (TabTextView) tabContainer.getChildAt(i);
            tv.setPadding(tabPadding, this.indicatorPosition == INDICATOR_POSITION_TOP ? indicatorHeight : 0, tabPadding, this.indicatorPosition == INDICATOR_POSITION_BOTTOM ? indicatorHeight : 0);
        }
        invalidate();
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Single-line tab label whose geometry helpers locate the text area, used for the indicator
     * width and the badge anchor.
     */
    @SuppressLint("AppCompatCustomView")
    private class TabTextView extends TextView {

        TabTextView(@NonNull Context context) {
            super(context);
            setMaxLines(1);
            setEllipsize(TextUtils.TruncateAt.END);
            setIncludeFontPadding(false);
        }

        float getContentStart() {
            // Left edge of the text area; width minus end padding gives its right edge.
            return getPaddingStart();
        }

        float getContentEnd() {
            return getWidth() - getPaddingEnd();
        }

        float getTextTop() {
            // Vertically centers one line of text in the space left after padding, using font
            // metrics rather than the actual glyphs.
            return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - getTextHeight()) / 2;
        }

        float getTextBottom() {
            return getTextTop() + getTextHeight();
        }

        float getContentWidth() {
            return getContentEnd() - getContentStart();
        }

        float getTextHeight() {
            // Ascent is negative, so descent minus ascent is the full line height for the current
            // text size.
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            return fontMetrics.descent - fontMetrics.ascent;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The badge is keyed by this tab's current index in the container.
            int index = tabContainer.indexOfChild(this);
            int badgeCount = badgeCounts.get(index);
            // Nothing is drawn when badges are disabled or the count is zero or negative.
            if (badgeEnable && badgeCount > 0) {
                // The badge is centered on the top-right corner of the text area, so it overlaps
                // the end padding.
                float badgeCenterX = getContentEnd();
                float badgeCenterY = getTextTop();

                // Counts over the maximum show the maximum with a plus, e.g. 120 with max 99 shows
                // "99+".
                String badgeText = badgeCount > maxBadgeCount ?
                        String.format("%s+", maxBadgeCount) : String.valueOf(badgeCount);
                // Bounds are measured even for the plain dot, whose radius comes from the text
                // height.
                badgePaint.getTextBounds(badgeText, 0, badgeText.length(), badgeTextBounds);
                float badgeTextWidth = badgeTextBounds.width();
                float badgeTextHeight = badgeTextBounds.height();

                // Without counts, a plain dot of radius half the text height plus the padding is
                // drawn.
                if (!showBadgeCount) {
                    badgePaint.setColor(badgeColor);
                    canvas.drawCircle(badgeCenterX, badgeCenterY, badgeTextHeight / 2 + DEFAULT_BADGE_PADDING, badgePaint);
                } else {
                    badgePaint.setColor(badgeColor);
                    // Single-digit counts fit in a circle; longer text gets a pill that widens
                    // with the text.
                    if (badgeCount <= 9) {
                        canvas.drawCircle(badgeCenterX, badgeCenterY, badgeTextHeight / 2 + DEFAULT_BADGE_PADDING, badgePaint);
                    } else {
                        // The pill height equals c, so a corner radius of c / 2 makes its ends
                        // fully round.
                        float c = badgeTextHeight + DEFAULT_BADGE_PADDING * 2;
                        float startX = badgeCenterX - badgeTextWidth / 2 - c / 2;
                        float startY = badgeCenterY - badgeTextHeight / 2 - DEFAULT_BADGE_PADDING;
                        float endX = badgeCenterX + badgeTextWidth / 2 + c / 2;
                        float endY = badgeCenterY + badgeTextHeight / 2 + DEFAULT_BADGE_PADDING;
                        // A pill rising past the top edge is shifted down and one running past the
                        // right edge is shifted left, keeping its size but moving its center off
                        // the text's center.
                        if (startY < 0) {
                            endY -= startY;
                            startY = 0;
                        }
                        if (endX > getWidth()) {
                            startX -= endX - getWidth();
                            endX = getWidth();
                        }
                        badgeRect.set(startX, startY, endX, endY);
                        canvas.drawRoundRect(badgeRect, c / 2, c / 2, badgePaint);
                    }

                    //绘制红点中的文字
                    badgePaint.setColor(badgeTextColor);
                    // The baseline is placed half the text height below the badge center so the
                    // digits sit roughly centered vertically.
                    canvas.drawText(badgeText, badgeCenterX, badgeCenterY + badgeTextHeight / 2, badgePaint);
                }
            }
        }
    }

}
