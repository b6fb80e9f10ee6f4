/*
 * Looks up the six views of RemindMsgInfoActivity by id, either under the window's decor view or
 * under a given root. It casts each to its field's type and stores it in the activity's
 * package-visible fields. unbind nulls all six fields and the stored target, so a second call
 * throws IllegalStateException. The activity must not touch these views after unbinding.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class RemindMsgInfoActivity_ViewBinding implements Unbinder {
  private RemindMsgInfoActivity target;

  @UiThread
  public RemindMsgInfoActivity_ViewBinding(RemindMsgInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindMsgInfoActivity_ViewBinding(RemindMsgInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ProgressActivity is the app's own state container; this lookup fails if progress_activity is
    // missing from the layout or is of another type.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindMsgInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressActivity = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
