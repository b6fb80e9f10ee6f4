/*
 * Concrete four-tab filter bar. initViews builds the tabs and the area, price, size and extras
 * popups, then calls loadConfig to fill the popups from configuration JSON held in a DiskCache.
 * When the cache entry is empty, that JSON is fetched over HTTP through OkGo. searchType picks the
 * set: 2 uses the second-hand configuration, and any other value the list configuration. Popup
 * choices arrive in the apply methods, which update searchParams and tab labels and then call
 * onSelectionDone, an empty hook for subclasses.
 */
package com.evnorex.firsthouse.fragment;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.DataAdapterItem;
import com.evnorex.firsthouse.entity.SearchAreaItem;
import com.evnorex.firsthouse.entity.SearchConfigItem;
import com.evnorex.firsthouse.entity.SearchListConfigEntity;
import com.evnorex.firsthouse.entity.SecondHandHouseSearchConfigEntity;
import com.evnorex.firsthouse.entity.SubwayItem;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.views.popupwindows.BasePopWindow;
import com.evnorex.firsthouse.views.popupwindows.PriceSelectPopWindow;
import com.evnorex.firsthouse.views.popupwindows.SelectExtraPopupWindow;
import com.evnorex.firsthouse.views.popupwindows.SelectPopWindow;
import com.evnorex.firsthouse.views.popupwindows.SpinnerPopWindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchFilterFragment extends BaseSearchFilterFragment  {
    /**
     * Read by resetFilters, loadConfig and both popups that take a type; 2 selects the second-hand
     * configuration.
     */
    protected int searchType=1;

    /**
     * Stays null if the DiskCache constructor throws; loadConfig's first cache read then throws,
     * and its catch block skips the reset because of the null check.
     */
    DiskCache cache;


    /**
     * Order matters: drawables and tabs must exist before setupFilterViews, and popupWindows must
     * be built before loadConfig casts them by index.
     */
    protected void initViews(View contentView) {

        try {
            cache=new DiskCache(SeeHouseApplication.appContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Loaded before the tabs so each tab can start with the down arrow.
        arrowDown = ContextCompat.getDrawable(getActivity(), R.mipmap.category_icon_arrdown);
        arrowUp = ContextCompat.getDrawable(getActivity(),R.mipmap.category_icon_arrup);
        radioGroup = contentView.findViewById(R.id.radiogroup);
        // Four tab views, matched by index to the popupWindows array built below.
        int[]filterTextsIds={R.id.radio1,R.id.radio2,R.id.radio3,R.id.radio4};
        filterTexts = new TextView[filterTextsIds.length];
        for (int i=0;i<filterTexts.length;i++){
            filterTexts[i] = (TextView) contentView.findViewById(filterTextsIds[i]);
            filterTexts[i].setCompoundDrawablesWithIntrinsicBounds(null, null,arrowDown,  null);
        }
        SelectPopWindow areaWindow = new SelectPopWindow(getActivity(),getPopupHeight());
        PriceSelectPopWindow priceWindow = new PriceSelectPopWindow(getActivity());
        // Set here and again whenever a configuration is applied, so the price popup has the type
        // even before any configuration arrives.
        priceWindow.setSearchType(searchType);
        // Index order is fixed: area, price, size, extras; applyConfigs and the setters below cast
        // by these positions.
        popupWindows=new BasePopWindow[]{ areaWindow,
                priceWindow,
                new SpinnerPopWindow(getActivity(), R.layout.dialog_spinner, getPopupHeight()),
                new SelectExtraPopupWindow(getActivity())};

        setupFilterViews();


        loadConfig();


    }

    /**
     * Height passed to the area and spinner popups; subclasses can override it.
     */
    public int getPopupHeight(){
        return 100;

    }

    /**
     * Empty by default; passed as the second argument to the area popup's setSearchData.
     */
    public String getAreaKey(){

        return "";
    }

    /**
     * Empty by default; passed as the first argument to setSearchData.
     */
    public String resetState(){

        return "";
    }

    @Override
    public void applyStringFilter(int position, String... selections) {

        switch (position){

            case 1:
                searchParams.setPricekey(selections[0]);
                filterTexts[1].setText(selections[selections.length-1]);
                break;
            case 2:
                searchParams.setHsizekey(selections[0]);
                filterTexts[2].setText(selections[selections.length-1]);
                break;
            case 3:
                searchParams.setExtra_first(selections[0]);
                searchParams.setExtra_second(selections[1]);
                searchParams.setExtra_third(selections[2]);
                searchParams.setExtra_fourth(selections[3]);
                searchParams.setExtra_fifth(selections[4]);
                searchParams.setExtra_sixth(selections[5]);
                break;
        }
        onSelectionDone(SEARCH_REFRESH);
    }

    @Override
    public void applyAreaFilter(int position, DataAdapterItem areaItem, List<DataAdapterItem> tradeList) {

        searchParams.setSubwayItem(null);
        searchParams.setStationList(null);
        searchParams.setNearbyItem(null);
        searchParams.setAreaItem(areaItem);
        searchParams.setTradeList(tradeList);
        switch (position){
            case 1:
                if(tradeList.isEmpty()){
                    filterTexts[0].setText(areaItem.getName());
                }else if(tradeList.size()==1){
                    filterTexts[0].setText(tradeList.get(0).getName());
                } else {
                    filterTexts[0].setText("多选");
                }

                break;

            case 2:
                filterTexts[0].setText(areaItem.getName());
                break;

            case 3:
                // Position 3 falls back to the default area text.
                filterTexts[0].setText(getString(R.string.default_area_string));
                break;
        }

        // The popup position itself goes to onSelectionDone, so subclasses can tell this apart
        // from SEARCH_REFRESH.
        onSelectionDone(position);
    }

    @Override
    public void applySubwayFilter(int position, DataAdapterItem subwayItem, List<DataAdapterItem> stationList) {
        searchParams.setAreaItem(null);
        searchParams.setTradeList(null);
        searchParams.setNearbyItem(null);
        searchParams.setSubwayItem(subwayItem);
        searchParams.setStationList(stationList);

        switch (position){

            case 7:
                filterTexts[0].setText(subwayItem != null ? subwayItem.getName() : getString(R.string.default_subway_string));
                break;

            case 8:
                // Labels by station count as position 1 does for trades; stationList must be
                // non-null, and subwayItem too when the list is empty.
                if(stationList.isEmpty()){
                    filterTexts[0].setText(subwayItem.getName());
                }else if(stationList.size()==1){
                    filterTexts[0].setText(stationList.get(0).getName());
                } else {
                    filterTexts[0].setText("多选");
                }

                break;
        }

        onSelectionDone(position);
    }

    @Override
    public void applyNearbyFilter(int position, DataAdapterItem nearbyItem) {
        searchParams.setSubwayItem(null);
        searchParams.setStationList(null);
        searchParams.setAreaItem(null);
        searchParams.setTradeList(null);
        searchParams.setNearbyItem(nearbyItem);

        switch (position){
            case 10:
                filterTexts[0].setText(nearbyItem != null ? nearbyItem.getName() : getString(R.string.default_nearby_string));
                break;
        }

        onSelectionDone(position);
    }

    /**
     * Each call first clears searchParams and the labels. On a cache miss the matching request
     * stores the response and calls this method again, and that second pass reads the cache. Any
     * exception, including a parse failure, is printed and the cached entry is emptied, so the
     * windows stay unfilled for this call and the next call requests the configuration again.
     */
    public void loadConfig(){

        resetFilters(searchType);

        try {
            if(searchType==2){

                //获取二手房筛选配置
                 String json=cache.get(CacheKeys.searchSecondHandConfigKey);


                // Null and empty both count as a miss, including the empty string the catch block
                // writes.
                if(TextUtils.isEmpty(json)){
                    requestSecondHandConfig();
                }else {
                    Gson gson=new Gson();

                    // Gson maps the JSON that requestSecondHandConfig cached back into the entity
                    // whose getters feed the popups.
                    SecondHandHouseSearchConfigEntity config=gson.fromJson(json,SecondHandHouseSearchConfigEntity.class);

                    applySecondHandConfigs(config.getConfigarealist(), config.getConfigpricelist(), config.getConfighsizelist(), config.getConfigfeaturelist(),
                            config.getConfigbuildingarealist(), config.getConfigfacelist(), config.getConfigfloorlist(), config.getConfigdecoratelist(),
                            config.getConfigsubwaylist(), config.getDistanceConfig());

                }
            }else{

                //获取筛选配置
                 String json=cache.get(CacheKeys.searchListConfigKey);

                if(TextUtils.isEmpty(json)){
                    requestSearchListConfig();
                }else{
                    Gson gson=new Gson();
                    // Same path for the list configuration, using the JSON cached by
                    // requestSearchListConfig.
                    SearchListConfigEntity config=gson.fromJson(json,SearchListConfigEntity.class);
                    applyConfigs(config.getAreaConfig(), config.getPriceConfig(), config.getHsizeConfig(), config.getFeatureConfig(),
                            config.getPingmiConfig(), config.getPropertyTypeConfig(), config.getFangSellTypeConfig(),
                            config.getMetroConfig(), config.getDistanceConfig());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            if (cache != null) {
                // Clears the key that matches the branch that failed.
                cache.put(searchType == 2 ? CacheKeys.searchSecondHandConfigKey : CacheKeys.searchListConfigKey, "");
            }
        }
    }

    /**
     * 请求新房搜索配置列表
     */
    public void requestSearchListConfig() {

        // Tagged with this fragment, so OkGo can cancel the request by that tag.
        PostRequest request = OkGo.post(ApiConfig.searchListConfigUrl())
                .tag(this);

        // execute runs asynchronously: loadConfig returns at once and the popups stay unfilled
        // until onSuccess re-enters it.
        request.execute(new ApiCallback() {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                handleResponse((BaseResponse) result, call, response);
            }

            public void handleResponse(BaseResponse<SearchListConfigEntity> response, Call call, Response rawResponse) {

                // The response data is serialized back to JSON before caching, so loadConfig reads
                // it through the same Gson path as a later cache hit.
                cache.put(CacheKeys.searchListConfigKey, JsonUtils.toJson(response.data));
                loadConfig();
            }
        });
    }

    /**
     * 请求二手房搜索配置
     */
    public void requestSecondHandConfig(){
        // Same flow as requestSearchListConfig, using the second-hand URL and cache key.
        PostRequest request=OkGo.post(ApiConfig.esfSearchConfigUrl()).tag(this);
        request.execute(new ApiCallback() {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                handleResponse((BaseResponse) result, call, response);
            }

            public void handleResponse(BaseResponse<SecondHandHouseSearchConfigEntity> response, Call call, Response rawResponse) {
                cache.put(CacheKeys.searchSecondHandConfigKey,JsonUtils.toJson(response.data));
                loadConfig();
            }
        });
    }


    /**
     * 应用新房配置
     */
    private void applyConfigs(final List<SearchAreaItem> configAreas,
                              final List<SearchConfigItem> pricelist,
                              final List<SearchConfigItem> hsizelist,
                              final  List<SearchConfigItem> featurelist,
                              final List<SearchConfigItem> allsalecount,
                              final List<SearchConfigItem> propertytypelist,
                              final List<SearchConfigItem> saletypelist,
                              final List<SubwayItem> configsubways,
                              final List<SearchConfigItem> distancelist){


        ((PriceSelectPopWindow)popupWindows[1]).setSearchType(searchType);
        ((PriceSelectPopWindow)popupWindows[1]).setItems(pricelist);

        ((SpinnerPopWindow)popupWindows[2]).setItems(hsizelist);


        // 设置额外


        ((SelectExtraPopupWindow)popupWindows[3]).bindItems(featurelist,allsalecount,null,null,propertytypelist,saletypelist,searchType);

        ((SelectPopWindow)popupWindows[0]).setSearchData(resetState(), getAreaKey(), configAreas,configsubways, distancelist);
    }

    /**
     * 应用二手房配置
     */
    private void applySecondHandConfigs(final List<SearchAreaItem> configAreas,
                              final List<SearchConfigItem> pricelist,
                              final List<SearchConfigItem> hsizelist,
                              final  List<SearchConfigItem> featurelist,
                              final List<SearchConfigItem> buildingarealist,
                              final List<SearchConfigItem> facelist,
                              final List<SearchConfigItem> floorlist,
                              final List<SearchConfigItem> decoratelist,
                              final List<SubwayItem> configsubways,
                              final List<SearchConfigItem> distancelist){


        ((PriceSelectPopWindow)popupWindows[1]).setSearchType(searchType);
        ((PriceSelectPopWindow)popupWindows[1]).setItems(pricelist);

        ((SpinnerPopWindow)popupWindows[2]).setItems(hsizelist);


        // 设置额外


        ((SelectExtraPopupWindow)popupWindows[3]).bindItems(featurelist,buildingarealist,facelist,floorlist,decoratelist,null,searchType);

        ((SelectPopWindow)popupWindows[0]).setSearchData(resetState(), getAreaKey(), configAreas,configsubways, distancelist);
    }


    /**
     * 全部筛选完成回调
     */
    public void onSelectionDone(int resultType){

    }

    /**
     * 更新选中选项框选项
     */
    public void updateSelection(String areaName,String areaKey){
        ((SelectPopWindow) popupWindows[0]).restoreSelection(areaName, areaKey);
    }

    /**
     * Acts only on the area popup; searchParams and tab labels are left as they are.
     */
    public void resetPopup(){
        ((SelectPopWindow) popupWindows[0]).resetToDefault();
    }

    /**
     * 检测是否有选中的选项框
     */
    public boolean hasSelectedItems() {
        // True only when the area popup holds a non-empty subwayItems list; other area or nearby
        // choices are not checked.
        return ((SelectPopWindow) popupWindows[0]).subwayItems != null && ((SelectPopWindow) popupWindows[0]).subwayItems.size() > 0;
    }

    /**
     * Pre-selects a price by string in the price popup; searchParams and the tab label are not
     * changed.
     */
    public void setPriceValue(String price){
        ((PriceSelectPopWindow) popupWindows[1]).setSelectedItem(price);
    }

    public void setHouseSizeValue(String houseSize){
        ((SpinnerPopWindow) popupWindows[2]).setSelectedItem(houseSize);
    }

    /**
     * Passes a keyword to the extras popup; as with the price and size setters, searchParams stays
     * unchanged.
     */
    public void setExtraValue(String extraType){
        ((SelectExtraPopupWindow) popupWindows[3]).applyKeyword(extraType);
    }

    /**
     * Result code for price, size and extras choices. It differs from the position codes 1, 2, 3,
     * 7, 8 and 10 sent by area, subway and nearby choices.
     */
    public static final int SEARCH_REFRESH=5;


}
