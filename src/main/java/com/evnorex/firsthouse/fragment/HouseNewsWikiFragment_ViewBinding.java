/*
 * Binds the two required views of HouseNewsWikiFragment: the constructor finds recycler_view and
 * progressActivity in the given view and assigns them to the fragment's fields, and unbind sets
 * both back to null.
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

public class HouseNewsWikiFragment_ViewBinding implements Unbinder {
    private HouseNewsWikiFragment target;

    @UiThread
    public HouseNewsWikiFragment_ViewBinding(HouseNewsWikiFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseNewsWikiFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressActivity = null;
    }
}
