/*
 * Binds SimpleWebViewFragment's progress container, progress bar and web view from the inflated
 * layout; findRequiredViewAsType throws if an id is missing or has the wrong type. unbind nulls
 * the same three fields and detaches this binder from the fragment.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SupportScrollEventWebView;

public class SimpleWebViewFragment_ViewBinding implements Unbinder {
  private SimpleWebViewFragment target;

  @UiThread
  public SimpleWebViewFragment_ViewBinding(SimpleWebViewFragment target, View source) {
    this.target = target;

    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", SupportScrollEventWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleWebViewFragment target = this.target;
    // Guards against a repeated unbind: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.progressBar = null;
    target.webView = null;
  }
}
