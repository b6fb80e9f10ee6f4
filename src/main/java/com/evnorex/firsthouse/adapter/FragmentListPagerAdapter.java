/*
 * Feeds a ViewPager from a caller-supplied list of fragments, in list order, using
 * FragmentStatePagerAdapter's paging but with destroyItem left empty so pages it has already
 * created stay in place.
 */
package com.evnorex.firsthouse.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until setFragments is called; getItem and getCount read it directly, so the list must
     * be set before the pager asks for pages.
     */
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any exception from the superclass is rethrown with its cause kept.
        try {
            return (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to instantiate page " + position, e);
        }
    }

    //空实现，页面不被销毁
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }
}
