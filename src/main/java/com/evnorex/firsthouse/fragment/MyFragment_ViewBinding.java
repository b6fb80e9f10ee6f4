/*
 * Connects MyFragment to its inflated layout: it looks up each annotated view by id and stores it
 * in the fragment's field, failing at once if an id is missing or has the wrong type. Fifteen of
 * those views also get a debounced click listener that calls MyFragment.onClick with the tapped
 * view. References to the clickable views are kept so unbind can remove their listeners and then
 * null every field. The constructor must run before the fragment touches its views, and unbind may
 * be called only once.
 */
package com.evnorex.firsthouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private MyFragment target;

  /**
   * This field and the other View fields below each hold one clickable view, kept only so unbind
   * can detach its listener.
   */
  private View notLoginView;

  private View userInfoView;

  private View collectView;

  private View redPacketView;

  private View orderView;

  private View entrustView;

  private View tradeView;

  private View recordView;

  private View calculatorView;

  private View invitationCodeView;

  private View commentView;

  private View qaView;

  private View videoView;

  private View liveView;

  private View settingView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or is bound to another
    // view type, and the quoted text names the field in that error.
    target.ivUserHeadMy = Utils.findRequiredViewAsType(source, R.id.iv_user_head_my, "field 'ivUserHeadMy'", ImageView.class);
    // Clickable views are found as plain Views first, then cast for the field, and the same
    // instance is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_not_login_my, "field 'tvNotLoginMy' and method 'onClick'");
    target.tvNotLoginMy = Utils.castView(view, R.id.tv_not_login_my, "field 'tvNotLoginMy'", TextView.class);
    notLoginView = view;
    // Each listener forwards to the single onClick switch; debouncing drops taps that come too
    // close together, so one quick double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserNameMy = Utils.findRequiredViewAsType(source, R.id.tv_userName_my, "field 'tvUserNameMy'", TextView.class);
    target.llHasLoggedOnMy = Utils.findRequiredViewAsType(source, R.id.ll_has_logged_on_my, "field 'llHasLoggedOnMy'", LinearLayout.class);
    target.tvNoLogin = Utils.findRequiredViewAsType(source, R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_info_my, "field 'rlUserInfoMy' and method 'onClick'");
    target.rlUserInfoMy = Utils.castView(view, R.id.rl_user_info_my, "field 'rlUserInfoMy'", RelativeLayout.class);
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCollectMy = Utils.findRequiredViewAsType(source, R.id.tv_collect_my, "field 'tvCollectMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_collect_my, "field 'lyCollectMy' and method 'onClick'");
    target.lyCollectMy = Utils.castView(view, R.id.ly_collect_my, "field 'lyCollectMy'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRedPacketMy = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_my, "field 'tvRedPacketMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_red_packet_my, "field 'lyRedPacketMy' and method 'onClick'");
    target.lyRedPacketMy = Utils.castView(view, R.id.ly_red_packet_my, "field 'lyRedPacketMy'", LinearLayout.class);
    redPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderMy = Utils.findRequiredViewAsType(source, R.id.tv_order_my, "field 'tvOrderMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_order_my, "field 'lyOrderMy' and method 'onClick'");
    target.lyOrderMy = Utils.castView(view, R.id.ly_order_my, "field 'lyOrderMy'", LinearLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entrust_my, "field 'tvEntrustMy' and method 'onClick'");
    target.tvEntrustMy = Utils.castView(view, R.id.tv_entrust_my, "field 'tvEntrustMy'", TextView.class);
    entrustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_trade, "field 'tvMyTrade' and method 'onClick'");
    target.tvMyTrade = Utils.castView(view, R.id.tv_my_trade, "field 'tvMyTrade'", TextView.class);
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_my, "field 'tvRecordMy' and method 'onClick'");
    target.tvRecordMy = Utils.castView(view, R.id.tv_record_my, "field 'tvRecordMy'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculator_my, "field 'tvCalculatorMy' and method 'onClick'");
    target.tvCalculatorMy = Utils.castView(view, R.id.tv_calculator_my, "field 'tvCalculatorMy'", TextView.class);
    calculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_code_my, "field 'tvInvitationCodeMy' and method 'onClick'");
    target.tvInvitationCodeMy = Utils.castView(view, R.id.tv_invitation_code_my, "field 'tvInvitationCodeMy'", TextView.class);
    invitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCollectIcon = Utils.findRequiredViewAsType(source, R.id.tv_collect_icon, "field 'tvCollectIcon'", ImageView.class);
    target.tvRedPacketIcon = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_icon, "field 'tvRedPacketIcon'", ImageView.class);
    target.tvOrderIcon = Utils.findRequiredViewAsType(source, R.id.tv_order_icon, "field 'tvOrderIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_my, "field 'tvCommentMy' and method 'onClick'");
    target.tvCommentMy = Utils.castView(view, R.id.tv_comment_my, "field 'tvCommentMy'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qa_my, "field 'tvQaMy' and method 'onClick'");
    target.tvQaMy = Utils.castView(view, R.id.tv_qa_my, "field 'tvQaMy'", TextView.class);
    qaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_my, "field 'tvVideoMy' and method 'onClick'");
    target.tvVideoMy = Utils.castView(view, R.id.tv_video_my, "field 'tvVideoMy'", TextView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is stored as a plain View, so no cast is needed.
    target.viewLiveLine = Utils.findRequiredView(source, R.id.view_live_line, "field 'viewLiveLine'");
    view = Utils.findRequiredView(source, R.id.tv_live_my, "field 'tvLiveMy' and method 'onClick'");
    target.tvLiveMy = Utils.castView(view, R.id.tv_live_my, "field 'tvLiveMy'", TextView.class);
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_my, "field 'tvSettingMy' and method 'onClick'");
    target.tvSettingMy = Utils.castView(view, R.id.tv_setting_my, "field 'tvSettingMy'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the fragment's references in a fixed order: the target first, then each view field,
   * then every click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws rather than passing silently, since the stored views would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure partway through still leaves the binding marked as
    // released.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a destroyed layout.
    target.ivUserHeadMy = null;
    target.tvNotLoginMy = null;
    target.tvUserNameMy = null;
    target.llHasLoggedOnMy = null;
    target.tvNoLogin = null;
    target.rlUserInfoMy = null;
    target.tvCollectMy = null;
    target.lyCollectMy = null;
    target.tvRedPacketMy = null;
    target.lyRedPacketMy = null;
    target.tvOrderMy = null;
    target.lyOrderMy = null;
    target.tvEntrustMy = null;
    target.tvMyTrade = null;
    target.tvRecordMy = null;
    target.tvCalculatorMy = null;
    target.tvInvitationCodeMy = null;
    target.tvCollectIcon = null;
    target.tvRedPacketIcon = null;
    target.tvOrderIcon = null;
    target.tvCommentMy = null;
    target.tvQaMy = null;
    target.tvVideoMy = null;
    target.viewLiveLine = null;
    target.tvLiveMy = null;
    target.tvSettingMy = null;

    // The listeners capture the fragment, so removing them keeps the views from pointing back to
    // it; clearing each reference then lets the views be freed.
    notLoginView.setOnClickListener(null);
    notLoginView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    redPacketView.setOnClickListener(null);
    redPacketView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    entrustView.setOnClickListener(null);
    entrustView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    calculatorView.setOnClickListener(null);
    calculatorView = null;
    invitationCodeView.setOnClickListener(null);
    invitationCodeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    qaView.setOnClickListener(null);
    qaView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
