/*
 * Drives the subscription screens against a server that AppRunner.startServer starts before each
 * test and that is stopped after each one. The main test logs in, picks a source, a size and a
 * purpose, and submits. It checks that the stored row holds ids, then opens the subscribed list
 * with the isOpen extra and expects it to push the slide screen on its first load but not on a
 * refresh. A second test checks that submitting without a type stores nothing. A third walks the
 * area picker and reads back the tag it returns.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.toast;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** C2 subscribe to property updates and see my subscriptions; the type a subscription needs. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Set in setUp and stopped in tearDown, so the tests never share one server.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity open(Class<? extends Activity> screen) throws Exception {
        // Opens a screen by explicit intent; the second argument is passed to AppRunner.launch
        // unchanged.
        return AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), screen), 800);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void c2SubscribesByTypeSizeAndPurposeThenListsIt() throws Exception {
        LoginTest.logIn();
        Activity subscribe = open(MySubscriptionActivity.class);
        UserSteps.touch(UserSteps.find(subscribe.getWindow().getDecorView(), "新房"));
        UserSteps.tapItem(subscribe, R.id.grid_house_type, "二室");
        UserSteps.tapItem(subscribe, R.id.grid_purpose, "自住");
        UserSteps.touch(subscribe.findViewById(R.id.btn_submit));
        // Finishing the form marks the submit as done, so the subscriptions table is read only
        // after this wait.
        until(subscribe::isFinishing);
        JsonObject stored = server.table("subscriptions").get(0).getAsJsonObject();
        // Each choice is stored as an id string rather than as its label, so these asserts tie the
        // tapped labels to the ids the server keeps.
        assertEquals("1", stored.get("sourceid").getAsString());
        assertEquals("2", stored.get("hsizeid").getAsString());
        assertEquals("1", stored.get("purposeid").getAsString());
        // The subscription button opens the list with "isOpen", and its first load opens the houses pushed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribedMyListActivity.class).putExtra("isOpen", true);
        // setup() runs the list through create, start and resume, so its first load has started
        // before the pushed screen is looked for.
        Activity list = Robolectric.buildActivity(SubscribedMyListActivity.class, intent).setup().get();
        Activity pushed = AppRunner.opened(list);
        assertEquals(SubscriptionSlideActivity.class, pushed.getClass());
        // On failure the message lists every visible text; the pushed screen must show one house
        // and leave out the other.
        assertTrue(AppRunner.texts(pushed.getWindow().getDecorView()).toString(), AppRunner.texts(pushed.getWindow().getDecorView()).contains("西湖花园"));
        assertFalse(AppRunner.texts(pushed.getWindow().getDecorView()).contains("青川壹号院"));

        // Back on the list, a pull to refresh reloads it and opens nothing.
        AutoSwipeRefreshLayout refresh = list.findViewById(R.id.common_swipe_refresh_layout);
        // autoRefresh starts the refresh a pull would start; the wait below lasts until the
        // spinner stops.
        refresh.autoRefresh();
        until(() -> !refresh.isRefreshing());
        // settle lets any work queued by the reload run before the started-activity check.
        AppRunner.settle();
        // Null means the reload started no further screen, so pushed houses open only on the first
        // load with isOpen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSubscriptionNeedsAType() throws Exception {
        LoginTest.logIn();
        Activity subscribe = open(MySubscriptionActivity.class);
        UserSteps.tapItem(subscribe, R.id.grid_house_type, "二室");
        // A size is chosen but no type, which is the case under test.
        tap(subscribe, R.id.btn_submit);
        assertEquals("请选择类型！", toast());
        // The refused submit leaves the subscriptions table empty.
        assertEquals(0, server.table("subscriptions").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theAreaPickerHandsBackTheTradePicked() throws Exception {
        LoginTest.logIn();
        Activity subscribe = open(MySubscriptionActivity.class);
        // Touching the area field opens the area picker, which follow returns as the next started
        // activity.
        UserSteps.touch(subscribe.findViewById(R.id.text_area));
        Activity choose = AppRunner.follow(subscribe, 300);
        UserSteps.touch(UserSteps.find(choose.getWindow().getDecorView(), "东城区"));
        // The trade grid only has items once a district is picked; waiting for a nonzero height
        // keeps tapItem from searching an empty grid.
        AppRunner.until(() -> choose.findViewById(R.id.grid_trade).getHeight() > 0, 5000);
        UserSteps.tapItem(choose, R.id.grid_trade, "东关");
        ((Toolbar) choose.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_query, 0);
        until(choose::isFinishing);
        // The returned tag joins district and trade with a dash, inside brackets.
        assertEquals("[东城区-东关]", AppRunner.texts(subscribe.findViewById(R.id.tag_area)).toString());
    }
}
