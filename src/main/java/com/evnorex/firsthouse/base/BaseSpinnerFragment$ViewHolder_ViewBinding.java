/*
 * Binds the four views of BaseSpinnerFragment.ViewHolder from a layout and releases them. The
 * constructor looks up each id in the source view and requires it to exist with the stated type.
 * unbind nulls the fields and the target, so a second unbind throws.
 */
package com.evnorex.firsthouse.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class BaseSpinnerFragment$ViewHolder_ViewBinding implements Unbinder {
  private BaseSpinnerFragment.ViewHolder target;

  @UiThread
  public BaseSpinnerFragment$ViewHolder_ViewBinding(BaseSpinnerFragment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error message.
    target.subListview = Utils.findRequiredViewAsType(source, R.id.sub_listview, "field 'subListview'", ListView.class);
    target.childListview = Utils.findRequiredViewAsType(source, R.id.child_listview, "field 'childListview'", ListView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSpinnerFragment.ViewHolder target = this.target;
    // Prevents a second unbind after the fields have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subListview = null;
    target.childListview = null;
    target.btnReset = null;
    target.btnOk = null;
  }
}
