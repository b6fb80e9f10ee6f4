/*
 * Opens a new-house detail through HouseSteps and follows its links to several screens: the
 * building map, the house-type list and plan picture, the news list and the surroundings map. Each
 * screen's content is checked against the server's seeded data, and a new server runs for each
 * test. The map test sets a baidu.location system property to give the device position.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.views.buildingmap.BuildImageMapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** H4 buildings on the sand-table map, H5 house-type plans and pictures, H6 the surroundings map, H11 a house's news: all from its detail. */
@RunWith(RobolectricTestRunner.class)
public class HouseFromDetailTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps the position set by the map test from reaching later tests.
        System.clearProperty("baidu.location");
        server.stop();
    }

    @Test
    public void buildingsFilterBySaleStateAndOpenTheirHouseTypes() throws Exception {
        Activity buildings = HouseSteps.open(HouseSteps.detail("青川壹号院"), R.id.ll_buildInfo);
        assertEquals(BuildingInfoActivity.class, buildings.getClass());
        assertTrue(HouseSteps.shows(buildings, "1号楼") && HouseSteps.texts(buildings).contains("户数：144户"));
        BuildImageMapView map = buildings.findViewById(R.id.bimv_huilding);
        // All three seeded buildings start with a marker on the sand-table map.
        assertEquals(3, map.getImageMarkers().size());
        // The sale-state filter is applied by tapping its label, and it leaves two of the three
        // markers.
        buildings.findViewById(R.id.tv_sellOut).performClick();
        assertEquals(2, map.getImageMarkers().size());

        // open also takes a visible label in place of a view id.
        Activity types = HouseSteps.open(buildings, "查看户型");
        assertEquals(HouseTypeImgListActivity.class, types.getClass());
        assertTrue(HouseSteps.shows(types, "A户型"));
    }

    @Test
    public void allHouseTypesOpenThePlanPicture() throws Exception {
        Activity types = HouseSteps.open(HouseSteps.detail("青川壹号院"), R.id.tv_allHouseType);
        assertTrue(HouseSteps.shows(types, "A户型"));
        Activity picture = HouseSteps.open(types, "A户型");
        assertEquals(HouseTypePicActivity.class, picture.getClass());
        // The picture screen must show the tapped type's own name next to the plan heading,
        // proving it opened for A and not for another type.
        assertTrue(HouseSteps.shows(picture, "180") && HouseSteps.texts(picture).containsAll(java.util.List.of("A户型", "户型图")));
    }

    @Test
    public void moreNewsListsTheHouseUpdates() throws Exception {
        Activity news = HouseSteps.open(HouseSteps.detail("青川壹号院"), R.id.tv_moreNews);
        assertEquals(HouseNewsListActivity.class, news.getClass());
        assertTrue(HouseSteps.shows(news, "样板间开放，周末看房有礼。"));
    }

    @Test
    public void mapShowsNearbyPlacesOfTheTappedKindAndPlansARoute() throws Exception {
        // These are also the coordinates tapped after routing, so the route text is read at the
        // device's own position.
        System.setProperty("baidu.location", "36.6652,117.0561");
        LocationSurroundActivity map = (LocationSurroundActivity) HouseSteps.open(HouseSteps.detail("青川壹号院"), R.id.layout_toMap);
        // stubs/places.json has two hospitals within 3000 m of the house and one farther.
        UserSteps.touch(map.findViewById(R.id.radio_hospital));
        // The overlay may still hold an earlier result, so the wait also requires the first
        // place's name to end in the hospital suffix.
        assertTrue(HouseSteps.until(() -> map.poiOverlay.getPoiResult() != null
                && map.poiOverlay.getPoiResult().getAllPoi().get(0).name.endsWith("医院")));
        List<PoiInfo> hospitals = map.poiOverlay.getPoiResult().getAllPoi();
        assertEquals(2, hospitals.size());
        // Tapping each marker must show that place's name and address, joined by a dash.
        for (PoiInfo hospital : hospitals) {
            HouseSteps.tapMap(map, hospital.location);
            assertTrue(HouseSteps.texts(map).contains(hospital.name + "-" + hospital.address));
        }

        ((Toolbar) map.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_route, 0);
        // Route planning answers asynchronously and signals completion with a toast, so the toast
        // is polled before the map is tapped.
        assertTrue(HouseSteps.until(() -> "自驾路线规划完毕".equals(HouseSteps.toast())));
        HouseSteps.tapMap(map, new LatLng(36.6652, 117.0561));
        // The texts list doubles as the failure message, and the expected text gives the driving
        // distance from the start.
        assertTrue(HouseSteps.texts(map).toString(), HouseSteps.texts(map).contains("从起点出发，行驶约71米，到达终点"));
    }
}
