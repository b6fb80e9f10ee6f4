/*
 * Maps each offset that AppBarLayout reports onto EXPANDED, COLLAPSED or IDLE, and calls the
 * abstract onStateChanged only when that state differs from the one held in currentState. A
 * subclass therefore gets one call per transition instead of one per scroll step.
 */
package com.evnorex.firsthouse.util;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout折叠状态监听工具类
 * 用于监听AppBarLayout的折叠状态变化
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

  /**
   * 当前AppBarLayout的状态枚举
   */
  public enum State {
    /** 展开状态 */
    EXPANDED,
    /** 折叠状态 */
    COLLAPSED,
    /** 空闲状态（中间状态） */
    IDLE
  }

  /** 当前状态，默认为空闲状态 */
  private State currentState = State.IDLE;

  /**
   * 当AppBarLayout偏移量发生变化时调用
   * @param appBarLayout AppBarLayout实例
   * @param offset 当前偏移量
   */
  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    if (offset == 0) {
      // 完全展开状态
      if (currentState != State.EXPANDED) {
        onStateChanged(appBarLayout, State.EXPANDED);
      }
      // currentState starts as IDLE, so a first report in the middle range fires nothing, while a
      // first report at offset 0 fires EXPANDED.
      currentState = State.EXPANDED;

    } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
      // 完全折叠状态
      if (currentState != State.COLLAPSED) {
        onStateChanged(appBarLayout, State.COLLAPSED);
      }
      currentState = State.COLLAPSED;

    } else {
      // 中间状态（空闲状态）
      if (currentState != State.IDLE) {
        onStateChanged(appBarLayout, State.IDLE);
      }
      currentState = State.IDLE;
    }
  }

  /**
   * 状态变化回调方法
   * @param appBarLayout AppBarLayout实例
   * @param state 新的状态
   */
  public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
