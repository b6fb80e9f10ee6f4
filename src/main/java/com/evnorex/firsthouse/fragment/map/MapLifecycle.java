/*
 * Start and stop callbacks, inherited by the map search presenter contract.
 */
package com.evnorex.firsthouse.fragment.map;

/**
 * 描述: 生命周期的定义
 */
public interface MapLifecycle {
    void onStart();
    void onStop();
}
