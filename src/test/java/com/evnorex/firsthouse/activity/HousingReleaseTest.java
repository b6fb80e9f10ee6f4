/*
 * setUp logs in, opens the My tab, goes to the seller web page and calls its WebGoToSellHouse
 * bridge, which leaves the entrust screen in release for each test. The helpers fill that screen:
 * type sets a field and lets the app run, pick opens a dropdown popup and chooses its first item,
 * and toast reads the tip message. The flow test fills the house step, then the price step, and
 * then checks the row the server stored and the result returned on leaving.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.fragment.MyFragmentTest;
import com.evnorex.firsthouse.fragment.WebPageTest;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E5: from the seller page of the My tab, a user entrusts the sale of a house in three steps. */
@RunWith(RobolectricTestRunner.class)
public class HousingReleaseTest {

    private ApiServer server;
    private Activity release;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        // The server must already be up, because logIn sends a real password login to it.
        LoginTest.logIn();
        Activity main = MyFragmentTest.openMyTab();
        AppRunner.shows(main, "张先生");
        LoginTest.tap(main, R.id.tv_entrust_my);
        Activity seller = AppRunner.follow(main, 500);
        // The seller screen is a web page, so the test calls its JavaScript bridge method directly
        // instead of clicking inside the page.
        WebPageTest.callBridge(seller, "WebGoToSellHouse", "");
        release = AppRunner.follow(seller, 500);
        assertEquals(HousingReleaseActivity.class, release.getClass());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The short run after setting the text lets listeners on the field, such as the community
     * search, act before the next step.
     */
    private void type(int id, String text) throws Exception {
        ((EditText) release.findViewById(id)).setText(text);
        AppRunner.run(300);
    }

    /**
     * pick waits for the expected text in the latest popup but then clicks position 0, so that
     * text must be the list's first entry for the choice to match.
     */
    private void pick(int arrow, String text) throws Exception {
        release.findViewById(arrow).performClick();
        AppRunner.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && UserSteps.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text) != null, 10000);
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.spinner_list);
        list.performItemClick(null, 0, 0);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    @Test
    public void entrustsAHouseInThreeSteps() throws Exception {
        type(R.id.edit_community, "东关");
        ListView communities = release.findViewById(R.id.listViewToScrollView);
        // Typing a name fills the suggestion list from the server; the first suggestion is chosen,
        // and the saved row later shows it as village 601.
        AppRunner.until(() -> communities.getCount() > 0, 10000);
        communities.performItemClick(null, 0, 0);
        AppRunner.run(300);
        pick(R.id.id_arrow_building, "1号楼");
        pick(R.id.id_arrow_house_type, "三室两厅");
        type(R.id.edit_area, "128");
        type(R.id.edit_number, "1-101");
        release.findViewById(R.id.btn_next_step).performClick();
        AppRunner.run(300);

        type(R.id.edit_money, "200");
        release.findViewById(R.id.btn_commit).performClick();
        // Pager page 2 is the final step, reached after the commit.
        AppRunner.until(() -> ((ViewPager) release.findViewById(R.id.id_viewpager)).getCurrentItem() == 2, 10000);

        JsonObject entrust = server.table("entrusts").get(0).getAsJsonObject();
        assertEquals("601", entrust.get("villageid").getAsString());
        assertEquals("1号楼", entrust.get("buildingname").getAsString());
        assertEquals("三室两厅", entrust.get("hsize").getAsString());
        assertEquals("200", entrust.get("saleprice").getAsString());
        // The phone is never typed on this screen, so it has to come from the logged-in user.
        assertEquals("13800000001", entrust.get("phone").getAsString());
        assertEquals(2, ((ViewPager) release.findViewById(R.id.id_viewpager)).getCurrentItem());
        // Leaving through the back-to-house button must set RESULT_OK for the caller.
        UserSteps.touch(release.findViewById(R.id.btn_back_house));
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
    }

    @Test
    public void eachStepNamesTheFieldItMisses() throws Exception {
        // The first step reports the first missing field: the community name while everything is
        // empty, then the house type once the community and building are typed.
        release.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请输入小区名称", toast());
        type(R.id.edit_community, "新小区");
        type(R.id.edit_building, "2号楼");
        release.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请输入户型", toast());
    }
}
