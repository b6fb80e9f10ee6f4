/*
 * Binds the normal news-detail activity's list, fast scroller, progress view and action buttons by
 * id. Clicks on the comment text and on the comment, collect, share and quick-top buttons are all
 * routed to the activity's single onClick. Each clickable view is also kept in a field of this
 * binder, so unbind can detach its listener as well as null the activity fields. The binder must
 * be built after the layout is inflated and unbound only once.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.FastScroller;
import com.evnorex.firsthouse.views.ProgressActivity;

public class HouseNewsNormalDetailActivity_ViewBinding implements Unbinder {
  private HouseNewsNormalDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners after the activity fields are cleared.
   */
  private View tvCommentView;
  private View ibCommentView;
  private View ibCollectView;
  private View ibShareView;
  private View ibQuickTopView;

  @UiThread
  public HouseNewsNormalDetailActivity_ViewBinding(HouseNewsNormalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseNewsNormalDetailActivity_ViewBinding(final HouseNewsNormalDetailActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", FastScroller.class);
    View view;
    // The description names both the field and the handler, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so
    // rapid taps reach onClick once. All five views share onClick, which must tell them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_comment, "field 'ibComment' and method 'onClick'");
    target.ibComment = Utils.castView(view, R.id.ib_comment, "field 'ibComment'", ImageButton.class);
    ibCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count text is bound without a click handler.
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_collect, "field 'ibCollect' and method 'onClick'");
    target.ibCollect = Utils.castView(view, R.id.ib_collect, "field 'ibCollect'", ImageButton.class);
    ibCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    view = Utils.findRequiredView(source, R.id.ib_quick_top, "field 'ibQuickTop' and method 'onClick'");
    target.ibQuickTop = Utils.castView(view, R.id.ib_quick_top, "field 'ibQuickTop'", ImageButton.class);
    ibQuickTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsNormalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first so a repeated call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.fastScroller = null;
    target.tvComment = null;
    target.ibComment = null;
    target.tvCommentCount = null;
    target.ibCollect = null;
    target.ibShare = null;
    target.progressActivity = null;
    target.ibQuickTop = null;

    // Removing each listener stops the views from holding the activity through the captured target
    // after unbind.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    ibCommentView.setOnClickListener(null);
    ibCommentView = null;
    ibCollectView.setOnClickListener(null);
    ibCollectView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    ibQuickTopView.setOnClickListener(null);
    ibQuickTopView = null;
  }
}
