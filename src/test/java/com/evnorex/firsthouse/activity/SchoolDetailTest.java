/*
 * Tests a school's detail page, chosen by the "schoolId" extra, against an API server started
 * fresh for each test. The page must list its catchment count and community names. The test then
 * follows the map link and taps a community's marker on the map, retrying until that community's
 * info shows. Last, it opens the community detail, which must receive "villageid" 601.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.util.LocationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** SC4: a school's page lists its catchment; its map shows the communities, and one opens. */
@RunWith(RobolectricTestRunner.class)
public class SchoolDetailTest {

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
    public void catchmentCommunitiesShowOnTheSchoolMap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class).putExtra("schoolId", "1");
        Activity school = AppRunner.launch(intent, 1000);
        // shows waits for the text to appear, and the assertion below checks the full set of
        // texts.
        AppRunner.shows(school, "共2个小区");
        List<String> texts = AppRunner.texts(school.getWindow().getDecorView());
        // Passing texts.toString() as the message prints every visible text if the check fails.
        assertTrue(texts.toString(), texts.contains("共2个小区") && texts.contains("东关花园") && texts.contains("西湖小区"));

        school.findViewById(R.id.tv_viewMap).performClick();
        Activity map = AppRunner.follow(school, 300);
        assertEquals(SchoolMapActivity.class, map.getClass());
        // The tv_oldHouse view is clicked before any marker is tapped.
        map.findViewById(R.id.tv_oldHouse).performClick();
        MapView mapView = map.findViewById(R.id.map_view);
        // The touch is retried for up to 10000 because the marker may not be drawn yet, and each
        // try recomputes the screen point.
        assertTrue(AppRunner.until(() -> {
            // The two coordinate strings go through LocationHelper.convertCoordinate before the
            // map projection turns them into a screen point.
            Point p = mapView.getMap().getProjection().toScreenLocation(LocationHelper.convertCoordinate("36.6715", "117.1285"));
            long now = SystemClock.uptimeMillis();
            // An ACTION_DOWN and an ACTION_UP at the same time and place make one tap, aimed 5
            // pixels above the projected point.
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
            return AppRunner.texts(map.getWindow().getDecorView()).contains("东关花园");
        }, 10000));

        map.findViewById(R.id.tv_viewDetail).performClick();
        Activity village = AppRunner.follow(map, 300);
        assertEquals(VillageDetailActivity.class, village.getClass());
        // villageid 601 ties the opened detail to the tapped community.
        assertEquals("601", village.getIntent().getStringExtra("villageid"));
    }
}
