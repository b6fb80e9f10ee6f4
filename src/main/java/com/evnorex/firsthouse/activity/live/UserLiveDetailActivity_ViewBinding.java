/*
 * Connects UserLiveDetailActivity's player, progress view and end-panel views to views looked up
 * by id under a root view. It also sends taps on the close, praise and confirm-end buttons to the
 * one onViewClick, which switches on the view id. The LiveBaseActivity binding runs first in the
 * constructor and last in unbind, and unbind clears the click listeners and fields and may run
 * only once.
 */
package com.evnorex.firsthouse.activity.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.VideoWidgets.UserLiveVideoPlayer;

public class UserLiveDetailActivity_ViewBinding extends LiveBaseActivity_ViewBinding {
  /**
   * Cleared by unbind; null later means the bindings were already released.
   */
  private UserLiveDetailActivity target;

  /**
   * viewClose, viewPraise and viewConfirmEnd are kept only so unbind can remove their listeners.
   */
  private View viewClose;

  private View viewPraise;

  private View viewConfirmEnd;

  @UiThread
  public UserLiveDetailActivity_ViewBinding(UserLiveDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLiveDetailActivity_ViewBinding(final UserLiveDetailActivity target, View source) {
    // The base binding runs first, so the inherited view fields are set before the ones below.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, and the quoted description names the field in
    // the error.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", UserLiveVideoPlayer.class);
    target.flEndPanel = Utils.findRequiredViewAsType(source, R.id.fl_endPanel, "field 'flEndPanel'", FrameLayout.class);
    target.ivEndImg = Utils.findRequiredViewAsType(source, R.id.iv_endImg, "field 'ivEndImg'", ImageView.class);
    target.ivEndAvatar = Utils.findRequiredViewAsType(source, R.id.iv_endAvatar, "field 'ivEndAvatar'", ImageView.class);
    target.tvEndName = Utils.findRequiredViewAsType(source, R.id.tv_endName, "field 'tvEndName'", TextView.class);
    // The three buttons share one pattern: look up the view, remember it, and attach a debounced
    // listener that calls onViewClick.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onViewClick'");
    viewClose = view;
    // Quick repeat taps are dropped by DebouncingOnClickListener, so one burst on close calls
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_praise, "method 'onViewClick'");
    viewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_confirmEnd, "method 'onViewClick'");
    viewConfirmEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserLiveDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.videoPlayer = null;
    target.flEndPanel = null;
    target.ivEndImg = null;
    target.ivEndAvatar = null;
    target.tvEndName = null;

    // Listeners are removed so the anonymous listeners stop holding the captured activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewConfirmEnd.setOnClickListener(null);
    viewConfirmEnd = null;

    // The base class releases its bindings last, in reverse order of the constructor.
    super.unbind();
  }
}
