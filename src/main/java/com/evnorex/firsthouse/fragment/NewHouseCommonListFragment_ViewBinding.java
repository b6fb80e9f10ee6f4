/*
 * Binds NewHouseCommonListFragment's recycler view, progress page and refresh layout by id from
 * the inflated root, failing if a view is missing or of the wrong type. unbind nulls those fields
 * and the target, so a binding can be released only once and a second call throws.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHouseCommonListFragment_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null to mark the release.
     */
    private NewHouseCommonListFragment target;

    @UiThread
    public NewHouseCommonListFragment_ViewBinding(NewHouseCommonListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHouseCommonListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields marks the binding as released, so a repeated unbind is
        // caught by the check above.
        this.target = null;

        target.recyclerView = null;
        target.progressActivity = null;
        target.refreshLayout = null;
    }
}
