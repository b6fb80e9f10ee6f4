/*
 * Connects AnswerMsgInfoActivity's annotated view fields to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view; the two-argument one searches any given root. Every lookup is required, so a missing id or
 * a view of the wrong class fails at bind time, with the field name in the message.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class AnswerMsgInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws.
   */
  private AnswerMsgInfoActivity target;

  @UiThread
  public AnswerMsgInfoActivity_ViewBinding(AnswerMsgInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerMsgInfoActivity_ViewBinding(AnswerMsgInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // viewTitleLine is a plain View, so it is looked up without a type check.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSeeReason = Utils.findRequiredViewAsType(source, R.id.tv_see_reason, "field 'tvSeeReason'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerMsgInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so that this binding cannot be unbound twice.
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.toolbar = null;
    target.viewTitleLine = null;
    target.appBar = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvSeeReason = null;
    target.tvAnswer = null;
    target.tvQuestion = null;
    target.progressActivity = null;
  }
}
