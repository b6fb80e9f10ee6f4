/*
 * Looks up the toolbar, the progress container and the two text views of the question-detail
 * screen by id and stores them in AnswerCenterInfoActivity's fields. unbind() nulls all four and
 * the held target, and throws if it is called again.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class AnswerCenterInfoActivity_ViewBinding implements Unbinder {
  private AnswerCenterInfoActivity target;

  @UiThread
  public AnswerCenterInfoActivity_ViewBinding(AnswerCenterInfoActivity target) {
    // Searches from the decor view, so the ids must be in the activity's content view when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerCenterInfoActivity_ViewBinding(AnswerCenterInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Cast to ProgressActivity; a layout using a different class at this id fails here rather than
    // later in loadQuestion.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCenterInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressActivity = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
