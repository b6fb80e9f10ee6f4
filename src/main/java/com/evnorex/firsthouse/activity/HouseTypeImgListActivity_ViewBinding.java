/*
 * Looks up the two views that HouseTypeImgListActivity marks with @BindView, by id, in the given
 * source view and stores them in its fields. A missing view or a view of the wrong type makes
 * binding throw.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class HouseTypeImgListActivity_ViewBinding implements Unbinder {
    private HouseTypeImgListActivity target;

    @UiThread
    public HouseTypeImgListActivity_ViewBinding(HouseTypeImgListActivity target) {
        // With only the activity given, the lookup runs over the window's decor view, which covers
        // the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseTypeImgListActivity_ViewBinding(HouseTypeImgListActivity target, View source) {
        this.target = target;

        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_listView, "field 'expandableListView'", ExpandableListView.class);
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseTypeImgListActivity target = this.target;
        // A second unbind throws because target is cleared on the first call. Nulling the fields
        // drops the activity's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableListView = null;
        target.progressActivity = null;
    }
}
