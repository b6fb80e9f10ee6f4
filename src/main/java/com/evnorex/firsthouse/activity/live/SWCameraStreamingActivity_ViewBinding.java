/*
 * Connects SWCameraStreamingActivity's view fields to views looked up by id under a root view, and
 * sends taps on the praise button to the activity's onViewClick. The constructor runs the
 * LiveBaseActivity binding first, and unbind runs it last, so the base class's views are bound
 * before this class's own and released after them. The binding keeps a reference to the activity
 * until unbind clears it, and unbind may run only once.
 */
package com.evnorex.firsthouse.activity.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.CameraPreviewFrameView;

public class SWCameraStreamingActivity_ViewBinding extends LiveBaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private SWCameraStreamingActivity target;

  /**
   * Kept so unbind can detach the click listener it set on the praise button.
   */
  private View viewPraise;

  @UiThread
  public SWCameraStreamingActivity_ViewBinding(SWCameraStreamingActivity target) {
    // With no root given, the window's decor view is the root, so every id below must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SWCameraStreamingActivity_ViewBinding(final SWCameraStreamingActivity target, View source) {
    // Binds the base class's views first, so they are already set on the activity when this
    // class's fields are filled.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws at construction if the id is missing or the view has a different type,
    // and the description string names the field in the error.
    target.cameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'cameraPreviewSurfaceView'", CameraPreviewFrameView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_live_number, "field 'tvLiveNumber'", TextView.class);
    target.ryPersonView = Utils.findRequiredViewAsType(source, R.id.ry_person_view, "field 'ryPersonView'", RelativeLayout.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeCount, "field 'tvLikeCount'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.ibCamera = Utils.findRequiredViewAsType(source, R.id.ib_camera, "field 'ibCamera'", ImageButton.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.ibFinish = Utils.findRequiredViewAsType(source, R.id.ib_finish, "field 'ibFinish'", ImageButton.class);
    // The ViewStub itself is bound, not the layout it inflates later.
    target.finishFrame = Utils.findRequiredViewAsType(source, R.id.finish_frame, "field 'finishFrame'", ViewStub.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.ivCircularReveal = Utils.findRequiredViewAsType(source, R.id.iv_circular_reveal, "field 'ivCircularReveal'", ImageView.class);
    // Looked up as a plain View, because only its click is bound and no field receives it.
    view = Utils.findRequiredView(source, R.id.btn_praise, "method 'onViewClick'");
    viewPraise = view;
    // DebouncingOnClickListener ignores quick repeat taps, so a burst of taps reaches onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SWCameraStreamingActivity target = this.target;
    // Guards against a second unbind, since target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so an exception below still leaves the binding marked as unbound.
    this.target = null;

    target.cameraPreviewSurfaceView = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLiveNumber = null;
    target.ryPersonView = null;
    target.tvLikeCount = null;
    target.tvLiveTime = null;
    target.ibCamera = null;
    target.ibShare = null;
    target.ibFinish = null;
    target.finishFrame = null;
    target.content = null;
    target.tvCountdown = null;
    target.ivCircularReveal = null;

    // Removing the listener drops the anonymous class's hold on the activity through the captured
    // target.
    viewPraise.setOnClickListener(null);
    viewPraise = null;

    // The base class releases its views last, reversing the order used in the constructor.
    super.unbind();
  }
}
