/*
 * Lazy-loading base for fragments whose visibility hint changes. loadData runs once, the first
 * time the fragment both has a view and is visible, at whichever of setUserVisibleHint or
 * onViewCreated comes last. After that, onVisibilityChanged reports each show and hide while the
 * first view is known. resetState in onCreate and onDestroy rearms the one-time load.
 */
package com.evnorex.firsthouse.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * fragment lazy load
 */
public abstract class LazyFragment extends BaseFragment {
    /**
     * True by default. When true, onViewCreated passes the first view it saw to the superclass
     * instead of the new one.
     */
    private boolean keepView;
    /**
     * Tracks whether a show has been reported without a matching hide: set on each show, cleared
     * on hide.
     */
    private boolean dataLoaded;
    /**
     * One-time flag that stays true until loadData has run.
     */
    private boolean needsLoad;
    /**
     * First view seen. It is not cleared in onDestroyView, so later onViewCreated calls skip the
     * load logic until onDestroy resets it.
     */
    private View rootView;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the first view exists, hints are only recorded; onViewCreated handles a hint that
        // is already true.
        if (rootView != null) {
            if (needsLoad && isVisibleToUser) {
                loadData();
                needsLoad = false;
            }
            if (isVisibleToUser) {
                onVisibilityChanged(true);
                dataLoaded = true;
            } else if (dataLoaded) {
                dataLoaded = false;
                onVisibilityChanged(false);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
            // Covers the case where the hint became true before the view existed.
            if (getUserVisibleHint()) {
                if (needsLoad) {
                    loadData();
                    needsLoad = false;
                }
                onVisibilityChanged(true);
                dataLoaded = true;
            }
        }
        super.onViewCreated(keepView ? rootView : view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    private void resetState() {
        needsLoad = true;
        dataLoaded = false;
        rootView = null;
        keepView = true;
    }

    protected void setKeepView(boolean keepView) {
        this.keepView = keepView;
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    // 首次对用户可见时调用一次
    protected void loadData() {}

    protected boolean isDataLoaded() {
        return dataLoaded;
    }
}
