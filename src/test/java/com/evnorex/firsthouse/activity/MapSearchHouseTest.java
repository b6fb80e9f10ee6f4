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
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.Dispatcher;

/** MAP1: the second-hand list's map shows areas, then trading areas and communities; a community lists its houses. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchHouseTest {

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
    public void areaTradeAndCommunityMarkersLeadToTheCommunitysHouses() throws Exception {
        Activity list = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SecondHandHouseListActivity.class), 1000);
        list.findViewById(R.id.tv_map).performClick();
        Activity map = AppRunner.follow(list, 500);
        assertEquals(MapSearchHouseActivity.class, map.getClass());
        tap(map, "36.67", "117.13");
        assertTrue(AppRunner.texts(map.getWindow().getDecorView()).contains("东城区"));
        tap(map, "36.672", "117.128");
        assertTrue(AppRunner.texts(map.getWindow().getDecorView()).contains("东关"));
        tap(map, "36.6715", "117.1285");
        List<String> texts = AppRunner.texts(map.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("东关花园") && texts.contains("东关花园 南北通透三居"));
    }

    /** Taps the map where a marker stands, once the answers drawing the markers have come. */
    private static void tap(Activity activity, String lat, String lng) throws Exception {
        settle();
        MapView mapView = activity.findViewById(R.id.map_view);
        Point p = mapView.getMap().getProjection().toScreenLocation(LocationHelper.convertCoordinate(lat, lng));
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        settle();
    }

    private static void settle() throws Exception {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        AppRunner.run(300);
        AppRunner.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 10000);
        AppRunner.run(300);
    }
}
