/*
 * Binds LoadingFooter's six annotated fields to views under an inflated root, and clears them
 * again. The constructor looks up each id under source and casts it to the field's type, failing
 * if a view is missing or of another type. unbind nulls the target's fields and drops the held
 * target, so it can run only once.
 */
package com.evnorex.firsthouse.views.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnorex.firsthouse.R;

public class LoadingFooter_ViewBinding implements Unbinder {
    private LoadingFooter target;

    @UiThread
    public LoadingFooter_ViewBinding(LoadingFooter target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception that names the quoted field when the id
        // is absent or the view has the wrong type. The footer layout must therefore contain all
        // six ids with these view types.
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
        target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
        target.loadMoreLoadingView = Utils.findRequiredViewAsType(source, R.id.load_more_loading_view, "field 'loadMoreLoadingView'", LinearLayout.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.loadMoreLoadFailView = Utils.findRequiredViewAsType(source, R.id.load_more_load_fail_view, "field 'loadMoreLoadFailView'", FrameLayout.class);
        target.loadMoreLoadEndView = Utils.findRequiredViewAsType(source, R.id.load_more_load_end_view, "field 'loadMoreLoadEndView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingFooter target = this.target;
        // A second unbind is rejected rather than ignored, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loadingProgress = null;
        target.loadingText = null;
        target.loadMoreLoadingView = null;
        target.tvPrompt = null;
        target.loadMoreLoadFailView = null;
        target.loadMoreLoadEndView = null;
    }
}
