/*
 * Binds the activity's single ListView into listViewChooseArea, looking it up by id in the given
 * root or, by default, in the window's decor view; unbind clears the field again.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class SubscriptionChooseAreaActivity_ViewBinding implements Unbinder {
  private SubscriptionChooseAreaActivity target;

  @UiThread
  public SubscriptionChooseAreaActivity_ViewBinding(SubscriptionChooseAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionChooseAreaActivity_ViewBinding(SubscriptionChooseAreaActivity target,
      View source) {
    this.target = target;

    target.listViewChooseArea = Utils.findRequiredViewAsType(source, R.id.list_view_choose_area, "field 'listViewChooseArea'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionChooseAreaActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewChooseArea = null;
  }
}
