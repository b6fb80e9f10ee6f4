/*
 * ButterKnife binding class for FocusOnDialog. It assigns the dialog's checkbox and button fields
 * from a view tree and routes clicks on the sure button to the dialog's onClick. unbind clears
 * those fields and the click listener, and it may run only once.
 */
package com.evnorex.firsthouse.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class FocusOnDialog_ViewBinding implements Unbinder {
  private FocusOnDialog target;

  private View sureButtonView;

  /**
   * Binds against the dialog window's decor view, so the content must already be set.
   */
  @UiThread
  public FocusOnDialog_ViewBinding(FocusOnDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public FocusOnDialog_ViewBinding(final FocusOnDialog target, View source) {
    this.target = target;

    View view;
    // The required-view lookup throws if the id is missing, and the message names the field for
    // that error.
    target.cbFocusOn = Utils.findRequiredViewAsType(source, R.id.cb_focusOn, "field 'cbFocusOn'", CheckBox.class);
    // The found view serves both as the btnSure field and as the click target. It is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    sureButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusOnDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbFocusOn = null;
    target.btnSure = null;

    // Removing the listener drops the button's reference to the dialog through the anonymous
    // class.
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
