/*
 * Second-hand variant of the house column screen: it reuses NewHouseColumnActivity's flow but
 * supplies its own title, column endpoint and per-column fragment.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.entity.HouseColumnEntity;
import com.evnorex.firsthouse.fragment.SecondHandHouseColumnFragment;
import com.evnorex.firsthouse.fragment.WebViewFragment;

public class SecondHandHouseColumnActivity extends NewHouseColumnActivity {
  @Override protected String getTitleText() {
    return getString(R.string.second_hand_house_column);
  }

  @Override protected BaseFragment createFragment(HouseColumnEntity item) {
    BaseFragment fragment;
    // A column with a non-empty URL becomes a web page through WebViewFragment; a null or empty
    // URL falls through to a list fragment built from the column's cateid.
    if (!TextUtils.isEmpty(item.getUrl())) {
      Bundle bundle = new Bundle();
      bundle.putString(ParamKeys.webUrl, item.getUrl());
      fragment = WebViewFragment.newInstance(bundle);
    } else {
      fragment = SecondHandHouseColumnFragment.newInstance(item.getCateid());
    }
    return fragment;
  }

  @Override protected String getColumnUrl() {
    return ApiConfig.esfThemeUrl();
  }
}
