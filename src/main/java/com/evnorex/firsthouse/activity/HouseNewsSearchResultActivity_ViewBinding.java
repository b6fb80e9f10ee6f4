/*
 * Connects HouseNewsSearchResultActivity to its layout. Each required view is looked up by id
 * under a root view and cast into the activity's field. The three clickable views get debounced
 * listeners that all forward to the activity's onClick. unbind reverses this, nulling the fields
 * and listeners so the views no longer point back to the activity.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.EditTextWithIcon;

public class HouseNewsSearchResultActivity_ViewBinding implements Unbinder {
    private HouseNewsSearchResultActivity target;

    private View editSearchView;
    private View textRightCancleView;
    private View ibBackView;

    @UiThread
    public HouseNewsSearchResultActivity_ViewBinding(HouseNewsSearchResultActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public HouseNewsSearchResultActivity_ViewBinding(final HouseNewsSearchResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing, so a layout
        // lacking one of these views fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.edit_search,"field 'editSearch' and method 'onClick'");
        target.editSearch = Utils.castView(view, R.id.edit_search,"field 'editSearch'", EditTextWithIcon.class);
        editSearchView = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until the main
        // thread re-enables it, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.text_right_cancle,"field 'textRightCancle' and method 'onClick'");
        target.textRightCancle = Utils.castView(view, R.id.text_right_cancle,"field 'textRightCancle'", TextView.class);
        textRightCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'toolbar'",Toolbar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container,"field 'container'",FrameLayout.class);

        // ib_back is wired only for clicks; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.ib_back,"method 'onClick'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        HouseNewsSearchResultActivity target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.editSearch = null;
        target.textRightCancle = null;
        target.toolbar = null;
        target.container = null;

        editSearchView.setOnClickListener(null);
        editSearchView = null;
        textRightCancleView.setOnClickListener(null);
        textRightCancleView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
