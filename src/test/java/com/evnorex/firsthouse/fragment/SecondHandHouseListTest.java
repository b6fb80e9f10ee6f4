/*
 * Launches the main activity, switches to the house tab and then to its second-hand list, and
 * checks how the count line and rows change as the test server's listings are filtered. One test
 * narrows the list with the total-price popup and then opens the remaining listing's detail
 * activity. The other picks items in the more-filters popup and confirms them. Both reach a popup
 * through Robolectric's latest popup window, so each popup is read right after the touch that
 * opened it.
 */
package com.evnorex.firsthouse.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.HouseResourceDetailActivity;
import com.evnorex.firsthouse.activity.MainActivity;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** E1: the house tab's second-hand list, filtered by price or by more filters, opens a listing. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseListTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void priceFilterNarrowsTheListAndARowOpensTheListing() throws Exception {
        // Edited before the launch, so every request the app makes sees the changed flag.
        server.table("activity").get(0).getAsJsonObject().addProperty("activityValue", true);
        MainActivity main = (MainActivity) AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        main.findViewById(R.id.ly_tab_menu_seek_house).performClick();
        AppRunner.run(500);
        main.findViewById(R.id.tv_tab_second_hand_house).performClick();
        // The result is not asserted here; the next assertion checks the texts and prints all of
        // them on failure.
        AppRunner.shows(main, "共3套房源");
        List<String> all = AppRunner.texts(main.getWindow().getDecorView());
        assertTrue(all.toString(), all.contains("共3套房源") && all.contains("东关花园 南北通透三居"));

        UserSteps.touch(UserSteps.find(main.getWindow().getDecorView(), "总价"));
        ListView prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.spinner_list);
        // Position 3 of the price list is the choice that the screen then shows as 200万以上, leaving
        // one listing.
        prices.performItemClick(null, 3, 3);
        AppRunner.shows(main, "共1套房源");
        List<String> shown = AppRunner.texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("共1套房源") && shown.contains("200万以上") && shown.contains("东关花园 南北通透三居"));

        UserSteps.tap(main, "东关花园 南北通透三居");
        // follow picks up the activity the row tap started.
        Activity detail = AppRunner.follow(main, 300);
        assertEquals(HouseResourceDetailActivity.class, detail.getClass());
        assertTrue(AppRunner.shows(detail, "中楼层/18层/18层"));
    }

    @Test
    public void moreFiltersNarrowTheList() throws Exception {
        MainActivity main = (MainActivity) AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        main.findViewById(R.id.ly_tab_menu_seek_house).performClick();
        AppRunner.run(500);
        main.findViewById(R.id.tv_tab_second_hand_house).performClick();
        AppRunner.shows(main, "共3套房源");
        UserSteps.tap(main, "更多");
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks the item with text 学区房 in the feature grid and the item with text 低楼层 in the
        // floor grid; an item that shows the other grid's text is not clicked.
        for (int grid : new int[]{R.id.grid_feature, R.id.grid_floor}) {
            AdapterView<?> items = more.findViewById(grid);
            for (int i = 0; i < items.getChildCount(); i++) {
                if (AppRunner.texts(items.getChildAt(i)).contains(grid == R.id.grid_feature ? "学区房" : "低楼层")) {
                    items.performItemClick(items.getChildAt(i), i, i);
                }
            }
        }
        // The chosen filters take effect only on confirm, and together they leave one listing.
        more.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppRunner.shows(main, "共1套房源"));
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("西湖小区 满五唯一 近学校"));
    }
}
