package com.evnorex.firsthouse.base.mvp;

import android.view.View;

/**
 * The screen side of a contract: the page states it can show.
 */
public interface MvpPresenter {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError(String message);

    void showRetry(View.OnClickListener listener);
}
