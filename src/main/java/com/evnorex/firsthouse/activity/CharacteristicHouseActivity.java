/*
 * Customises the new-house column screen for the characteristic-house section by giving it a
 * title, the endpoint that lists columns and a fragment for each column. A column with a URL opens
 * as a web page, and any other column opens a list fragment for its category.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.entity.HouseColumnEntity;
import com.evnorex.firsthouse.fragment.CharacteristicHouseFragment;
import com.evnorex.firsthouse.fragment.WebViewFragment;

/**
 *  特色楼栏目
 */
public class CharacteristicHouseActivity extends NewHouseColumnActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_characteristic);
    }

    @Override
    protected BaseFragment createFragment(HouseColumnEntity column) {
        BaseFragment fragment;
        // A non-empty URL wins: it is passed as the web page address, and the category id and name
        // are ignored.
        if (!TextUtils.isEmpty(column.getUrl())) {
            Bundle args = new Bundle();
            args.putString(ParamKeys.webUrl, column.getUrl());
            fragment = WebViewFragment.newInstance(args);
        } else {
           fragment = CharacteristicHouseFragment.newInstance(column.getCateid(), column.getCatename());
        }
        return fragment;
    }

    @Override
    protected String getColumnUrl() {
        return ApiConfig.characteristicUrl();
    }
}
