/*
 * Sends the page states of MvpPresenter to one ProgressActivity: loading, content, empty and retry
 * all go to that widget, while showError only shows a toast. initProgress must run before any
 * other call except showError, because those calls dereference progressView. hideLoading also
 * calls BaseActivity's dismissLoading before it shows the content.
 */
package com.evnorex.firsthouse.base.mvp;

import android.view.View;

import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.views.ProgressActivity;

/**
 * A BaseActivity whose page states (MvpPresenter) are shown on the ProgressActivity given to
 * initProgress.
 */
public abstract class MvpActivity extends BaseActivity implements MvpPresenter {

    private ProgressActivity progressView;

    protected void initProgress(ProgressActivity progressView) {
        this.progressView = progressView;
    }

    @Override
    public void showLoading() {
        progressView.showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        progressView.showContent();
    }

    @Override
    public void showEmpty() {
        progressView.showEmpty();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showRetry(View.OnClickListener listener) {
        progressView.showError(listener);
    }
}
