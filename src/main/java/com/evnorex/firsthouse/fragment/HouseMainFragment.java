/*
 * Hosts two child pages, a new-house page and a second-hand house list, stacked in one container
 * and switched by two tab labels. Both children are added once and then only hidden or shown, so
 * each keeps its state while the other tab is open. The tabs array and the fragments array share
 * one index order, 0 for new houses and 1 for second-hand, and selectTab and onClick rely on it.
 * refresh() discards both children, builds fresh ones and reapplies the last selected tab.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseFragment;

/**
 * 找房：新房首页和二手房列表两个页签
 */
public class HouseMainFragment extends BaseFragment {

    @BindView(R.id.tv_tab_new_house)
    TextView tvTabNewHouse;
    @BindView(R.id.tv_tab_second_hand_house)
    TextView tvTabSecondHandHouse;
    Unbinder unbinder;

    /**
     * Index 0 is the new-house page and index 1 the second-hand list; selectTab finds the page to
     * hide as 1 - index, so this array must hold exactly two entries.
     */
    private Fragment[] fragments;
    private TextView[] tabs;
    private int selectedTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        tabs = new TextView[]{tvTabNewHouse, tvTabSecondHandHouse};
        tvTabNewHouse.setOnClickListener(this);
        tvTabSecondHandHouse.setOnClickListener(this);
        if (savedInstanceState == null) {
            initFragments();
        } else {
            // After a restore the child fragment manager has already re-added both pages, so they
            // are looked up by the tags used in initFragments instead of being created a second
            // time.
            fragments = new Fragment[]{
                    getChildFragmentManager().findFragmentByTag("newHouse"),
                    getChildFragmentManager().findFragmentByTag("secondHandHouse")};
        }
        // selectedTab is not written to the bundle, so a restored instance also starts on tab 0.
        selectTab(selectedTab);
        return view;
    }

    private void initFragments() {
        fragments = new Fragment[]{new NewHouseMainFragment(),
                SecondHandHouseListFragment.newInstance(null, true)};
        // Both pages go into the same container in one transaction, and the second-hand page is
        // hidden at once so only the new-house page is visible before selectTab runs.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_house_container, fragments[0], "newHouse")
                .add(R.id.fl_house_container, fragments[1], "secondHandHouse")
                .hide(fragments[1])
                .commitAllowingStateLoss();
    }

    private void selectTab(int index) {
        selectedTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(i == index ? ContextCompat.getColor(getActivity(), R.color.colorAccent)
                    : ContextCompat.getColor(getActivity(), R.color.text_333333));
        }
        // With index 0 this hides fragments[1] and shows fragments[0]; with index 1 it does the
        // reverse.
        getChildFragmentManager().beginTransaction()
                .hide(fragments[1 - index])
                .show(fragments[index])
                .commitAllowingStateLoss();
    }

    /**
     * 切换城市后重新加载
     */
    public void refresh() {
        // Before onCreateView or after detaching there is nothing to replace, so the call is
        // ignored.
        if (fragments == null || !isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .remove(fragments[0])
                .remove(fragments[1])
                .commitAllowingStateLoss();
        // The removal and the new adds are separate transactions committed in order, so the fresh
        // pages take the same tags the old ones had.
        initFragments();
        selectTab(selectedTab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_new_house:
                selectTab(0);
                break;
            case R.id.tv_tab_second_hand_house:
                selectTab(1);
                break;
        }
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
