// Stand-in for SmartRefreshLayout 1.0.5 (not served): hosts a content view and a header; pulling the content down past
// the header height (or autoRefresh) starts a refresh and calls the OnRefreshListener; finishRefresh puts it back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader mRefreshHeader;
    private View mRefreshContent;
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;

    private boolean mEnableRefresh = true;
    /**
     * Stored but never read in this stub, so no footer or pull-up loading exists; in the real
     * SmartRefreshLayout this flag turns load-more on or off.
     */
    private boolean mEnableLoadmore = true;
    /**
     * Also stored and never read here, whereas the real layout uses it to let content bounce past
     * its edges.
     */
    private boolean mEnableOverScrollBounce = true;

    private int mSpinner;
    private int mHeaderHeight;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mIsBeingDragged;

    /**
     * An empty kernel is handed to the header in onInitialized, so a header cannot drive the
     * layout through it as the real RefreshKernel allows.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void resolveChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (mRefreshHeader == null) mRefreshHeader = (RefreshHeader) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
        if (mRefreshHeader == null) setRefreshHeader(new DefaultHeader(getContext()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        resolveChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRefreshHeader == null || mRefreshContent == null) resolveChildren();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        if (mRefreshContent != null) {
            measureChild(mRefreshContent, widthMeasureSpec, heightMeasureSpec);
            contentHeight = mRefreshContent.getMeasuredHeight();
        }
        View header = mRefreshHeader.getView();
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int measured = Math.max(header.getMeasuredHeight(), header.getMinimumHeight());
        if (measured > 0 && measured != mHeaderHeight) {
            mHeaderHeight = measured;
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, mHeaderHeight);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View header = mRefreshHeader.getView();
        boolean behind = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind;
        int headerTop = behind ? 0 : mSpinner - mHeaderHeight;
        header.layout(0, headerTop, width, headerTop + mHeaderHeight);
        if (mRefreshContent != null) {
            mRefreshContent.layout(0, mSpinner, width, mSpinner + mRefreshContent.getMeasuredHeight());
            if (behind) mRefreshContent.bringToFront();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnableRefresh || mRefreshContent == null || mState == RefreshState.Refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mTouchY > mTouchSlop && !mRefreshContent.canScrollVertically(-1)) {
                    mIsBeingDragged = true;
                    mTouchY = ev.getY();
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnableRefresh || mState == RefreshState.Refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveSpinner((int) Math.max(0, (ev.getY() - mTouchY) * 0.5f));
                notifyStateChanged(mSpinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.PullDownToRefresh) {
                    mRefreshHeader.onReleasing(0, 0, mHeaderHeight, mHeaderHeight);
                    notifyStateChanged(RefreshState.PullDownCanceled);
                    moveSpinner(0);
                    notifyStateChanged(RefreshState.None);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Sets the offset and relayouts at once, with no animation; the real layout animates the
     * spinner when it snaps to the header height or back to 0.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (spinner > 0) {
            mRefreshHeader.onPullingDown(spinner * 1f / mHeaderHeight, spinner, mHeaderHeight, mHeaderHeight);
        }
        requestLayout();
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        mRefreshHeader.onStateChanged(this, old, state);
    }

    private void startRefresh() {
        moveSpinner(mHeaderHeight);
        notifyStateChanged(RefreshState.RefreshReleased);
        mRefreshHeader.onRefreshReleased(this, mHeaderHeight, mHeaderHeight);
        notifyStateChanged(RefreshState.Refreshing);
        mRefreshHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private void setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null && mRefreshHeader.getView().getParent() == this) removeView(mRefreshHeader.getView());
        mRefreshHeader = header;
        View view = header.getView();
        if (view.getParent() == null) addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enable) {
        mEnableOverScrollBounce = enable;
        return this;
    }

    @Override
    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None) return;
                if (mRefreshHeader == null) resolveChildren();
                notifyStateChanged(RefreshState.PullDownToRefresh);
                moveSpinner(mHeaderHeight);
                notifyStateChanged(RefreshState.ReleaseToRefresh);
                startRefresh();
            }
        };
        if (delayed > 0) postDelayed(start, delayed);
        else post(start);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) return this;
        int duration = mRefreshHeader.onFinish(this, success);
        notifyStateChanged(RefreshState.RefreshFinish);
        Runnable reset = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.RefreshFinish) return;
                moveSpinner(0);
                notifyStateChanged(RefreshState.None);
            }
        };
        if (duration > 0) postDelayed(reset, duration);
        else reset.run();
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    private static class DefaultHeader extends TextView implements RefreshHeader {

        DefaultHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
        }

        @Override
        public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        }

        @Override
        public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        }

        @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            return 0;
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        }

        @Override
        public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        }

        @Override
        public void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight) {
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case PullDownToRefresh:
                    setText("Pull down to refresh");
                    break;
                case ReleaseToRefresh:
                    setText("Release to refresh");
                    break;
                case Refreshing:
                    setText("Refreshing...");
                    break;
                default:
                    setText(null);
            }
        }
    }
}
