/*
 * An endless image carousel built on Gallery. setup loads one ImageView per URL or resource id,
 * hands them to GalleryAdapter, which repeats them over a near-endless count, and builds either
 * dot indicators or a page counter; setup must run before any other method, because the image list
 * is created there. Selection changes keep the indicators, the description text and
 * currentPosition on the real image index. Auto-scroll uses a Timer whose background task posts to
 * autoScrollHandler, which moves one item to the right; touches pause it and detaching stops it.
 */
package com.evnorex.firsthouse.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyAdGallery extends Gallery implements View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private Context context;
    /**
     * The real image index, from 0 to size−1, not the adapter position; onItemClick passes it to
     * the listener.
     */
    private int currentPosition = 0;
    /**
     * The dot highlighted last, so onItemSelected can reset it before lighting the new one.
     */
    private int previousPosition = 0;
    private int autoScrollInterval;
    private Timer autoScrollTimer;
    /**
     * Set by setup; onTouch restarts auto-scroll on release only when this is true.
     */
    private boolean autoScrollEnabled;
    private ItemClickListener itemClickListener;
    List<ImageView> imageViews;
    private String[] imageUrls;
    private int[] imageResIds;
    private LinearLayout indicatorLayout;
    private int selectedIndicatorRes;
    private int unselectedIndicatorRes;
    private int indicatorStyle = 1;
    private TextView pageCounterView;

    private String[] descriptions;
    private TextView descriptionView;
    private GalleryAdapter adapter;

    /**
     * Created when the view is built, so handleMessage runs on that thread's looper even though
     * the Timer task that posts to it runs on a background thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each message advances one item to the right, the same way a right key press does;
            // the message code is not checked.
            MyAdGallery.this.onScroll(null, null, 1, 0);
            MyAdGallery.this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    };

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAdGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyAdGallery(Context context) {
        super(context);
    }

    /**
     * indicatorStyle 1 gives dots and 2 gives a counter, timeInterval is the Timer period in
     * milliseconds, and descriptions, if given, needs one entry per image. The placeholder is
     * R.mipmap.placehold_fisthouse_large, and updateIndicators runs before the initial selection.
     */
    public void setup(Context context, String[] imageUrls, int[] imageResIds, int timeInterval, LinearLayout indicatorLayout
            , int selectedIndicatorRes, int unselectedIndicatorRes, TextView descriptionView, String[] descriptions
            , Boolean autoScroll, int indicatorStyle) {
        this.context = context;

        this.imageUrls = imageUrls;
        this.imageResIds = imageResIds;

        this.autoScrollInterval = timeInterval;
        this.indicatorLayout = indicatorLayout;
        this.selectedIndicatorRes = selectedIndicatorRes;
        this.unselectedIndicatorRes = unselectedIndicatorRes;
        this.descriptionView = descriptionView;
        this.descriptions = descriptions;
        this.indicatorStyle = indicatorStyle;
        this.autoScrollEnabled = autoScroll;
        loadImages(R.mipmap.placehold_fisthouse_large);

        adapter = new GalleryAdapter();

        this.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        this.setOnItemClickListener(this);
        this.setOnTouchListener(this);
        this.setOnItemSelectedListener(this);
        this.setSoundEffectsEnabled(false);
        this.setAnimationDuration(700);
        this.setUnselectedAlpha(1f);
        this.setSpacing(0);
        updateIndicators();
        if (imageViews.size() != 0) {
            // With two or more images getCount is Integer.MAX_VALUE, and this picks the multiple
            // of the image count just below its middle, so position % size is 0 and there is room
            // to scroll both ways. For 3 images: 2147483647 / 2 = 1073741823, / 3 = 357913941, × 3
            // = 1073741823. With one image the count is 1 and the selection is 0.
            this.setSelection(getCount() / 2 / imageViews.size() * imageViews.size());
        }
        this.setFocusableInTouchMode(true);
        if (autoScroll) {
            startAutoScroll();
        }
    }

    /**
     * Same as the other setup except that it uses the caller's placeholder image, calls
     * requestFocus, and builds the indicators after the initial selection rather than before.
     */
    public void setup(Context context, String[] imageUrls, int[] imageResIds, int timeInterval, LinearLayout indicatorLayout
            , int selectedIndicatorRes, int unselectedIndicatorRes, int placeHoldImageRes, TextView descriptionView, String[] descriptions
            , Boolean autoScroll, int indicatorStyle) {
        this.context = context;

        this.imageUrls = imageUrls;
        this.imageResIds = imageResIds;

        this.autoScrollInterval = timeInterval;
        this.indicatorLayout = indicatorLayout;
        this.selectedIndicatorRes = selectedIndicatorRes;
        this.unselectedIndicatorRes = unselectedIndicatorRes;
        this.descriptionView = descriptionView;
        this.descriptions = descriptions;
        this.indicatorStyle = indicatorStyle;
        this.autoScrollEnabled = autoScroll;
        loadImages(placeHoldImageRes);

        adapter = new GalleryAdapter();

        this.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        this.setOnItemClickListener(this);
        this.setOnTouchListener(this);
        this.setOnItemSelectedListener(this);
        this.setSoundEffectsEnabled(false);
        this.setAnimationDuration(700);
        this.setUnselectedAlpha(1f);
        this.setSpacing(0);
        if (imageViews.size() != 0) {
            this.setSelection(getCount() / 2 / imageViews.size() * imageViews.size());
        }
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        updateIndicators();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    /**
     * Builds one full-size FIT_XY ImageView per image. URLs take precedence when imageUrls is not
     * null; otherwise imageResIds must be non-null, or reading its length fails.
     */
    private void loadImages(int placeHoldImageRes) {
        imageViews = new ArrayList<>();
        imageViews.clear();
        int count = (imageUrls != null ? imageUrls.length : imageResIds.length);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new Gallery.LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT));
            if (imageUrls != null) {
                ImageLoader.loadWithPlaceholder(imageView, imageUrls[i], placeHoldImageRes);
            } else {
                ImageLoader.loadResource(imageView, imageResIds[i]);
            }
            imageViews.add(imageView);
        }
    }

    /**
     * Resets to the first image: the first description, the first dot highlighted or the counter
     * at "1/N", and previousPosition at 0.
     */
    private void updateIndicators() {
        if (descriptions != null && descriptionView != null) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(descriptions[0]);
        }
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }
        previousPosition = 0;
        int count = imageViews.size();
        // With fewer than two images the indicator area collapses to height 0 instead of showing a
        // single dot.
        if (indicatorLayout != null && count < 2) {
            indicatorLayout.getLayoutParams().height = 0;
        } else if (indicatorLayout != null) {
            int width = DensityUtil.dpToPx(context, 8);
            int margin = DensityUtil.dpToPx(context, 2);
            // indicatorStyle values other than 1 and 2 leave the layout empty.
            switch (indicatorStyle) {
                case 1:
                    // One LayoutParams object, 8 dp square with 2 dp side margins, is shared by
                    // every dot.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                    layoutParams.setMargins(margin, 0, margin, 0);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                    for (int i = 0; i < count; i++) {
                        View indicator = new View(context);
                        indicator.setLayoutParams(layoutParams);
                        indicator.setBackgroundResource(unselectedIndicatorRes);
                        indicatorLayout.addView(indicator);
                    }
                    indicatorLayout.getChildAt(0).setBackgroundResource(selectedIndicatorRes);
                    break;
                case 2:
                    indicatorLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                    pageCounterView = new TextView(context);
                    pageCounterView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    pageCounterView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                    pageCounterView.setTextColor(Color.parseColor("#ffffff"));
                    pageCounterView.setTextSize(14f);
                    pageCounterView.setBackgroundResource(R.drawable.bg_translucence_border_radius);
                    pageCounterView.setText("1/" + count);
                    indicatorLayout.addView(pageCounterView);
                    break;
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this.isSwipeRight(e1, e2)) {
            this.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
            this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return true;
    }

    private boolean isSwipeRight(MotionEvent motionEvent1, MotionEvent motionEvent2) {
        return (motionEvent2.getX() > 50 + motionEvent1.getX());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touching pauses auto-scroll; lifting or cancelling resumes it if setup turned it on.
        // Returning false lets the gallery still handle the touch.
        if (MotionEvent.ACTION_UP == motionEvent.getAction() || MotionEvent.ACTION_CANCEL == motionEvent.getAction()) {
            if (autoScrollEnabled) {
                startAutoScroll();
            }
        } else {
            stopAutoScroll();
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is reduced modulo the image count; with 3 images, position
        // 1073741825 is image 2.
        int count = imageViews.size();
        currentPosition = position % count;
        // With fewer than two images there are no dots or counter to update.
        if (indicatorLayout != null && count > 1) {
            switch (indicatorStyle) {
                case 1:
                    indicatorLayout.getChildAt(previousPosition).setBackgroundResource(unselectedIndicatorRes);
                    indicatorLayout.getChildAt(currentPosition).setBackgroundResource(selectedIndicatorRes);
                    break;
                case 2:
                    pageCounterView.setText((currentPosition + 1) + "/" + count);
                    break;
            }
            if (descriptions != null && descriptionView != null) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(descriptions[currentPosition]);
            }
            previousPosition = currentPosition;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Empties the image list, so GalleryAdapter reports 0 items after the notify.
     */
    public void clearImages() {
        imageViews.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports currentPosition, the real image index, rather than the adapter position received
        // here.
        if (this.itemClickListener != null) {
            this.itemClickListener.onImageClick(this.currentPosition);
        }
    }

    public void setMyOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * The timer is set to null so startAutoScroll can build a new one, and pending messages are
     * removed so a step that is already queued does not run after stopping.
     */
    public void stopAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
        autoScrollHandler.removeCallbacksAndMessages(null);
    }

    public void startAutoScroll() {
        // The null check stops repeated calls, such as one per touch release, from stacking
        // timers, and nothing starts with fewer than two images or a non-positive interval. The
        // first step comes one interval after starting, then one per interval.
        if (null == autoScrollTimer && imageViews.size() > 1 && autoScrollInterval > 0) {
            autoScrollTimer = new Timer();
            autoScrollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    MyAdGallery.this.autoScrollHandler.sendMessage(MyAdGallery.this.autoScrollHandler.obtainMessage(1));
                }
            }, autoScrollInterval, autoScrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the background Timer once the view leaves the window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * Hands out the same ImageView objects created by loadImages, chosen by position % size,
     * without using convertView; getItem always returns null.
     */
    class GalleryAdapter extends BaseAdapter {

        // With two or more images the count is effectively endless so the gallery can loop.
        @Override
        public int getCount() {
            return (MyAdGallery.this.imageViews.size() < 2 ? MyAdGallery.this.imageViews.size() : Integer.MAX_VALUE);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // For 3 images, position 1073741824 maps to imageViews.get(1).
            return MyAdGallery.this.imageViews.get(position % MyAdGallery.this.imageViews.size());
        }
    }

    /**
     * Callback for taps; it receives the real image index, from 0 to size−1.
     */
    public interface ItemClickListener {
        void onImageClick(int position);
    }


}
