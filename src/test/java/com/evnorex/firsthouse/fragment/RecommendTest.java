/*
 * Hosts RecommendMainFragment in a bare AppCompatActivity and checks its list against the test
 * server's recommendations and recomHouses tables. The order in setUp matters: the server runs and
 * the user is logged in before the fragment is added, and setUp waits for the first group's
 * heading before any test starts. Helpers find a group row by a text it shows, delete a house
 * through its long-press dialog, and read a group's isfav flag from the server. The tests run on a
 * 360dp by 1000dp screen.
 */
package com.evnorex.firsthouse.fragment;

import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.LoginTest;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** C5 the houses an agent recommended (nothing in the app hosts these tabs, so a plain activity does). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RecommendTest {

    private ApiServer server;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        LoginTest.logIn();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist by the time the
        // heading is checked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecommendMainFragment()).commitNow();
        assertTrue(AppRunner.shows(host, "王顾问为您推荐了2个楼盘"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> texts() {
        return AppRunner.texts(host.getWindow().getDecorView());
    }

    /** The recommendation group (list row) that shows this text. */
    private View group(String text) {
        // Climbs from the view showing the text until its parent is the outer autoLoadListView, so
        // the view returned is that list's row.
        View view = UserSteps.find(host.getWindow().getDecorView(), text);
        while (((View) view.getParent()).getId() != R.id.autoLoadListView) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Long-presses a house in its group and confirms the deletion. */
    private void deleteHouse(String house) throws Exception {
        ListView houses = group(house).findViewById(R.id.list_view);
        // Calls the inner list's long-click listener directly, passing the child index as both
        // position and id.
        for (int i = 0; i < houses.getChildCount(); i++) {
            if (AppRunner.texts(houses.getChildAt(i)).contains(house)) {
                houses.getOnItemLongClickListener().onItemLongClick(houses, houses.getChildAt(i), i, i);
            }
        }
        // The deletion is made only once 确定 in the latest dialog is clicked.
        UserSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppRunner.run(500);
    }

    /**
     * Returns, as a string, the isfav value of the recommendations row with this recomid, or null
     * if no row matches.
     */
    private String isfav(String recomid) {
        for (JsonElement e : server.table("recommendations")) {
            if (e.getAsJsonObject().get("recomid").getAsString().equals(recomid)) {
                return e.getAsJsonObject().get("isfav").getAsString();
            }
        }
        return null;
    }

    @Test
    public void c5ShowsTheRecommendationsRatesOneAndRemovesAHouse() throws Exception {
        assertTrue(texts().toString(), texts().containsAll(List.of("新房报备", "二手房报备", "青川壹号院", "西湖花园", "新桥雅苑")));
        group("王顾问为您推荐了2个楼盘").findViewById(R.id.check_satisfy).performClick();
        // Clicking satisfied on the first group is expected to set isfav of recommendation 8101 to
        // 2 on the server.
        until(() -> "2".equals(isfav("8101")));
        deleteHouse("西湖花园");
        // recomHouses drops from four rows to three, and the group that had two houses stays with
        // its heading.
        until(() -> server.table("recomHouses").size() == 3);
        assertFalse(texts().contains("西湖花园"));
        assertTrue(texts().containsAll(List.of("青川壹号院", "王顾问为您推荐了2个楼盘")));
    }

    @Test
    public void removingTheLastHouseOfAGroupDeletesTheGroup() throws Exception {
        // Deleting a group's only house is expected to remove the group from recommendations, down
        // to 2, while recomHouses stays at four, the same starting count that drops to three in
        // the first test.
        deleteHouse("新桥雅苑");
        until(() -> server.table("recommendations").size() == 2);
        assertEquals(4, server.table("recomHouses").size());
        assertFalse(texts().contains("王顾问为您推荐了1个楼盘"));
    }
}
