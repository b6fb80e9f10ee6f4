/*
 * A NestedScrollView that reports its vertical scroll offset to one ScrollListener. Each touch
 * event reports the current Y, and lifting the finger starts a Handler loop that keeps reporting
 * while the content is still moving. lastScrollY is shared between onTouchEvent and that loop,
 * which uses it to detect when the offset has stopped changing.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyScrollView extends NestedScrollView {

    public interface ScrollListener {
        void onScrollChanged(int top);
    }

    private ScrollListener scrollListener;
    private int lastScrollY;

    public MyScrollView(Context context) {
        super(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Keeps polling the scroll position until it stops changing after the finger is lifted.
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // While Y differs from the last reading, it is stored and another check is queued 5 ms
            // later. The first unchanged reading ends the loop, though the listener still receives
            // that final value.
            int scrollY = MyScrollView.this.getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }
            if (scrollListener != null) {
                scrollListener.onScrollChanged(scrollY);
            }
        }
    };

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            lastScrollY = this.getScrollY();
            scrollListener.onScrollChanged(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The first check comes 20 ms after the finger lifts, and later ones follow every
                // 5 ms.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }

}
