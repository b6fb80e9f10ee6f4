/*
 * Covers the "学校找房" entry of the new-house home: the school main page, the school list filtered by
 * kind, and the search that suggests schools by part of a name. openSchools is the common path for
 * all three tests. It flips the server's first activity row, launches the app, switches to the
 * seek-house tab, taps the entry and waits for "第一中学", so each test starts from a loaded school
 * page. Each of the three tests then opens SchoolDetailActivity or SchoolListActivity and checks
 * texts that come from the local server's data.
 */
package com.evnorex.firsthouse.activity.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.SchoolDetailActivity;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import java.util.List;

/** SC1-SC3: the new-house home's "学校找房" lists famous schools by kind and opens a school. */
@RunWith(RobolectricTestRunner.class)
public class SchoolHouseMainTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openSchools() throws Exception {
        // The first "activity" row gets activityValue true before launch, which these tests need
        // so the home shows the "学校找房" entry.
        server.table("activity").get(0).getAsJsonObject().addProperty("activityValue", true);
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        main.findViewById(R.id.ly_tab_menu_seek_house).performClick();
        AppRunner.shows(main, "学校找房");
        ((View) UserSteps.find(main.getWindow().getDecorView(), "学校找房").getParent()).performClick();
        Activity schools = AppRunner.follow(main, 300);
        // Waiting for "第一中学" makes sure the school data has loaded before any test reads or taps
        // it.
        AppRunner.shows(schools, "第一中学");
        return schools;
    }

    @Test
    public void famousSchoolsOpenTheSchool() throws Exception {
        Activity schools = openSchools();
        assertEquals(SchoolHouseMainActivity.class, schools.getClass());
        List<String> texts = AppRunner.texts(schools.getWindow().getDecorView());
        // The text list is passed as the assertion message, so a failure prints everything on the
        // screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("知名小学", "知名中学", "实验小学", "第一中学")));

        UserSteps.tap(schools, "实验小学");
        Activity school = AppRunner.follow(schools, 300);
        assertEquals(SchoolDetailActivity.class, school.getClass());
        assertTrue(AppRunner.shows(school, "学校地址：东城区学院路1号"));
    }

    /** SC2: the school list filtered by kind of school. */
    @Test
    public void schoolListFiltersByKind() throws Exception {
        Activity schools = openSchools();
        // btn_school_list opens SchoolListActivity, which lists both schools before any filter is
        // applied.
        schools.findViewById(R.id.btn_school_list).performClick();
        Activity list = AppRunner.follow(schools, 300);
        assertEquals(SchoolListActivity.class, list.getClass());
        AppRunner.shows(list, "第一中学");
        assertTrue(AppRunner.texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("实验小学", "第一中学")));
        UserSteps.tap(list, "学制");
        // The kinds menu opens in a popup window, so its ListView is taken from the latest popup
        // rather than from the activity.
        ListView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.spinner_list);
        // Position 2 with id 2 is the kind entry that the checks below expect to show as "初中" and
        // leave only the middle school.
        kinds.performItemClick(null, 2, 2);
        // The filter reloads from the server, so the test waits until "实验小学" is gone before
        // reading the texts.
        AppRunner.until(() -> !AppRunner.texts(list.getWindow().getDecorView()).contains("实验小学"), 10000);
        List<String> texts = AppRunner.texts(list.getWindow().getDecorView());
        // The summary line must report 0 of the first kind and 1 of the second after the filter,
        // matching the single remaining school.
        assertTrue(texts.toString(), texts.contains("初中") && texts.contains("第一中学") && texts.contains("共0所小学，1所中学"));
        assertFalse(texts.contains("实验小学"));
    }

    /** SC3: a school found by a part of its name opens its page. */
    @Test
    public void schoolSearchSuggestsAndOpensTheSchool() throws Exception {
        Activity schools = openSchools();
        schools.findViewById(R.id.tv_search).performClick();
        Activity search = AppRunner.follow(schools, 500);
        ((EditText) search.findViewById(R.id.edit_search)).setText("第一");
        AppRunner.until(() -> UserSteps.find(search.getWindow().getDecorView(), "第一中学") != null, 10000);
        View row = UserSteps.find(search.getWindow().getDecorView(), "第一中学");
        // The loop climbs from the matched text view to the view whose parent is the ListView,
        // which is the row that performItemClick needs.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView suggestions = (ListView) row.getParent();
        // The position passed is the row's index among the list's current children, with item id
        // 0.
        suggestions.performItemClick(row, suggestions.indexOfChild(row), 0);
        Activity school = AppRunner.follow(search, 300);
        assertEquals(SchoolDetailActivity.class, school.getClass());
        assertTrue(AppRunner.shows(school, "学校地址：西城区文化路8号"));
    }
}
