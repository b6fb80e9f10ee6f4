/*
 * Binds ServiceAddressActivity's tvAddress field to its view by id and clears it in unbind.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class ServiceAddressActivity_ViewBinding implements Unbinder {
  private ServiceAddressActivity target;

  @UiThread
  public ServiceAddressActivity_ViewBinding(ServiceAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAddressActivity_ViewBinding(ServiceAddressActivity target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAddressActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
  }
}
