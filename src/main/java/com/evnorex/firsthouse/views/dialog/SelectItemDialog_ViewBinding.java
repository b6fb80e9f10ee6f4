/*
 * Fills and clears the dialog's single bound list view for ButterKnife. The constructor looks up
 * the required ListView in the given view tree. unbind nulls that field and refuses to run a
 * second time.
 */
package com.evnorex.firsthouse.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class SelectItemDialog_ViewBinding implements Unbinder {
    private SelectItemDialog target;

    @UiThread
    public SelectItemDialog_ViewBinding(SelectItemDialog target) {
        // When no root is given, the search covers the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectItemDialog_ViewBinding(SelectItemDialog target, View source) {
        this.target = target;

        target.listviewSelect = Utils.findRequiredViewAsType(source, R.id.listview_select, "field 'listviewSelect'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectItemDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listviewSelect = null;
    }
}
