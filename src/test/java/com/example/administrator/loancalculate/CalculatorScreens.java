/*
 * Drives the loan calculator's screens in Robolectric tests and reads their figures back. A test
 * reaches the calculator in one of two ways: from the app's start and My tab (openCalculator,
 * which first waits in awaitRates), or directly with the rates already written to the cache
 * (calculator). It then switches pages with page, chooses options with pick and opens further
 * screens with open. Each step clicks a real view and then lets AppRunner run before the next
 * step, so posted work and started screens are in place before the readers take figures from
 * TextViews and list rows by id.
 */
package com.example.administrator.loancalculate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DiskCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps a user takes on the calculator's screens, for its job and rule tests. */
final class CalculatorScreens {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private CalculatorScreens() {
    }

    /** From the app's start: the My tab, once the app has cached the stand-in's rate list, then 计算器. */
    static Activity openCalculator() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        awaitRates(main);
        main.findViewById(com.evnorex.firsthouse.R.id.ly_tab_menu_my).performClick();
        AppRunner.run(300);
        main.findViewById(com.evnorex.firsthouse.R.id.tv_calculator_my).performClick();
        return AppRunner.follow(main, 300);
    }

    /**
     * Polls the disk cache for the rate config, running AppRunner for 100 between looks; after 100
     * empty looks it returns without an error, so a missing list only shows up in later steps.
     */
    static void awaitRates(Context context) throws Exception {
        for (int i = 0; i < 100 && new DiskCache(context).get(CacheKeys.loanCalculateConfigKey) == null; i++) {
            AppRunner.run(100);
        }
    }

    /** Taps the title of a tab (the calculator's four, the result's two methods) and gives its page. */
    static View page(Activity activity, int index) throws Exception {
        // MainActivity gets the four calculator tab titles, and any other activity is treated as
        // the result screen with two; index must fit the chosen array, e.g. page(main, 2) taps
        // multiply_loan.
        int[] titles = activity instanceof MainActivity
                ? new int[]{R.id.business_loan_text, R.id.accumulation_fund_load_text, R.id.multiply_loan, R.id.taxation_calculate}
                : new int[]{R.id.type1_text, R.id.type2_text};
        activity.findViewById(titles[index]).performClick();
        AppRunner.run(100);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(index, pager.getCurrentItem());
        if (pager.getAdapter() instanceof FragmentPagerAdapter) {
            return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        }
        // Without fragments the page is counted from the last child: with two children, index 0
        // gives child 1 and index 1 gives child 0.
        return pager.getChildAt(pager.getChildCount() - 1 - index);
    }

    /** Taps a row that opens the picker, taps the option at position there, and hands the picker's answer back. */
    static void pick(Activity from, View row, int position) throws Exception {
        row.performClick();
        // The row must have started an activity; its intent becomes a SelectActivity whose item is
        // clicked, and the picker's result code and intent are then handed back so from's
        // onActivityResult gets the choice.
        Intent request = shadowOf(from).getNextStartedActivity();
        Activity select = Robolectric.buildActivity(SelectActivity.class, request).setup().get();
        ListView list = (ListView) select.findViewById(R.id.listView_select);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(from).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppRunner.run(100);
    }

    static Activity open(Activity from, View view) throws Exception {
        view.performClick();
        return AppRunner.follow(from, 300);
    }

    /**
     * month is the adapter position; repayment may differ by 1.5 and principal and interest by 3,
     * e.g. a shown 10327.97元 passes for 10327.
     */
    static void assertRow(Activity details, int month, double repay, double principal, double interest) {
        ListView list = (ListView) details.findViewById(R.id.listview);
        View row = list.getAdapter().getView(month, null, list);
        assertEquals(repay, yuan(row, R.id.month_reapyment_text), 1.5);
        assertEquals(principal, yuan(row, R.id.principal_text), 3);
        assertEquals(interest, yuan(row, R.id.interest_text), 3);
    }

    /**
     * root must be an Activity or a View, and the id must name a TextView.
     */
    static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static double num(View root, int id) {
        return Double.parseDouble(text(root, id));
    }

    /**
     * Strips each 元, so "1120.00元" reads as 1120.0, text that num would fail to parse.
     */
    static double yuan(View row, int id) {
        return Double.parseDouble(text(row, id).replace("元", ""));
    }

    /** The calculator as the app opens it, with the stand-in's rate list in the app's cache and a 200万 price. */
    static Activity calculator(ApiServer server) throws Exception {
        // Writes the first row of the server's rates table into the cache before opening, so no
        // wait like awaitRates is needed.
        new DiskCache(RuntimeEnvironment.getApplication()).put(CacheKeys.loanCalculateConfigKey, server.table("rates").get(0).toString());
        AppNavigationUtils.openLoanCalculator(Robolectric.setupActivity(Activity.class), "2000000");
        return AppRunner.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 300);
    }

    static int checkMark(Activity select, int position) {
        ListView list = (ListView) select.findViewById(R.id.listView_select);
        return list.getAdapter().getView(position, null, list).findViewById(R.id.item_select_status).getVisibility();
    }
}
