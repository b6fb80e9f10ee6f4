/*
 * Links MyCollectActivity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so it must run
 * after the content view is set. Each lookup throws, naming the field, if the id is missing or a
 * typed field finds a view of another type.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ColorTrackTabLayout;

public class MyCollectActivity_ViewBinding implements Unbinder {
    private MyCollectActivity target;

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.idTablyout = Utils.findRequiredViewAsType(source, R.id.id_tablyout, "field 'idTablyout'", ColorTrackTabLayout.class);
        target.idViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'idViewpager'", ViewPager.class);
        target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectActivity target = this.target;
        // Nulling target before the fields makes a second unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.idTablyout = null;
        target.idViewpager = null;
        target.viewTitleLine = null;
        target.appBar = null;
    }
}
