/*
 * Tests second-hand house pages against an API server started fresh for each test. A theme column
 * must list only its own listings and open a listing's detail with the right "esfid". The
 * second-hand search is hosted in CommonSearchActivity with type 1, and its SearchHouseFragment is
 * put in by hand. The fragment suggests a community, and that community's listing page must open
 * with its "villageid" and count.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.fragment.SearchHouseFragment;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** E6: a second-hand theme column lists its listings, and one opens; the second-hand search suggests communities. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseColumnTest {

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
    public void columnListsItsListingsAndOpensOne() throws Exception {
        Activity column = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SecondHandHouseColumnActivity.class), 1500);
        AppRunner.shows(column, "东关花园 南北通透三居");
        List<String> texts = AppRunner.texts(column.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("学区房") && texts.contains("东关花园 南北通透三居") && texts.contains("西湖小区 满五唯一 近学校"));
        // This listing belongs to the same community but must not appear, so the column shows its
        // own listings rather than everything from that community.
        assertFalse(texts.contains("东关花园 精装两居 拎包入住"));
        View row = UserSteps.find(column.getWindow().getDecorView(), "东关花园 南北通透三居");
        // The title text view sits inside a row layout, so the loop climbs parents until it
        // reaches the row that is a direct child of the ListView, as performItemClick needs.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Activity detail = AppRunner.follow(column, 300);
        assertEquals(HouseResourceDetailActivity.class, detail.getClass());
        // esfid 3001 is the id of the clicked listing.
        assertEquals("3001", detail.getIntent().getStringExtra("esfid"));
    }

    /** The second-hand search (type 1) has no starter: it is hosted where the app's searches live, CommonSearchActivity. */
    @Test
    public void searchSuggestsACommunityAndOpensItsListings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSearchActivity.class).putExtra("type", 1);
        AppCompatActivity search = (AppCompatActivity) AppRunner.launch(intent, 300);
        SearchHouseFragment fragment = SearchHouseFragment.newInstance(1);
        // commitNow attaches the fragment at once, so getView() is not null on the next lines.
        search.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        // The keyword is passed straight to the fragment instead of being typed.
        fragment.onKeywordChanged("东关");
        AppRunner.shows(search, "东关花园");
        ListView suggestions = fragment.getView().findViewById(R.id.listview_search_connect);
        // Position 0 picks the first suggestion, which is expected to be the community just shown;
        // no row view is passed.
        suggestions.performItemClick(null, 0, 0);
        Activity list = AppRunner.follow(search, 1500);
        assertEquals(SecondHandHouseListActivity.class, list.getClass());
        assertEquals("601", list.getIntent().getStringExtra("villageid"));
        // The community's list must report 2 listings.
        assertTrue(AppRunner.shows(list, "共2套房源"));
    }
}
