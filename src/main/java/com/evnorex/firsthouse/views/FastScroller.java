/*
 * Draws a thumb bitmap that tracks the scroll position of an attached RecyclerView and can be
 * dragged to scroll it. The track is split into equal steps, one per item. onScrolled converts the
 * visible items' pixel position into a thumb offset, and scrollByDrag converts a thumb movement
 * back into pixels for recyclerView.scrollBy; both casts assume a LinearLayoutManager. show and
 * hide fade the paint alpha through one ValueAnimator, triggered by the list's scroll state or by
 * the start and end of a drag.
 */
package com.evnorex.firsthouse.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnorex.firsthouse.R;

public class FastScroller extends View{

    private Paint paint;
    private Bitmap thumbBitmap;
    /**
     * Becomes true at the first scroll state change and then stays true; until then the thumb is
     * neither drawn nor touchable.
     */
    private boolean thumbVisible;
    /**
     * Whether the last fade requested was toward visible; keeps show and hide from restarting the
     * same fade.
     */
    private boolean thumbShown = false;
    /**
     * Top of the thumb in pixels, pinned between 0 and height minus thumb height while dragging.
     */
    private float thumbOffset;
    private boolean dragging;
    private float lastTouchY;

    private RecyclerView recyclerView;
    private ValueAnimator fadeAnimator;
    private RecyclerView.OnScrollListener scrollListener;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.scrollbar);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeAnimator.addUpdateListener(new AlphaUpdateListener());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the bitmap plus the 20 px left inset used in onDraw; height is whatever the
        // parent offers.
        setMeasuredDimension(thumbBitmap.getWidth()+20, MeasureSpec.getSize(heightMeasureSpec));
    }

    public void attachToRecyclerView(@NonNull RecyclerView recyclerView){
        // One listener instance is reused; removing it from the current list before adding keeps
        // it registered on one list only, and never twice on the same list.
        if (scrollListener != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        } else {
            createScrollListener();
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void createScrollListener(){
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                thumbVisible = true;
                // While the thumb is dragged the touch handler owns the fade, so scroll state
                // changes do not show or hide it.
                if (!dragging) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        show();
                    }else{
                        hide();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView parent, int dx, int dy) {
                super.onScrolled(parent, dx, dy);
                if (!dragging){
                    LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();

                    int itemCount = layoutManager.getItemCount();

                    if (itemCount > 0){
                        float offset;
                        // The track is divided as float. E.g. 900 px of track over 7 items gives
                        // 128.57.
                        float stepHeight = (float)(getHeight() - thumbBitmap.getHeight()) / itemCount;

                        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                        // A single visible item is at least as tall as the list; offset is how far
                        // it has scrolled through its overflow, and 0 when its height equals the
                        // list height.
                        if (firstVisiblePosition == lastVisiblePosition){
                            View firstView = layoutManager.findViewByPosition(firstVisiblePosition);
                            offset = firstView.getHeight() == parent.getHeight() ? 0f : (float)-firstView.getTop() / (firstView.getHeight() - parent.getHeight());
                        }else{
                            View lastView = layoutManager.findViewByPosition(lastVisiblePosition);
                            // Otherwise offset is the shown fraction of the last visible item, and
                            // that item's position is used: a 1000 px list whose last item starts
                            // at 800 and is 400 px tall gives 0.5.
                            offset = (float)(parent.getHeight() - lastView.getTop()) / lastView.getHeight();
                            firstVisiblePosition = lastVisiblePosition;
                        }

                        // Continuing that example with a 128.57 px step and last position 3: 3 ×
                        // 128.57 + 0.5 × 128.57 is about 450.
                        thumbOffset = stepHeight*firstVisiblePosition + offset*stepHeight;
                        invalidate();
                    }
                }
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reach the thumb only once a list with an adapter is attached and a scroll has
        // made the thumb visible.
        if (recyclerView != null && recyclerView.getAdapter() != null && thumbVisible) {
            float touchY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press starts a drag only within the thumb's bitmap height; stopScroll
                    // halts any fling so it does not fight the drag.
                    if (touchY >= thumbOffset && touchY <= thumbOffset + thumbBitmap.getHeight()) {
                        lastTouchY = touchY;
                        dragging = true;
                        show();
                        recyclerView.stopScroll();
                        return true;
                    }
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        float dy = touchY - lastTouchY;

                        if (dy != 0) {
                            // At either end the offset is pinned and lastTouchY is not advanced,
                            // so the next dy is still measured from the last in-range point;
                            // scrollByDrag is called with dy in every case.
                            if (thumbOffset + dy < 0) {
                                thumbOffset = 0;
                            } else if (thumbOffset + dy > getHeight() - thumbBitmap.getHeight()) {
                                thumbOffset = (getHeight() - thumbBitmap.getHeight());
                            } else {
                                thumbOffset += dy;
                                lastTouchY = touchY;
                            }

                            scrollByDrag(dy);

                            invalidate();
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                // Ending a drag fades the thumb; a later idle scroll state calls hide again, which
                // does nothing while thumbShown is false.
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        dragging = false;
                        hide();
                        return true;
                    }
                    break;
            }
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private void scrollByDrag(float dy){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int itemCount = layoutManager.getItemCount();

        if (itemCount > 0){
            float stepHeight = (float)(getHeight() - thumbBitmap.getHeight()) / itemCount;

            // dy becomes a number of item steps and is then scaled by an item's pixel height: 64.3
            // px with a 128.57 px step is 0.5 steps, which scrolls 200 px when the last item is
            // 400 px tall.
            float scrollDy = dy / stepHeight;
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            if (firstVisiblePosition == lastVisiblePosition){
                View view = layoutManager.findViewByPosition(firstVisiblePosition);
                // With one tall item, a step maps to that item's overflow beyond the list height,
                // mirroring the offset formula in onScrolled.
                scrollDy = scrollDy * (view.getHeight() - recyclerView.getHeight());
            }else{
                View lastView = layoutManager.findViewByPosition(lastVisiblePosition);
                scrollDy = scrollDy * lastView.getHeight();
            }

            // The int cast truncates toward zero, so a drag worth less than one pixel scrolls
            // nothing.
            recyclerView.scrollBy(0, (int) scrollDy);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Expects attachToRecyclerView to have been called before the first draw.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0  && thumbVisible) {
            // The paint's alpha, set by the fade animator, controls the thumb's opacity.
            canvas.drawBitmap(thumbBitmap, 20, thumbOffset, paint);
        }
    }

    private void show(){
        if (!thumbShown){
            thumbShown = true;
            float startValue = 0f;
            // Reversing mid-fade starts from the current value, but the duration stays 500 ms
            // whatever the distance.
            if (fadeAnimator.isRunning()){
                startValue = (float) fadeAnimator.getAnimatedValue();
                fadeAnimator.cancel();
            }
            fadeAnimator.setFloatValues(startValue, 1f);
            fadeAnimator.setDuration(500);
            fadeAnimator.setStartDelay(0);
            fadeAnimator.start();
        }
    }

    private void hide(){
        if (thumbShown){
            thumbShown = false;
            float startValue = 1f;
            // Mirrors show, fading from the current value toward 0.
            if (fadeAnimator.isRunning()){
                startValue = (float) fadeAnimator.getAnimatedValue();
                fadeAnimator.cancel();
            }
            fadeAnimator.setFloatValues(startValue, 0f);
            fadeAnimator.setDuration(500);
            fadeAnimator.setStartDelay(0);
            fadeAnimator.start();
        }
    }

    private class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float currentValue = (float) animation.getAnimatedValue();
            // Maps the animator's 0 to 1 value to a paint alpha of 0 to 255, for example 0.5 to
            // 127.
            int alpha = (int) (currentValue * 255);
            paint.setAlpha(alpha);
            invalidate();
        }
    }
}
