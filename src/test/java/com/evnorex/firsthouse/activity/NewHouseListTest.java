/*
 * A Robolectric test of new-house filtering, against its own ApiServer. A price chip on the home
 * tab opens the list with two houses. Then the house-size filter popup is opened, "三室" is picked
 * from its list and applied, and the count has to drop to one while "青川壹号院" stays.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.entity.SearchConfigItem;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** H2: find new houses with the price chip of the home page and the filter bar. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseListTest {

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
    public void priceChipThenHouseSizeFilterNarrowTheList() throws Exception {
        // The list is opened by tapping the chip's own text on the house tab.
        Activity list = HouseSteps.open(HouseSteps.houseTab(), "12000-20000元");
        assertEquals(NewHouseListActivity.class, list.getClass());
        assertTrue(HouseSteps.shows(list, "共2个楼盘") && HouseSteps.texts(list).contains("青川壹号院"));

        // The third radio opens the size filter as a popup window, which is found as the
        // application's latest one.
        UserSteps.touch(list.findViewById(R.id.radio3));
        View sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView rows = sizes.findViewById(R.id.spinner_list);
        // Each adapter item is checked by its text, and each "三室" row is clicked. If no row
        // matches, nothing is picked, the count stays at 2 and the assertion below fails.
        for (int i = 0; i < rows.getCount(); i++) {
            if ("三室".equals(((SearchConfigItem) rows.getItemAtPosition(i)).getText())) {
                // The position is passed as the id too; no row view is given.
                rows.performItemClick(null, i, i);
            }
        }
        // Picking a row only marks it; this button applies the choice and reloads the list.
        sizes.findViewById(R.id.btn_ok).performClick();
        // "共1个楼盘" means the size filter came on top of the price chip and did not replace it.
        assertTrue(HouseSteps.shows(list, "共1个楼盘") && HouseSteps.texts(list).contains("青川壹号院"));
    }
}
