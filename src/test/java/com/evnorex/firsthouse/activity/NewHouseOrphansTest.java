/*
 * Robolectric tests that launch screens straight from intents and check what each one loads from
 * the local ApiServer and what it writes back. The start helper builds each intent from string
 * extras given as key and value pairs, then launches it. Writes are checked by polling server
 * tables until the expected row appears.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Screens nothing in the app starts, opened as the Android host would with the extras they read: H8 columns, H9 group buy, H10 search, H12 album. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseOrphansTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the extras as alternating key and value, so start(X, "houseId", "2001") puts one extra
     * houseId="2001". An odd number of strings throws on the last key, because extras[i + 1] does
     * not exist.
     */
    private static Activity start(Class<? extends Activity> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return AppRunner.launch(intent, 500);
    }

    @Test
    public void themeColumnListsItsHousesAndCollectsOne() throws Exception {
        // Signing in comes first because the favorite click below is stored for a user.
        UserSteps.signIn(server, "13800000001");
        Activity columns = start(NewHouseColumnActivity.class);
        assertTrue(HouseSteps.shows(columns, "0人关注") && HouseSteps.texts(columns).containsAll(List.of("地铁沿线", "青川壹号院")));
        // Lets the column screen finish loading before the favorite is clicked.
        AppRunner.settle();
        columns.findViewById(R.id.check_favorite).performClick();
        // Polls until the click has written exactly one collect row, which must point at house
        // 2001.
        assertTrue(HouseSteps.until(() -> server.table("collects").size() == 1));
        assertEquals("2001", server.table("collects").get(0).getAsJsonObject().get("targetId").getAsString());

        Activity features = start(CharacteristicHouseActivity.class);
        assertTrue(HouseSteps.shows(features, "青川壹号院"));
    }

    @Test
    public void groupBuySignUpIsStored() throws Exception {
        Activity groupBuy = start(AFC_DetailActivity.class, "houseId", "2001");
        assertTrue(HouseSteps.shows(groupBuy, "团购价11500元/㎡") && HouseSteps.texts(groupBuy).contains("青川壹号院"));
        HouseSteps.tap(groupBuy.getWindow().getDecorView(), "报名");
        // Fills the sign-up dialog with the phone number and confirms it with "确定".
        HouseSteps.signUp(server, "13900000088", "确定");
        assertTrue(HouseSteps.until(() -> server.table("signUps").size() == 1));
        JsonObject row = server.table("signUps").get(0).getAsJsonObject();
        // The stored sign-up must carry type "6" and houseId "2002".
        assertEquals("6", row.get("type").getAsString());
        assertEquals("2002", row.get("houseId").getAsString());
    }

    @Test
    public void keywordSearchFindsTheHouseAndOpensIt() throws Exception {
        // The keyword is passed the way the search box would pass it, and the results must list
        // the matching house, which opens its detail.
        Activity results = start(SearchResultActivity.class, "keyword", "壹号");
        assertTrue(HouseSteps.shows(results, "青川壹号院"));
        Activity detail = HouseSteps.open(results, "青川壹号院");
        assertEquals(NewHouseDetailActivity.class, detail.getClass());
    }

    @Test
    public void albumShowsThePictureTypesAndSwitchesBetweenThem() throws Exception {
        // All three extras are needed to choose the house, the picture and the picture type that
        // the album opens on.
        Activity album = start(HouseImgDetailActivity.class, "houseId", "2001", "imgId", "40012", "imgType", "hxt");
        assertTrue(HouseSteps.shows(album, "A户型") && HouseSteps.texts(album).containsAll(List.of("效果图", "户型图", "小区效果图")));
        ViewPager pages = album.findViewById(R.id.parent_viewPager);
        // With imgType "hxt" the album starts on page 1, and that page's first image has to be
        // loaded.
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(UserSteps.first(album.findViewById(R.id.childViewPager), ImageView.class).getDrawable());
        ((TabLayout) album.findViewById(R.id.tab_layout)).getTabAt(0).select();
        AppRunner.run(300);
        // Selecting tab 0 must move the outer pager back to page 0.
        assertEquals(0, pages.getCurrentItem());
    }
}
