/*
 * Binds AnswerStatementActivity's toolbar, subhead and statement fields to the views with the same
 * ids, and clears them on unbind. Every lookup is required, so a missing id or a wrong view class
 * fails at once, with the field name in the error. Unbinding twice throws IllegalStateException,
 * because target is nulled on the first call.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class AnswerStatementActivity_ViewBinding implements Unbinder {
  private AnswerStatementActivity target;

  @UiThread
  public AnswerStatementActivity_ViewBinding(AnswerStatementActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerStatementActivity_ViewBinding(AnswerStatementActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSubhead = Utils.findRequiredViewAsType(source, R.id.tv_subhead, "field 'tvSubhead'", TextView.class);
    target.tvStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvStatement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerStatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references held by the activity.
    target.toolbar = null;
    target.tvSubhead = null;
    target.tvStatement = null;
  }
}
