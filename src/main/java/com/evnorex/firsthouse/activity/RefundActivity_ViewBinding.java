/*
 * Finds four required views under a root view and stores them in a RefundActivity's fields. Clicks
 * on the reason label and the submit button both go to the activity's onClick, which tells them
 * apart by view id. The one-argument constructor uses the window's decor view as that root. unbind
 * clears the fields, removes both click listeners, and throws if called a second time.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

/**
 *    desc   : viewBinding
 */

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View textReasonView;
    private View btnSubmitView;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_reason, "field 'textReason' and method 'onClick'");
        target.textReason = Utils.castView(view, R.id.text_reason, "field 'textReason'", TextView.class);
        textReasonView = view;
        // Each listener is a DebouncingOnClickListener, so quick repeat taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
        target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // The submit button uses the same onClick as the reason label; a debounced tap here sends
        // only one request.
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
        RefundActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textReason = null;
        target.editReason = null;
        target.textNum = null;
        target.btnSubmit = null;

        // Removing the listeners stops the views from calling back into the unbound activity.
        textReasonView.setOnClickListener(null);
        textReasonView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
