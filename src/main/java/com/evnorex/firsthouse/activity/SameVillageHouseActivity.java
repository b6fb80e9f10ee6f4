/*
 * Hosts a SecondHandHouseListResultFragment for one village, built from the intent's villageid and
 * esfid extras, and titles the toolbar with the keyword extra.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.SecondHandHouseListResultFragment;

public class SameVillageHouseActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_village_house;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, because every value below is read from this
        // bundle.
        Bundle bundle = getIntent().getExtras();
        // After recreation, the fragment manager restores the existing fragment, so a new one is
        // added only when the container holds none; this prevents duplicates.
        SecondHandHouseListResultFragment fragment = (SecondHandHouseListResultFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            // Create the fragment and add it to the activity using a fragment transaction.
            fragment = SecondHandHouseListResultFragment.newInstance(bundle.getString("villageid"), null, bundle.getString("esfid"));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }

        //设置标题
        setToolbarTitle(bundle.getString("keyword"));
    }
}
