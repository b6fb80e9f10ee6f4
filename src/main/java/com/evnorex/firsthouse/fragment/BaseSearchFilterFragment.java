/*
 * Base for fragments with a row of filter tabs, each opening the popup window at the same index.
 * setupFilterViews links tab clicks to onFilterTabClicked through a position tag. It routes every
 * popup callback into one of four apply hooks, which are empty here and are overridden by
 * subclasses. Dismissing a popup resets its tab's look. filterTexts, popupWindows, radioGroup and
 * both arrows must be assigned before setupFilterViews runs. searchParams carries the current
 * filter state, and resetFilters clears it.
 */
package com.evnorex.firsthouse.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.LazyFragment;
import com.evnorex.firsthouse.entity.DataAdapterItem;
import com.evnorex.firsthouse.entity.SearchParams;
import com.evnorex.firsthouse.fragment.map.SecondHandHouseMapSearchFragment;
import com.evnorex.firsthouse.views.popupwindows.BasePopWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseSearchFilterFragment extends LazyFragment {

    /**
     * Shared filter state, written by the apply hooks of subclasses and cleared by resetFilters.
     */
    public SearchParams searchParams=new SearchParams();

    /**
     * arrowDown marks a closed tab and arrowUp the tab whose popup is showing.
     */
    protected Drawable arrowDown, arrowUp;

    /**
     * Anchor view below which every popup drops down.
     */
    protected View radioGroup;

    /**
     * Parallel to popupWindows: tab i opens popupWindows[i], so both arrays must keep the same
     * order and length.
     */
    protected TextView[] filterTexts;

    public BasePopWindow[] popupWindows;

    /**
     * applyStringFilter receives the listener's own position, while the other three hooks receive
     * the position value the popup passes in.
     */
    public void applyStringFilter(int position,String... selections){

    }

    public void applyAreaFilter(int position, DataAdapterItem areaItem, List<DataAdapterItem> tradeList) {


    }

    public void applySubwayFilter(int position, DataAdapterItem subwayItem, List<DataAdapterItem> stationList){


    }

    public void applyNearbyFilter(int position, DataAdapterItem nearbyItem){

    }


    /**
     * No page title is supplied at this level.
     */
    @Override
    public String getPageTitle2() {
        return null;
    }

    /**
     * Each tab stores its index under R.id.tag_first so onClick can pick the matching popup, and
     * this fragment is every tab's click listener.
     */
    protected void setupFilterViews(){
        for (int i=0;i<filterTexts.length;i++){
            filterTexts[i].setTag(R.id.tag_first, i);
            filterTexts[i].setOnClickListener(this);
        }

        for (int i=0;i<popupWindows.length;i++){
            // The listener is built with the popup index i, which onTextSelect and onDismissed
            // read as position; onSelect, onAreaConfirm and onSubwayConfirm take their own
            // position parameter, which shadows it.
            popupWindows[i].setCallback(new NoOpSpinnerListener(i){
                @Override
                public void onTextSelect(String... selections) {
                    applyStringFilter(position,selections);
                }

                @Override
                public void onSelect(int position, DataAdapterItem nearbyItem) {
                    applyNearbyFilter(position,nearbyItem);
                }

                @Override
                public void onAreaConfirm(int position, DataAdapterItem areaItem, List<DataAdapterItem> selectedAreaTrades) {
                    applyAreaFilter(position,areaItem,selectedAreaTrades);


                }

                @Override
                public void onSubwayConfirm(int position, DataAdapterItem subwayItem, List<DataAdapterItem> stationList) {

                    applySubwayFilter(position,subwayItem,stationList);
                }

                @Override
                public void onDismissed() {
                    // Returns the tab to its closed look: the down arrow and the default text
                    // color.
                    filterTexts[position].setCompoundDrawablesWithIntrinsicBounds(
                            null, null, arrowDown, null);
                    filterTexts[position].setTextColor(ContextCompat.getColor(getActivity(), R.color.text_333333));
                }
            });
        }
    }

    /**
     * Shows the tab as open with the up arrow and accent color, then drops its popup under
     * radioGroup; pan mode shifts the window when a keyboard appears rather than resizing it. It
     * then logs a Umeng analytics event chosen by tab index and concrete subclass. An index above
     * 3, or a subclass outside the three checked, logs nothing.
     */
    public void onFilterTabClicked(int index){

        filterTexts[index].setCompoundDrawablesWithIntrinsicBounds(null, null,
                arrowUp, null);
        filterTexts[index].setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        popupWindows[index].setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindows[index].showAsDropDown(radioGroup);


        switch (index){

            case 0 :
                if (this instanceof NewHouseListFragment){
                    MobclickAgent.onEvent(getActivity(), "newHouse_areaClickEvent");
                }else if (this instanceof SecondHandHouseListFragment){
                    MobclickAgent.onEvent(getActivity(), "secondaryHouseAresChooseClickEvent");
                }else if (this instanceof SecondHandHouseMapSearchFragment){
                  MobclickAgent.onEvent(getActivity(), "searchHouseOnMap_areaEvent");
                }

                break;
            case 1 :
                if (this instanceof NewHouseListFragment){
                    MobclickAgent.onEvent(getActivity(), "newHouse_sumPriceClickEvent");
                }else if (this instanceof SecondHandHouseListFragment){
                    MobclickAgent.onEvent(getActivity(), "secondaryHouse_sumPriceClickEvent");
                }else if (this instanceof SecondHandHouseMapSearchFragment){
                    MobclickAgent.onEvent(getActivity(), "searchHouseOnMap_sumPriceEvent");
                }
                break;
            case 2 :
                if (this instanceof NewHouseListFragment){
                    MobclickAgent.onEvent(getActivity(), "newHouse_houseTypeClickEvent");
                }else if (this instanceof SecondHandHouseListFragment){
                    MobclickAgent.onEvent(getActivity(), "secondaryHouse_typeClickEvent");
                }else if (this instanceof SecondHandHouseMapSearchFragment){
                    MobclickAgent.onEvent(getActivity(), "searchHouseOnMap_houseTypeEvent");
                }
                break;
            case 3 :
                if (this instanceof NewHouseListFragment){
                    MobclickAgent.onEvent(getActivity(), "newHouse_otherClickEvent");
                }else if (this instanceof SecondHandHouseListFragment){
                    MobclickAgent.onEvent(getActivity(), "secondaryHouse_otherClickEvent");
                }else if (this instanceof SecondHandHouseMapSearchFragment){
                    MobclickAgent.onEvent(getActivity(), "searchHouseOnMap_otherEvent");
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Only views tagged in setupFilterViews carry this tag, so other clicks are ignored.
        if(v.getTag(R.id.tag_first)!=null){
            onFilterTabClicked((int)v.getTag(R.id.tag_first));
        }
    }

    /**
     * The choose_text array must have at least as many entries as there are tabs. With searchType
     * 1 the second tab then gets a fixed label in place of its array text.
     */
    public void resetFilters(int searchType) {

        searchParams.clear();
        String[]texts= SeeHouseApplication.getInstance().getResources().getStringArray(R.array.choose_text);
        for (int i=0;i<filterTexts.length;i++){
            filterTexts[i].setText(texts[i]);
        }
        if(searchType==1){
            filterTexts[1].setText("单价");
        }
    }
}
