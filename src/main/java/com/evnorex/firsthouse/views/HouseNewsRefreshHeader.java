/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a square progress bar above a status
 * label. The library drives it through the RefreshHeader callbacks. Pulling sets the progress from
 * the drag percentage, state changes swap the label and start the loading image, and onFinish
 * stops the loader and reports success or failure. With the FixedBehind spinner style it also puts
 * its own background on the refresh layout at ReleaseToRefresh, keeping a runnable that puts the
 * old background back when the state returns to None.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HouseNewsRefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {
    /**
     * Labels shared by every instance; a changed value shows up at the next matching state change.
     */
    public static String PULL_DOWN_LABEL = "下拉刷新";
    public static String REFRESHING_LABEL = "正在刷新";
    public static String RELEASE_LABEL = "松开刷新";
    public static String FINISHED_LABEL = "刷新完成";
    public static String FAILED_LABEL = "加载失败，请稍后再试";

    private TextView statusText;

    /**
     * Non-null only between a FixedBehind ReleaseToRefresh and the next None state; holds the
     * layout's earlier background.
     */
    private Runnable restoreBackgroundAction;

    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    SquareProgressBar progressBar;

    public HouseNewsRefreshHeader(Context context) {
        super(context);
        initViews();
    }

    public HouseNewsRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HouseNewsRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        com.scwang.smartrefresh.layout.util.DensityUtil densityUtilsImpl = new com.scwang.smartrefresh.layout.util.DensityUtil();
        // Minimum height of 60 dp, converted with the library's density helper.
        setMinimumHeight(densityUtilsImpl.dip2px(60));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        LinearLayout llCenter = new LinearLayout(SeeHouseApplication.appContext);
        llCenter.setId(android.R.id.widget_frame);
        llCenter.setGravity(Gravity.CENTER);
        llCenter.setOrientation(LinearLayout.VERTICAL);

        progressBar = new SquareProgressBar(SeeHouseApplication.appContext);
        LayoutParams lp = new LayoutParams(densityUtilsImpl.dip2px(18),densityUtilsImpl.dip2px(18));
        // The 18 dp square progress bar is added directly to this header, above the centred label
        // container.
        addView(progressBar, lp);

        statusText = new TextView(SeeHouseApplication.appContext);
        statusText.setText(PULL_DOWN_LABEL);
        statusText.setTextColor(0xff666666);
        statusText.setTextSize(12);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 5 dp top margin separates the label from the progress bar.
        lp.setMargins(0, densityUtilsImpl.dip2px(5), 0, 0);

        llCenter.addView(statusText, lp);
        addView(llCenter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Layout previews show the refreshing label.
        if(isInEditMode()){
            statusText.setText(REFRESHING_LABEL);
        }
    }

    @Override
    public void onInitialized(RefreshKernel refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        float volumn = 1.0f * offset / headerHeight;
        // Progress reaches 100 at a drag of 1.5 times the header height; at exactly one header
        // height it is about 66.7.
        progressBar.setProgress((percent/1.5f)*100);
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
       // Resets to the starting image when the library begins its animator.
       progressBar.setImage(R.mipmap.loding_begin);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean isSuccess) {
		progressBar.stopLoading();
        if(isSuccess) {
            statusText.setText(FINISHED_LABEL);
        }else {
            statusText.setText(FAILED_LABEL);
        }
        // Returned to the library as the finish duration in milliseconds.
        return 100;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout,RefreshState oldState, RefreshState newState) {
        switch (newState){
            case None:
                // None falls through into PullDownToRefresh, so after restoring the background it
                // also resets the image and label.
                runPendingRestore();
            case PullDownToRefresh:
                progressBar.setImage(R.mipmap.loding_begin);
                statusText.setText(PULL_DOWN_LABEL);
                break;
            case Refreshing:
                statusText.setText(REFRESHING_LABEL);
                progressBar.startLoading();
                break;
            case ReleaseToRefresh:
                statusText.setText(RELEASE_LABEL);
                applyFixedBehindBackground(refreshLayout);
                break;
        }
    }
    /**
     * Returns this so that it can be chained after construction.
     */
    public HouseNewsRefreshHeader setSpinnerStyle(SpinnerStyle style){
        this.spinnerStyle = style;
        return this;
    }

    private void runPendingRestore() {
        // Runs the restore once and then clears it, so repeated None states do nothing.
        if (restoreBackgroundAction != null) {
            restoreBackgroundAction.run();
            restoreBackgroundAction = null;
        }
    }

    private void applyFixedBehindBackground(RefreshLayout refreshLayout) {
        // Only the first ReleaseToRefresh of a cycle records the background; a second one before
        // None would otherwise save the header's own background as the previous one.
        if (restoreBackgroundAction == null && spinnerStyle == SpinnerStyle.FixedBehind) {
            restoreBackgroundAction = new Runnable() {
                // Initialised when the runnable is created, which happens before setBackground
                // below replaces the layout's background.
                Drawable previousBackground = refreshLayout.getLayout().getBackground();

                @Override
                public void run() {
                    refreshLayout.getLayout().setBackground(previousBackground);
                }
            };

            // Remember the layout's background and show the header's background until it is restored
            refreshLayout.getLayout().setBackground(getBackground());
        }
    }

	/**
	 * Overrides the grey default text colour and returns this for chaining.
	 */
	public HouseNewsRefreshHeader setTitleTextColor(@ColorInt int color) {
		statusText.setTextColor(color);
		return this;
	}
}
