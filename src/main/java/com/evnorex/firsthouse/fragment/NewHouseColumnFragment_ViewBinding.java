/*
 * Binds NewHouseColumnFragment's three view fields. The constructor looks each id up in the
 * inflated root and casts it to the field's type, failing if a view is missing or of another type.
 * unbind nulls those fields and its own target reference, so a binding can be cleared only once.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;

public class NewHouseColumnFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as released.
     */
    private NewHouseColumnFragment target;

    @UiThread
    public NewHouseColumnFragment_ViewBinding(NewHouseColumnFragment target, View source) {
        this.target = target;

        // 列表视图
        target.newHouseColumnList = Utils.findRequiredViewAsType(source, R.id.new_house_column_list, "field 'newHouseColumnList'", ListView.class);
        // 空视图
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
        // 下拉刷新控件
        target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_layout, "field 'commonSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHouseColumnFragment target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws here instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.newHouseColumnList = null;
        target.progressActivity = null;
        target.commonSwipeRefreshLayout = null;
    }
}
