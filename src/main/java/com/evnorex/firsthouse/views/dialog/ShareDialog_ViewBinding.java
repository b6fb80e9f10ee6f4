/*
 * Connects ShareDialog's fields and click handling to its layout for ButterKnife. The constructor
 * looks up each required view by id and stores eleven fields on the dialog. For the nine clickable
 * views it also keeps its own reference and installs a debouncing listener that forwards to the
 * dialog's onClick. unbind reverses both steps and can run only once.
 */
package com.evnorex.firsthouse.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class ShareDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks the binding as cleared.
     */
    private ShareDialog target;

    /**
     * These nine references let unbind detach the click listeners even after it has nulled the
     * dialog's matching fields.
     */
    private View wechatView;
    private View qzoneView;
    private View wechatCircleView;
    private View sinaView;
    private View qqView;
    private View smsView;
    private View qqWeiboView;
    private View copyView;
    private View dismissView;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        // When no root is given, the search covers the dialog window's decor view, which holds the
        // layout set in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        // Reused for every clickable view. Each view is found once, cast into the dialog field,
        // kept in its own field here, and then given a listener.
        View view;
        // The description string names the field and the method. ButterKnife puts it in the
        // exception it throws when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.share_wx, "field 'shareWx' and method 'onClick'");
        // castView checks the class, so a layout element of the wrong type fails here with the
        // field named, rather than at first use.
        target.shareWx = Utils.castView(view, R.id.share_wx, "field 'shareWx'", LinearLayout.class);
        wechatView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
        // finished with the previous one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view itself is passed on so that onClick can switch on its id.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qzone, "field 'shareQzone' and method 'onClick'");
        target.shareQzone = Utils.castView(view, R.id.share_qzone, "field 'shareQzone'", LinearLayout.class);
        qzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The icon and the name text are plain typed lookups. They get no listener and no stored
        // reference, because unbind has nothing to detach from them.
        target.shareTxIcon = Utils.findRequiredViewAsType(source, R.id.share_tx_icon, "field 'shareTxIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share_wxcircle, "field 'shareWxcircle' and method 'onClick'");
        target.shareWxcircle = Utils.castView(view, R.id.share_wxcircle, "field 'shareWxcircle'", LinearLayout.class);
        wechatCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_sina, "field 'shareSina' and method 'onClick'");
        target.shareSina = Utils.castView(view, R.id.share_sina, "field 'shareSina'", LinearLayout.class);
        sinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.shareQqName = Utils.findRequiredViewAsType(source, R.id.share_qq_name, "field 'shareQqName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onClick'");
        target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", LinearLayout.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_sms, "field 'shareSms' and method 'onClick'");
        target.shareSms = Utils.castView(view, R.id.share_sms, "field 'shareSms'", LinearLayout.class);
        smsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qqwb, "field 'shareQqwb' and method 'onClick'");
        target.shareQqwb = Utils.castView(view, R.id.share_qqwb, "field 'shareQqwb'", LinearLayout.class);
        qqWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_copy, "field 'shareCopy' and method 'onClick'");
        target.shareCopy = Utils.castView(view, R.id.share_copy, "field 'shareCopy'", LinearLayout.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The cancel button is bound the same way as the share targets. Its branch in onClick only
        // dismisses.
        view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btnDismiss' and method 'onClick'");
        target.btnDismiss = Utils.castView(view, R.id.btn_dismiss, "field 'btnDismiss'", Button.class);
        dismissView = view;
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
        // The target is copied to a local, then the field is nulled, so a second call sees null
        // and throws.
        ShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the dialog's references into the view tree.
        target.shareWx = null;
        target.shareQzone = null;
        target.shareTxIcon = null;
        target.shareWxcircle = null;
        target.shareSina = null;
        target.shareQqName = null;
        target.shareQq = null;
        target.shareSms = null;
        target.shareQqwb = null;
        target.shareCopy = null;
        target.btnDismiss = null;

        // Each listener is removed before its reference is dropped. The views then no longer hold
        // listeners that capture the dialog.
        wechatView.setOnClickListener(null);
        wechatView = null;
        qzoneView.setOnClickListener(null);
        qzoneView = null;
        wechatCircleView.setOnClickListener(null);
        wechatCircleView = null;
        sinaView.setOnClickListener(null);
        sinaView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        smsView.setOnClickListener(null);
        smsView = null;
        qqWeiboView.setOnClickListener(null);
        qqWeiboView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
