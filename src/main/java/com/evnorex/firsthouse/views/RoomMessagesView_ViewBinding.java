/*
 * Connects RoomMessagesView's annotated fields to the views in its layout and routes clicks on the
 * comment icon and the comment text to its onClick. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. It also keeps the two clickable views so that
 * unbind can detach their listeners. unbind nulls every field and may run only once.
 */
package com.evnorex.firsthouse.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class RoomMessagesView_ViewBinding implements Unbinder {
  private RoomMessagesView target;

  private View viewIvComment;

  private View viewTvComment;

  @UiThread
  public RoomMessagesView_ViewBinding(RoomMessagesView target) {
    // The target itself is searched for its child views.
    this(target, target);
  }

  @UiThread
  public RoomMessagesView_ViewBinding(final RoomMessagesView target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onClick'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    viewIvComment = view;
    // The debouncing listener drops a click that follows another in quick succession before it
    // reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyCommentClick = Utils.findRequiredViewAsType(source, R.id.ly_comment_click, "field 'lyCommentClick'", RelativeLayout.class);
    target.btnPraise = Utils.findRequiredViewAsType(source, R.id.btn_praise, "field 'btnPraise'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMessagesView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivComment = null;
    target.tvComment = null;
    target.lyCommentClick = null;
    target.btnPraise = null;

    // The listeners are cleared through the kept views, since the target's fields are already null
    // at this point.
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}
