/*
 * Looks up the eleven view fields of LiveBaseActivity in a view tree by their ids and assigns
 * them, then clears them all on unbind. Each lookup names its field, so a missing or mistyped view
 * fails at bind time instead of at first use.
 */
package com.evnorex.firsthouse.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.RoomMessagesView;
import com.evnorex.firsthouse.views.fluttering.FlutteringLayout;

public class LiveBaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private LiveBaseActivity target;

  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and checks its class against the field's declared
    // type.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", RoomMessagesView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_live_number, "field 'tvLiveNumber'", TextView.class);
    target.ryPersonView = Utils.findRequiredViewAsType(source, R.id.ry_person_view, "field 'ryPersonView'", RelativeLayout.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeCount, "field 'tvLikeCount'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.flutteringLayout = Utils.findRequiredViewAsType(source, R.id.fluttering_layout, "field 'flutteringLayout'", FlutteringLayout.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.lyCommentClick = Utils.findRequiredViewAsType(source, R.id.ly_comment_click, "field 'lyCommentClick'", RelativeLayout.class);
    target.btnPraise = Utils.findRequiredViewAsType(source, R.id.btn_praise, "field 'btnPraise'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBaseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // The fields are set to null so the activity no longer refers to views it has released.
    target.messageView = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLiveNumber = null;
    target.ryPersonView = null;
    target.tvLikeCount = null;
    target.tvLiveTime = null;
    target.flutteringLayout = null;
    target.ibShare = null;
    target.lyCommentClick = null;
    target.btnPraise = null;
  }
}
