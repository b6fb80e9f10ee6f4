/*
 * Connects an ImageGridFragment to its inflated layout: the constructor finds the grid view in
 * source and stores it on the fragment, and unbind clears that field so the fragment no longer
 * holds the view.
 */
package com.evnorex.firsthouse.im.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class ImageGridFragment_ViewBinding implements Unbinder {
  private ImageGridFragment target;

  @UiThread
  public ImageGridFragment_ViewBinding(ImageGridFragment target, View source) {
    this.target = target;

    target.gridVideo = Utils.findRequiredViewAsType(source, R.id.grid_video, "field 'gridVideo'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridFragment target = this.target;
    // A second unbind call fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridVideo = null;
  }
}
