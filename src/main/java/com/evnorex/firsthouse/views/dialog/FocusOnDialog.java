/*
 * A modal dialog with one checkbox and a confirm button that reports the checkbox state. Views are
 * bound by ButterKnife in onCreate after the content is set, so checkFocusOn works only once the
 * dialog has been created, for example after show(). Confirming always dismisses the dialog first
 * and then calls the listener, if there is one, with whether the box is checked.
 */
package com.evnorex.firsthouse.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;

public class FocusOnDialog extends Dialog {
    @BindView(R.id.cb_focusOn)
    CheckBox cbFocusOn;
    @BindView(R.id.btn_sure)
    Button btnSure;

    private OnConfirmListener listener;

    /**
     * The listener may be null. Confirming then only dismisses the dialog.
     */
    public FocusOnDialog(Context context, OnConfirmListener listener) {
        super(context, R.style.dialogFullScreen);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_focus_on);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the stored screen width; for 1080 it becomes (int) 864.0 = 864. Height
        // keeps the window's default.
        lp.width = (int) (SeeHouseApplication.screenWidth * 0.8);
        window.setAttributes(lp);
        // Must follow setContentView, because binding looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);
        // Touching outside does not close the dialog, so the confirm button is the way to close it
        // by touch.
        setCanceledOnTouchOutside(false);

    }

    /**
     * cbFocusOn is bound only in onCreate. Before that it is null.
     */
    public void checkFocusOn() {
        cbFocusOn.setChecked(true);
    }

    @OnClick({R.id.btn_sure})
    public void onClick() {
        // Dismissing before the callback lets the listener open another dialog without this one
        // still on screen.
        dismiss();
        if (listener != null) {
            listener.onConfirm(cbFocusOn.isChecked());
        }
    }

    public interface OnConfirmListener {
        /**
         * @param isCheck 是否关注本房
         */
        void onConfirm(boolean isCheck);
    }
}
