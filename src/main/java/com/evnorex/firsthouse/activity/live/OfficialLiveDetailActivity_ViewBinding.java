/*
 * Connects the views of the official live detail screen to the activity's fields and routes their
 * clicks to it. The constructor looks up each view in a source view tree, casts it to its field's
 * type and stores it on the activity. Six clickable views also get a listener that calls the
 * activity's single onClick method, and each of those views is also kept here. unbind later nulls
 * the activity's fields and removes those listeners, and it may run only once per binding.
 */
package com.evnorex.firsthouse.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.SuperTextView;
import com.evnorex.firsthouse.views.VideoWidgets.OfficialLiveVideoPlayer;
import com.evnorex.firsthouse.views.fluttering.FlutteringLayout;
import com.evnorex.firsthouse.views.tablayout.BadgeTabLayout;

public class OfficialLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private OfficialLiveDetailActivity target;

  /**
   * Each of these six views is kept only so unbind can detach its click listener. The activity's
   * field for such a view is nulled separately.
   */
  private View viewSwitchLiveVideo;

  private View viewSwitchLiveRoom;

  private View viewCollect;

  private View viewShare;

  private View viewLike;

  private View viewInput;

  @UiThread
  public OfficialLiveDetailActivity_ViewBinding(OfficialLiveDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    // This means the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialLiveDetailActivity_ViewBinding(final OfficialLiveDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which is first found as a plain View and then cast, so one
    // reference can go to both the activity field and the listener.
    View view;
    // Butter Knife's findRequired helpers throw IllegalStateException when the id is missing from
    // the layout. The quoted text names the field in that message.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appbar'", AppBarLayout.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'ctl'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The description names both the field and onClick, so a missing view's error message points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_switchLiveVideo, "field 'tvSwitchLiveVideo' and method 'onClick'");
    target.tvSwitchLiveVideo = Utils.castView(view, R.id.tv_switchLiveVideo, "field 'tvSwitchLiveVideo'", TextView.class);
    viewSwitchLiveVideo = view;
    // The anonymous listener captures the activity, so it holds a reference to it until unbind
    // clears the listener. The debouncing base class filters rapid repeat taps before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners call the same onClick and pass the clicked view. onClick must
        // therefore tell the source apart from that view.
        target.onClick(clickedView);
      }
    });
    target.tvAudienceCount = Utils.findRequiredViewAsType(source, R.id.tv_audienceCount, "field 'tvAudienceCount'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", OfficialLiveVideoPlayer.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.ivEndImg = Utils.findRequiredViewAsType(source, R.id.iv_endImg, "field 'ivEndImg'", ImageView.class);
    target.tvEndLabel = Utils.findRequiredViewAsType(source, R.id.tv_endLabel, "field 'tvEndLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_switchLiveRoom, "field 'llSwitchLiveRoom' and method 'onClick'");
    target.llSwitchLiveRoom = Utils.castView(view, R.id.ll_switchLiveRoom, "field 'llSwitchLiveRoom'", LinearLayout.class);
    viewSwitchLiveRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlTabContainer = Utils.findRequiredViewAsType(source, R.id.rl_tabContainer, "field 'rlTabContainer'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", BadgeTabLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_collect, "field 'stvCollect' and method 'onClick'");
    target.stvCollect = Utils.castView(view, R.id.stv_collect, "field 'stvCollect'", SuperTextView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.flutteringLayout = Utils.findRequiredViewAsType(source, R.id.fluttering_layout, "field 'flutteringLayout'", FlutteringLayout.class);
    target.rlInputLayout = Utils.findRequiredViewAsType(source, R.id.rl_inputLayout, "field 'rlInputLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_like, "field 'ibLike' and method 'onClick'");
    target.ibLike = Utils.castView(view, R.id.ib_like, "field 'ibLike'", ImageButton.class);
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_input has no field on the activity, so it is only found, never cast, and it is bound just
    // for its click.
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onClick'");
    viewInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialLiveDetailActivity target = this.target;
    // A second unbind call fails here instead of running into the listener views that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding no longer holds the activity, even before the
    // rest of the teardown runs.
    this.target = null;

    // Dropping the view references lets the activity stop holding views from its layout. Code that
    // reads these fields after unbind gets null.
    target.appbar = null;
    target.ctl = null;
    target.toolbar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSwitchLiveVideo = null;
    target.tvAudienceCount = null;
    target.videoPlayer = null;
    target.ivBanner = null;
    target.ivEndImg = null;
    target.tvEndLabel = null;
    target.llSwitchLiveRoom = null;
    target.rlTabContainer = null;
    target.tabLayout = null;
    target.stvCollect = null;
    target.progressActivity = null;
    target.viewPager = null;
    target.flutteringLayout = null;
    target.rlInputLayout = null;
    target.ibShare = null;
    target.ibLike = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured reference. Nulling the field then drops this binding's own hold on the view.
    viewSwitchLiveVideo.setOnClickListener(null);
    viewSwitchLiveVideo = null;
    viewSwitchLiveRoom.setOnClickListener(null);
    viewSwitchLiveRoom = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewInput.setOnClickListener(null);
    viewInput = null;
  }
}
