/*
 * Connects RedPacketHouseDetail's annotated fields to views in its inflated layout and routes its
 * three clickable views to its onClick method. The constructor looks up each required id and fails
 * if a view is missing or has the wrong type. It keeps the three clickable views so unbind can
 * remove their listeners later. unbind may be called only once; it nulls every bound field and
 * then detaches the listeners.
 */
package com.evnorex.firsthouse.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.evnorex.firsthouse.R;

public class RedPacketHouseDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RedPacketHouseDetail target;

  /**
   * Clickable views are kept only so unbind can clear their listeners.
   */
  private View viewLayoutRedPacket;

  private View viewIbRedPacketUse;

  private View viewIbRedPacketGet;

  @UiThread
  public RedPacketHouseDetail_ViewBinding(RedPacketHouseDetail target) {
    // The target itself is used as the root to search, which fits RedPacketHouseDetail inflating
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public RedPacketHouseDetail_ViewBinding(final RedPacketHouseDetail target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has a different type; the quoted description names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoneySymbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'tvMoneySymbol'", TextView.class);
    target.tvRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_money, "field 'tvRedPacketMoney'", TextView.class);
    target.tvRedPacketTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_title, "field 'tvRedPacketTitle'", TextView.class);
    target.tvRedPacketTime = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_time, "field 'tvRedPacketTime'", TextView.class);
    target.ivRedPacketAlready = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_already, "field 'ivRedPacketAlready'", ImageView.class);
    // A view bound to both a field and the click method is found first and cast afterwards, so a
    // lookup failure names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.ib_red_packet_use, "field 'ibRedPacketUse' and method 'onClick'");
    target.ibRedPacketUse = Utils.castView(view, R.id.ib_red_packet_use, "field 'ibRedPacketUse'", ImageButton.class);
    viewIbRedPacketUse = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the view to
    // target.onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyRedPacketUse = Utils.findRequiredViewAsType(source, R.id.ly_red_packet_use, "field 'lyRedPacketUse'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ColorArcProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ib_red_packet_get, "field 'ibRedPacketGet' and method 'onClick'");
    target.ibRedPacketGet = Utils.castView(view, R.id.ib_red_packet_get, "field 'ibRedPacketGet'", ImageButton.class);
    viewIbRedPacketGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyRedPacketGet = Utils.findRequiredViewAsType(source, R.id.ly_red_packet_get, "field 'lyRedPacketGet'", LinearLayout.class);
    target.lyRedPacket = Utils.findRequiredViewAsType(source, R.id.ly_red_packet, "field 'lyRedPacket'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_red_packet, "field 'layoutRedPacket' and method 'onClick'");
    target.layoutRedPacket = Utils.castView(view, R.id.layout_red_packet, "field 'layoutRedPacket'", LinearLayout.class);
    viewLayoutRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ibRedPacketCountDown = Utils.findRequiredViewAsType(source, R.id.ib_red_packet_count_down, "field 'ibRedPacketCountDown'", ImageButton.class);
    target.lyRedPacketCountDown = Utils.findRequiredViewAsType(source, R.id.ly_red_packet_count_down, "field 'lyRedPacketCountDown'", LinearLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", CountdownView.class);
    target.tvCountDownDay = Utils.findRequiredViewAsType(source, R.id.tv_count_down_day, "field 'tvCountDownDay'", TextView.class);
    target.tvRedPacketInfo = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_info, "field 'tvRedPacketInfo'", TextView.class);
    target.ivRedPacketNo = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_no, "field 'ivRedPacketNo'", ImageView.class);
    target.ibRedPacketNo = Utils.findRequiredViewAsType(source, R.id.ib_red_packet_no, "field 'ibRedPacketNo'", ImageButton.class);
    target.lyRedPacketNo = Utils.findRequiredViewAsType(source, R.id.ly_red_packet_no, "field 'lyRedPacketNo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketHouseDetail target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is captured locally and then cleared before the fields are nulled, so the target
    // is released even if a later step throws.
    this.target = null;

    target.tvTitle = null;
    target.tvMoneySymbol = null;
    target.tvRedPacketMoney = null;
    target.tvRedPacketTitle = null;
    target.tvRedPacketTime = null;
    target.ivRedPacketAlready = null;
    target.ibRedPacketUse = null;
    target.lyRedPacketUse = null;
    target.progressBar = null;
    target.ibRedPacketGet = null;
    target.lyRedPacketGet = null;
    target.lyRedPacket = null;
    target.layoutRedPacket = null;
    target.ibRedPacketCountDown = null;
    target.lyRedPacketCountDown = null;
    target.countDown = null;
    target.tvCountDownDay = null;
    target.tvRedPacketInfo = null;
    target.ivRedPacketNo = null;
    target.ibRedPacketNo = null;
    target.lyRedPacketNo = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the target.
    viewIbRedPacketUse.setOnClickListener(null);
    viewIbRedPacketUse = null;
    viewIbRedPacketGet.setOnClickListener(null);
    viewIbRedPacketGet = null;
    viewLayoutRedPacket.setOnClickListener(null);
    viewLayoutRedPacket = null;
  }
}
