/*
 * Binds the two views that NewHouseMainFragment reads from its inflated layout, and clears them
 * again on unbind. The constructor looks up each required view by id and casts it to its expected
 * type.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

import me.yokeyword.indexablerv.IndexableLayout;

public class NewHouseMainFragment_ViewBinding implements Unbinder {
  private NewHouseMainFragment target;

  @UiThread
  public NewHouseMainFragment_ViewBinding(NewHouseMainFragment target, View source) {
    this.target = target;

    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseMainFragment target = this.target;
    // Clearing target before the fields means a second unbind call finds null here and throws,
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableLayout = null;
    target.progressActivity = null;
  }
}
