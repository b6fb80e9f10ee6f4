/*
 * Drives the school search filter bar: four tab labels paired with four spinner pop-ups, the
 * fourth tab hidden. initViews opens the disk cache, binds the tabs, builds the pop-ups and calls
 * loadFilters. loadFilters resets the labels and fills the first three pop-ups from cached config
 * JSON; if nothing is cached it posts for the config, caches it and calls loadFilters again.
 * applyStringFilter writes a chosen value into searchParams, relabels its tab and calls onRefresh
 * with SELECTION_CODE.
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
import com.evnorex.firsthouse.entity.SearchAreaItem;
import com.evnorex.firsthouse.entity.SearchConfigItem;
import com.evnorex.firsthouse.entity.SearchListConfigEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.views.popupwindows.BasePopWindow;
import com.evnorex.firsthouse.views.popupwindows.SpinnerPopWindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SchoolFilterFragment extends BaseSearchFilterFragment {

    /**
     * Request code passed to onRefresh after a filter change; onRefresh here has an empty body.
     */
    public static final int SELECTION_CODE = 5;
    /**
     * Mode handed to resetFilters each time loadFilters runs.
     */
    protected int currentMode = 3;
    /**
     * Stays null if the DiskCache constructor throws; loadFilters then throws inside its try
     * block, the exception is printed, and no pop-up gets items.
     */
    DiskCache cache;

    protected void initViews(View v) {
        try {
            cache = new DiskCache(SeeHouseApplication.appContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        arrowDown = ContextCompat.getDrawable(getActivity(), R.mipmap.category_icon_arrdown);
        arrowUp = ContextCompat.getDrawable(getActivity(), R.mipmap.category_icon_arrup);
        radioGroup = v.findViewById(R.id.radiogroup);
        // The four radio ids map one-to-one onto indexes 0 to 3 of filterTexts and popupWindows.
        int[] types = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4};
        filterTexts = new TextView[types.length];
        for (int i = 0; i < filterTexts.length; i++) {
            filterTexts[i] = (TextView) v.findViewById(types[i]);
            filterTexts[i].setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
        }
        // Only the tab label is hidden; a fourth pop-up is still built so both arrays keep
        // matching indexes.
        filterTexts[3].setVisibility(View.GONE);

        // Array order is the tab order; populateFilters and applyStringFilter address pop-ups 0 to
        // 2 by this index.
        popupWindows = new BasePopWindow[]{
                new SpinnerPopWindow(getActivity(), R.layout.dialog_spinner, 1, "区域"),
                new SpinnerPopWindow(getActivity(), R.layout.dialog_spinner, 1, "学制"),
                new SpinnerPopWindow(getActivity(), R.layout.dialog_spinner, 1, "性质"),
                new SpinnerPopWindow(getActivity(), R.layout.dialog_spinner, 1)
        };

        setupFilterViews();
        loadFilters();
    }

    @Override
    public void applyStringFilter(int position, String... names) {
        // names[0] is stored as the search value and the last name becomes the label, e.g. {"12",
        // "Downtown"} stores area "12" and shows "Downtown"; a single name serves as both, and an
        // empty array throws. Any position other than 0 to 2 stores nothing but still triggers the
        // refresh.
        switch (position) {
            case 0:
                searchParams.setSchoolArea(names[0]);
                filterTexts[0].setText(names[names.length - 1]);
                break;
            case 1:
                searchParams.setSchoolLengthKey(names[0]);
                filterTexts[1].setText(names[names.length - 1]);
                break;
            case 2:
                searchParams.setSchoolproperty(names[0]);
                filterTexts[2].setText(names[names.length - 1]);
                break;
            default:
                break;
        }
        onRefresh(SELECTION_CODE);
    }

    public void onRefresh(int reqCode) {

    }

    public void loadFilters() {
        // Labels and searchParams are reset before every load, including the second pass after a
        // fetch.
        resetFilters(currentMode);
        try {
            String json = cache.get(CacheKeys.searchSchoolConfigKey);
            // Null or empty cached JSON both fall through to a network fetch.
            if (TextUtils.isEmpty(json)) {
                fetchConfig();
            } else {
                SearchListConfigEntity listConfigEntity = new Gson().fromJson(json, SearchListConfigEntity.class);
                populateFilters(listConfigEntity.getConfigarealist(), listConfigEntity.getConfigschooltype(), listConfigEntity.getSchoolproperty());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetFilters(int mode) {
        super.resetFilters(mode);
        searchParams.clear();
        //显示默认文字
        String[] def = SeeHouseApplication.getInstance().getResources().getStringArray(R.array.choose_school_text);
        // The default-text array needs at least four entries, one per tab, or this loop throws.
        for (int i = 0; i < filterTexts.length; i++) {
            filterTexts[i].setText(def[i]);
        }
    }

    private void fetchConfig() {
        OkGo.post(ApiConfig.schoolSearchConfigUrl())
                .tag(this)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleResponse((BaseResponse) o, call, response);
                    }

                    public void handleResponse(BaseResponse<SearchListConfigEntity> response, Call call, Response rawResponse) {
                        // Caches the config before reloading, so the second loadFilters pass reads
                        // JSON from the cache and does not fetch again.
                        cache.put(CacheKeys.searchSchoolConfigKey, JsonUtils.toJson(response.data));
                        loadFilters();
                    }
                });
    }

    private void populateFilters(List<SearchAreaItem> configarealist, List<SearchConfigItem> configschooltype, List<SearchConfigItem> configproperty) {
        List<SearchConfigItem> list = new ArrayList<SearchConfigItem>();
        // Area items are converted into SearchConfigItem id and name pairs so all three pop-ups
        // take one item type; a null or empty area list yields an empty list, not null.
        if (configarealist != null && configarealist.size() > 0) {
            for (SearchAreaItem item : configarealist) {
                list.add(new SearchConfigItem(item.getAreaid(), item.getAreaname()));
            }
        }
        ((SpinnerPopWindow) popupWindows[0]).setItems(list);
        ((SpinnerPopWindow) popupWindows[1]).setItems(configschooltype);
        ((SpinnerPopWindow) popupWindows[2]).setItems(configproperty);
    }
}
