/*
 * Connects QuestionDetailActivity to its layout. The constructor finds five views by id, assigns
 * them to the activity's fields, and gives tv_answer, fl_ask and fl_collect click listeners that
 * forward to onViewClick. unbind clears those fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131755617;

  private View view2131755618;

  private View view2131755275;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Uses the window's decor view as the root for all the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the call fails with an error naming the
    // field given in the description string.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClick'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    view2131755617 = view;
    // The debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ask, "method 'onViewClick'");
    view2131755618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collect, "method 'onViewClick'");
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.toolbar = null;
    target.progressActivity = null;
    target.recyclerView = null;
    target.tvCollect = null;
    target.tvAnswer = null;

    view2131755617.setOnClickListener(null);
    view2131755617 = null;
    view2131755618.setOnClickListener(null);
    view2131755618 = null;
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
  }
}
