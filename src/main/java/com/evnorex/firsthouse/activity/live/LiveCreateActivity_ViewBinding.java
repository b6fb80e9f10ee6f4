/*
 * Fills LiveCreateActivity's toolbar, title field, landscape radio button and submit view from a
 * root view by resource id, and clears them again in unbind. The one-argument constructor starts
 * the lookups at the activity's decor view, so it must run after the content view is set.
 */
package com.evnorex.firsthouse.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class LiveCreateActivity_ViewBinding implements Unbinder {
  private LiveCreateActivity target;

  @UiThread
  public LiveCreateActivity_ViewBinding(LiveCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCreateActivity_ViewBinding(LiveCreateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etLiveTitle = Utils.findRequiredViewAsType(source, R.id.et_live_title, "field 'etLiveTitle'", EditText.class);
    target.rbScreenLandscape = Utils.findRequiredViewAsType(source, R.id.rb_screen_landscape, "field 'rbScreenLandscape'", RadioButton.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCreateActivity target = this.target;
    // Guards against a second unbind. target is set to null right after this check, so the check
    // fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etLiveTitle = null;
    target.rbScreenLandscape = null;
    target.tvSubmit = null;
  }
}
