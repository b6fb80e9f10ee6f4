/*
 * Binds ten views of VideoDetailActivity and routes clicks on the comment text and on the comment,
 * collect and share buttons to the activity's single onClick method. Each clickable view is also
 * kept in a private field, so unbind can remove its listener as well as null the activity's
 * fields. The remaining views are only assigned. unbind may run only once, because it clears
 * target and throws on a second call.
 */
package com.evnorex.firsthouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.VideoWidgets.VideoPlayerCover;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  /**
   * These four references exist only so unbind can detach the listeners after the activity's own
   * fields have been cleared.
   */
  private View viewTvComment;
  private View viewIbComment;
  private View viewIbCollect;
  private View viewIbShare;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up as a plain View, cast into the field,
    // remembered, and then given a listener.
    View view;
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayerCover.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView followed by castView keeps the untyped View at hand for the stored
    // reference and the listener, while the field still gets a type-checked TextView.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    // The debouncing listener collapses rapid repeated clicks. The same target.onClick serves all
    // four views and is handed the clicked View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_comment, "field 'ibComment' and method 'onClick'");
    target.ibComment = Utils.castView(view, R.id.ib_comment, "field 'ibComment'", ImageButton.class);
    viewIbComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment count and bottom bar get no listener, so unbind only nulls them.
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tvCommentCount'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_collect, "field 'ibCollect' and method 'onClick'");
    target.ibCollect = Utils.castView(view, R.id.ib_collect, "field 'ibCollect'", ImageButton.class);
    viewIbCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    viewIbShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.videoPlayer = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.tvComment = null;
    target.ibComment = null;
    target.tvCommentCount = null;
    target.rlBottom = null;
    target.ibCollect = null;
    target.ibShare = null;

    // Each listener captures target, so removing them through the kept views stops the views from
    // holding on to the activity after unbinding.
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewIbComment.setOnClickListener(null);
    viewIbComment = null;
    viewIbCollect.setOnClickListener(null);
    viewIbCollect = null;
    viewIbShare.setOnClickListener(null);
    viewIbShare = null;
  }
}
