/*
 * Finds the comment list activity's toolbar, progress container and recycler view in a view tree
 * and assigns them to its fields, then sets those fields to null again on unbind. The one-argument
 * constructor uses the window's decor view as the tree. findRequiredViewAsType looks each view up
 * by id and type, and the field description is used in its failure message.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;

public class MyHouseNewsCommentListActivity_ViewBinding implements Unbinder {
  private MyHouseNewsCommentListActivity target;

  @UiThread
  public MyHouseNewsCommentListActivity_ViewBinding(MyHouseNewsCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHouseNewsCommentListActivity_ViewBinding(MyHouseNewsCommentListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHouseNewsCommentListActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressActivity = null;
    target.recyclerView = null;
  }
}
