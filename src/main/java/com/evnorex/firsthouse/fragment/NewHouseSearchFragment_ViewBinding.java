/*
 * Binds NewHouseSearchFragment's views by id and routes clicks on the clear-history text to the
 * fragment's onClick. unbind nulls every bound field and detaches that click listener. It can run
 * only once, because a repeat call finds the target already cleared and throws.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.GridViewToScrollView;

public class NewHouseSearchFragment_ViewBinding implements Unbinder {
  private NewHouseSearchFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewSearchEmpty;

  @UiThread
  public NewHouseSearchFragment_ViewBinding(final NewHouseSearchFragment target, View source) {
    this.target = target;

    target.layoutHotSearch = Utils.findRequiredViewAsType(source, R.id.layout_hot_search, "field 'layoutHotSearch'", LinearLayout.class);
    target.listviewSearchHistory = Utils.findRequiredViewAsType(source, R.id.listview_search_history, "field 'listviewSearchHistory'", ListView.class);
    target.listviewSearchConnect = Utils.findRequiredViewAsType(source, R.id.listview_search_connect, "field 'listviewSearchConnect'", ListView.class);
    target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvSearchHistory'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_search_empty, "field 'tvSearchEmpty' and method 'onClick'");
    target.tvSearchEmpty = Utils.castView(view, R.id.tv_search_empty, "field 'tvSearchEmpty'", TextView.class);
    viewSearchEmpty = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a
    // double tap clears history once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.gridHot = Utils.findRequiredViewAsType(source, R.id.grid_hot, "field 'gridHot'", GridViewToScrollView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHotSearch = null;
    target.listviewSearchHistory = null;
    target.listviewSearchConnect = null;
    target.tvSearchHistory = null;
    target.tvSearchEmpty = null;
    target.gridHot = null;
    target.rlRootView = null;

    // Detaching the listener stops the view from keeping a reference to the fragment after unbind.
    viewSearchEmpty.setOnClickListener(null);
    viewSearchEmpty = null;
  }
}
