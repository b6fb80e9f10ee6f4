/*
 * Gives a BasePopWindow a non-null callback whose confirm, select, dismiss and text-select events
 * all have empty bodies, so passing it disables reactions to the pop-up without null checks.
 */
package com.evnorex.firsthouse.fragment;

import com.evnorex.firsthouse.entity.DataAdapterItem;
import com.evnorex.firsthouse.views.popupwindows.BasePopWindow;

import java.util.List;

// Pop-up window callback that ignores every event.
class NoOpSpinnerListener implements BasePopWindow.PopCallback {

    /**
     * Position index taken as given by the constructor.
     */
    int position;

    public NoOpSpinnerListener(int position) {
        this.position = position;
    }

    @Override
    public void onSubwayConfirm(int tabPosition, DataAdapterItem level1Item, List<DataAdapterItem> selectItems) {
    }

    @Override
    public void onAreaConfirm(int tabPosition, DataAdapterItem level1Item, List<DataAdapterItem> selectItems) {
    }

    @Override
    public void onSelect(int subTabPosition, DataAdapterItem level1Item) {
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onTextSelect(String... names) {
    }
}
