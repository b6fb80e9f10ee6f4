package com.evnorex.firsthouse.views.popupwindows;

import android.content.Context;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.SearchConfigAdapter;

/**
 * The price filter of the search bar: a single-choice list of price ranges for the search type
 * (new or second-hand houses) it is set to.
 */
public class PriceSelectPopWindow extends SpinnerPopWindow {

    private int searchType;

    public PriceSelectPopWindow(Context context) {
        super(context, R.layout.dialog_spinner, SearchConfigAdapter.MODE_SINGLE, "价格");
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
