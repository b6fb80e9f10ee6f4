/*
 * Assigns LiveNormalListActivity's toolbar and fragment container from a root view by resource id.
 * When no view is given, the root is the window's decor view. unbind sets both fields to null and
 * may run only once.
 */
package com.evnorex.firsthouse.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class LiveNormalListActivity_ViewBinding implements Unbinder {
  private LiveNormalListActivity target;

  @UiThread
  public LiveNormalListActivity_ViewBinding(LiveNormalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveNormalListActivity_ViewBinding(LiveNormalListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or if the view is not the named class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNormalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a repeated call fails at the check
    // above instead of clearing twice.
    this.target = null;

    target.toolbar = null;
    target.container = null;
  }
}
