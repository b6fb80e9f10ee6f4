/*
 * Binds the dialog's two text views and its close button for ButterKnife. The constructor looks
 * each one up by id and sends close clicks through a debouncing listener to onClick. unbind clears
 * the fields and detaches the listener, and throws if it is run twice.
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

public class ShareRedPacketDialog_ViewBinding implements Unbinder {
    private ShareRedPacketDialog target;

    /**
     * The dialog has no field for the close button, so this reference is the only way unbind can
     * reach it to remove the listener.
     */
    private View closeView;

    @UiThread
    public ShareRedPacketDialog_ViewBinding(ShareRedPacketDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareRedPacketDialog_ViewBinding(final ShareRedPacketDialog target, View source) {
        this.target = target;

        View view;
        target.tvRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_money, "field 'tvRedPacketMoney'", TextView.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        // The description names only the method, because no dialog field holds this view.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        closeView = view;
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
        ShareRedPacketDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRedPacketMoney = null;
        target.tvHouseName = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
