/*
 * Binds the toolbar and image grid of a MultiImageSelector to its fields by id, and clears them
 * again in unbind. Each lookup checks the view's type and fails if the id is absent. unbind nulls
 * the stored target first, so a second call finds it null and throws IllegalStateException.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class MultiImageSelector_ViewBinding implements Unbinder {
  private MultiImageSelector target;

  @UiThread
  public MultiImageSelector_ViewBinding(MultiImageSelector target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiImageSelector_ViewBinding(MultiImageSelector target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gridImage = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'gridImage'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiImageSelector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gridImage = null;
  }
}
