/*
 * Wires AnswerCenterListFragment's annotated fields to views found by id in the source layout, and
 * routes btn_commit clicks through a debouncing listener to target.onClick. unbind clears those
 * fields and removes the click listener.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnswerCenterListFragment_ViewBinding implements Unbinder {
  private AnswerCenterListFragment target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View viewBtnCommit;

  @UiThread
  public AnswerCenterListFragment_ViewBinding(final AnswerCenterListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
            target.onClick(v);
      }
    });
    target.lyBottomView = Utils.findRequiredViewAsType(source, R.id.ly_bottom_view, "field 'lyBottomView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCenterListFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressActivity = null;
    target.refreshLayout = null;
    target.btnCommit = null;
    target.lyBottomView = null;

    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
