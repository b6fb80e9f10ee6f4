/*
 * Inflates a footer layout that holds a subscription view, an empty-data panel and a no-more-data
 * label, and lets callers show or resize it. The root starts hidden. showFullScreen and
 * showWithHeight make it visible, collapse shrinks it to one pixel, and the no-more-data label is
 * toggled on its own. showWithHeight and collapse act only when the root has layout params. A view
 * inflated with a null parent gets those only after it is added to one, such as a list footer.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;

/**
* @desc 空数据时的订阅视图
*/
public class EmptySubscriptionView {

    public SubscriptionView subscriptionView;
    private View rootView;
    /**
     * Lower bound for the footer height in pixels, converted from 150dp once; showFullScreen also
     * subtracts it from the screen height.
     */
    private int minHeight;
    private View emptyView;
    private View noMoreDataView;

    public EmptySubscriptionView(Context context) {
        minHeight = dpToPx(context, 150);
        rootView = View.inflate(context, R.layout.footer_empty_subscription_view, null);
        subscriptionView = (SubscriptionView) rootView.findViewById(R.id.subscription_view);
        noMoreDataView = rootView.findViewById(R.id.tv_noMoreData);

        subscriptionView.setIsVisiblity(View.GONE);
        subscriptionView.setIsShowHint(true);
        emptyView = rootView.findViewById(R.id.emptyViewRelativeLayout);
        // Hidden until one of the show methods is called.
        rootView.setVisibility(View.GONE);
    }

    /**
     * 以屏幕高度减去最小高度显示这个view，并显示空数据布局
     */
    public void showFullScreen() {
        rootView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        // Example: a screenHeight of 1920 with a minHeight of 450px gives a footer height of
        // 1470px.
        rootView.getLayoutParams().height = SeeHouseApplication.screenHeight - minHeight;

    }

    public void showWithHeight(int someHeight) {
        if (rootView.getLayoutParams() != null) {
            rootView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Heights below the minimum are raised: with a minHeight of 450px, 200 becomes 450 and
            // 600 stays 600.
            if (someHeight > minHeight) {
                rootView.getLayoutParams().height = someHeight;
            } else {
                rootView.getLayoutParams().height = minHeight;
            }
        }

    }

    public View getView() {
        return rootView;
    }

    public void collapse() {
        if (rootView.getLayoutParams() != null) {
            // Shrinks the footer to a single pixel without changing its visibility.
            rootView.getLayoutParams().height = 1;
        }
    }

    public void showNoMoreData(){
        noMoreDataView.setVisibility(View.VISIBLE);
    }

    public void hideNoMoreData(){
        noMoreDataView.setVisibility(View.GONE);
    }

    //把dp转换成px
    private int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        // applyDimension multiplies by the display density and the cast truncates, so 150dp at
        // density 2.625 gives 393.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

}
