/*
 * Hosts four tabs in a ViewPager: commercial loan, provident fund loan, combined loan and
 * taxation. initViews sizes the sliding cursor, wires the pager, and builds each fragment from the
 * intent's price and rate-list extras. TabPagerAdapter.getItem returns those prebuilt fragment
 * instances by position. While pages move, pageChangeListener slides the cursor and recolours the
 * tab titles, and tabSwitch maps a title view's id to a page.
 */
package com.example.administrator.loancalculate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.loancalculate.fragment.MixLoanFragment;
import com.example.administrator.loancalculate.fragment.ProvidentLoanFragment;
import com.example.administrator.loancalculate.fragment.SingleLoanFragment;
import com.example.administrator.loancalculate.fragment.TaxationFragment;
import com.example.administrator.loancalculate.util.DensityUtils;

import java.util.ArrayList;

/**
 * tab列表
 *
 */
public class MainActivity extends BaseActivity {
    private TextView[] tabTextViews = new TextView[4];
    private ImageView cursor;
    private int cursorWidth;
    private ViewPager viewPager ;
    private SingleLoanFragment commercialLoanFragment;
    private ProvidentLoanFragment providentFundLoanFragment;
    private MixLoanFragment combinedLoanFragment;
    private TaxationFragment taxationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_activity_main);
        initViews();

    }


    private void initViews() {
        // Each tab takes a quarter of the screen, so a 1080 px screen gives a 270 px cursor.
        cursorWidth = DensityUtils.getScreenWidth(this) / 4;
        setTitleFromRes(R.string.calculate_loan_calculate);
        FragmentManager fragmentManager = getSupportFragmentManager();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fragmentManager);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        cursor = (ImageView) findViewById(R.id.cursor);
        cursor.getLayoutParams().width = cursorWidth;
        int[] tabTitleIds = new int[]{R.id.business_loan_text,R.id.accumulation_fund_load_text,R.id.multiply_loan,R.id.taxation_calculate};
        for (int i = 0; i <tabTextViews.length ; i++) {
            tabTextViews[i]=(TextView) findViewById(tabTitleIds[i]);
        }

        //从intent中取得price
        float price = 1000000;
        // Price starts at 1000000 and is replaced only when the extras contain "price".
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("price")) {
            // The price is read as an int and widened to float.
            price = bundle.getInt("price");
        }
        //从intet中取得利率表
        ArrayList businessRateList = bundle.getParcelableArrayList("rate_list_business");
        ArrayList providentRateList = bundle.getParcelableArrayList("rate_list_provident");
        // The two single-loan fragments get both rate lists and the price, the combined fragment
        // gets only the rate lists, and taxation gets nothing.
        commercialLoanFragment = new SingleLoanFragment(businessRateList, providentRateList, price);
        providentFundLoanFragment = new ProvidentLoanFragment(businessRateList, providentRateList, price);
        combinedLoanFragment = new MixLoanFragment(businessRateList, providentRateList);
        taxationFragment = new TaxationFragment();
    }

    /**
     * The index order here must match getItem, and a view with any other id leaves the page
     * unchanged.
     */
    public void tabSwitch(View view) {
        if (view.getId()==R.id.business_loan_text) {
            viewPager.setCurrentItem(0);
        }else if (view.getId()==R.id.accumulation_fund_load_text) {
            viewPager.setCurrentItem(1);
        }else if (view.getId()==R.id.multiply_loan) {
            viewPager.setCurrentItem(2);
        }else if (view.getId()==R.id.taxation_calculate) {
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The offset equals cursorWidth*(position+positionOffset); halfway from page 1 to page
            // 2 at 270 px wide, that is 270+135 = 405.
            cursor.setTranslationX(cursorWidth*position+cursorWidth*positionOffset);

        }
        @Override
        public void onPageSelected(int position) {
            // Only the selected tab takes the theme colour, and all the others are reset to black.
            for (int i = 0; i < tabTextViews.length; i++) {
                if (position != i)
                    tabTextViews[i].setTextColor(Color.BLACK);
                else
                    tabTextViews[i].setTextColor(getResources().getColor(R.color.calculate_hkt_theme_color));
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * getItem returns the fields filled in by initViews rather than creating new fragments.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return commercialLoanFragment;
                case 1:
                    return providentFundLoanFragment;
                case 2:
                    return combinedLoanFragment;
                case 3:
                    return taxationFragment;
                default:
                    // Any position outside 0 to 3 falls back to the commercial loan fragment.
                    return commercialLoanFragment;
            }
        }

        @Override
        public int getCount() {
            // The page count follows the number of tab titles, 4.
            return tabTextViews.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = null;
            try {
                fragment = (Fragment) super.instantiateItem(container, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fragment;
        }
    }



}
