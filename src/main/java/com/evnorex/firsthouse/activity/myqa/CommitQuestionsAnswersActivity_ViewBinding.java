/*
 * Binds the seven @BindView fields of CommitQuestionsAnswersActivity to their views and clears
 * them again. The two-argument constructor looks up each id under source; findRequiredViewAsType
 * also checks the view's class and names the field in its error. unbind drops the target before
 * nulling each field, so a second call throws IllegalStateException.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ContainsEmojiEditText;

public class CommitQuestionsAnswersActivity_ViewBinding implements Unbinder {
  private CommitQuestionsAnswersActivity target;

  @UiThread
  public CommitQuestionsAnswersActivity_ViewBinding(CommitQuestionsAnswersActivity target) {
    // Searching the decor view means the layout must already be inflated, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitQuestionsAnswersActivity_ViewBinding(CommitQuestionsAnswersActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", ContainsEmojiEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvEnterCount = Utils.findRequiredViewAsType(source, R.id.tv_enterCount, "field 'tvEnterCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitQuestionsAnswersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewTitleLine = null;
    target.appBar = null;
    target.editContent = null;
    target.recyclerView = null;
    target.btnSubmit = null;
    target.tvEnterCount = null;
  }
}
