/*
 * Runs a three-page house entrustment flow with a step indicator above the pager. onCreate builds
 * the three fragments in fixed order and sets up the pager, then calls setCurrentPage(0) to show
 * the first page. setCurrentPage is public, and each call both moves the pager and repaints all
 * three step icons.
 */
package com.evnorex.firsthouse.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.HouseEntrustOneFragment;
import com.evnorex.firsthouse.fragment.HouseEntrustSucessFragment;
import com.evnorex.firsthouse.fragment.HouseEntrustTwoFragment;
import com.evnorex.firsthouse.views.BanSlidingViewPager;
import com.evnorex.firsthouse.views.DrawableCenterTextView;

/**
 * 房屋委托：填写房源、填写联系方式、提交成功三步
 */
public class HousingReleaseActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.id_viewpager)
    BanSlidingViewPager idViewpager;
    @BindView(R.id.tv_step_1)
    DrawableCenterTextView tvStep1;
    @BindView(R.id.tv_step_2)
    DrawableCenterTextView tvStep2;
    @BindView(R.id.tv_step_3)
    DrawableCenterTextView tvStep3;
    @BindView(R.id.ly_progressbar)
    LinearLayout lyProgressbar;
    @BindDrawable(R.mipmap.entrust_icon_step_no)
    Drawable stepNo;
    @BindDrawable(R.mipmap.entrust_icon_step_ok)
    Drawable stepOk;

    /**
     * Kept in a public field as well as in the fragments array, so callers can reach the first
     * page's fragment directly.
     */
    public HouseEntrustOneFragment entrustOneFragment;
    private Fragment[] fragments;
    private DrawableCenterTextView[] steps;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_housing_release;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("委托卖房");
        entrustOneFragment = new HouseEntrustOneFragment();
        fragments = new Fragment[]{entrustOneFragment, new HouseEntrustTwoFragment(), new HouseEntrustSucessFragment()};
        steps = new DrawableCenterTextView[]{tvStep1, tvStep2, tvStep3};
        // All three pages stay alive, so moving between steps keeps each page's views.
        idViewpager.setOffscreenPageLimit(fragments.length);
        idViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        setCurrentPage(0);
    }

    public void setCurrentPage(int page) {
        // Switches pages without the sliding animation.
        idViewpager.setCurrentItem(page, false);
        for (int i = 0; i < steps.length; i++) {
            // Steps up to and including page get the done icon and the rest get the pending icon:
            // page 1 marks steps 1 and 2 done and step 3 pending. The icon goes on the left and
            // the other three sides are cleared.
            steps[i].setCompoundDrawablesWithIntrinsicBounds(i <= page ? stepOk : stepNo, null, null, null);
        }
    }
}
