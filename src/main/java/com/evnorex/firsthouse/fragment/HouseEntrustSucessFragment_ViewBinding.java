/*
 * Connects the success page's layout to a HouseEntrustSucessFragment. Both bound views, the phone
 * hint text and the back button, are clickable, so the constructor keeps each raw View and routes
 * its taps to the fragment's onClick. unbind must run once after construction to clear both fields
 * and detach both listeners.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class HouseEntrustSucessFragment_ViewBinding implements Unbinder {
  private HouseEntrustSucessFragment target;

  private View tvHintPhoneView;

  private View btnBackHouseView;

  @UiThread
  public HouseEntrustSucessFragment_ViewBinding(final HouseEntrustSucessFragment target,
      View source) {
    this.target = target;

    View view;
    // Fetched untyped first so the same instance can be cast into the field and also kept for
    // unbind; a missing id throws naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_hint_phone, "field 'tvHintPhone' and method 'onClick'");
    target.tvHintPhone = Utils.castView(view, R.id.tv_hint_phone, "field 'tvHintPhone'", TextView.class);
    tvHintPhoneView = view;
    // The debouncing listener ignores rapid repeat taps, so the back action cannot close the
    // activity twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_house, "field 'btnBackHouse' and method 'onClick'");
    target.btnBackHouse = Utils.castView(view, R.id.btn_back_house, "field 'btnBackHouse'", Button.class);
    btnBackHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseEntrustSucessFragment target = this.target;
    // Guards against a second unbind; the target is nulled right after, so only the first call
    // gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHintPhone = null;
    target.btnBackHouse = null;

    // The listeners capture the fragment, so they are removed explicitly; nulling the fields alone
    // would leave the fragment reachable from the views.
    tvHintPhoneView.setOnClickListener(null);
    tvHintPhoneView = null;
    btnBackHouseView.setOnClickListener(null);
    btnBackHouseView = null;
  }
}
