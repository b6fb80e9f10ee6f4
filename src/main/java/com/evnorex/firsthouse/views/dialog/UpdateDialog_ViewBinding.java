/*
 * Binds UpdateDialog's four fields and two click targets for ButterKnife. The constructor finds
 * each required view by id and casts it to the field's type. It wraps the action button and the
 * cancel icon in debouncing listeners that forward to the dialog's onClick. unbind nulls the
 * fields and detaches both listeners, and throws if it is called a second time.
 */
package com.evnorex.firsthouse.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    private View actionNowView;
    /**
     * The dialog has no field for the cancel icon, so only this reference lets unbind reach it and
     * remove its listener.
     */
    private View cancelView;
    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
        this.target = target;

        View view;
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
        target.tvDownloaded = Utils.findRequiredViewAsType(source, R.id.tv_downloaded, "field 'tvDownloaded'", TextView.class);
        target.tvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_updateInfo, "field 'tvUpdateInfo'", TextView.class);
        // The action button is both a field and a click target, so it is found once and then cast,
        // rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.btn_actionNow, "field 'btnActionNow' and method 'onClick'");
        target.btnActionNow = Utils.castView(view, R.id.btn_actionNow, "field 'btnActionNow'", TextView.class);
        actionNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
        cancelView = view;
        // Both listeners call the same onClick, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog target = this.target;
        // The target field doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersionName = null;
        target.tvDownloaded = null;
        target.tvUpdateInfo = null;
        target.btnActionNow = null;

        actionNowView.setOnClickListener(null);
        actionNowView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
