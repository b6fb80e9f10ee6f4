package com.evnorex.firsthouse.base.mvp;

/**
 * The side of a screen's contract that does the work; the screen tells it when it goes away.
 */
public interface MvpView {

    void onDetach();

    void onDestroy();
}
