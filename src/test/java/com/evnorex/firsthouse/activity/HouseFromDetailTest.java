package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;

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
        server.stop();
    }

    @Test
    public void buildingsFilterBySaleStateAndOpenTheirHouseTypes() throws Exception {
        Activity buildings = HouseSteps.open(HouseSteps.detail("青川壹号院"), R.id.ll_buildInfo);
        assertEquals(BuildingInfoActivity.class, buildings.getClass());
        assertTrue(HouseSteps.shows(buildings, "1号楼") && HouseSteps.texts(buildings).contains("户数：144户"));
        BuildImageMapView map = buildings.findViewById(R.id.bimv_huilding);
        assertEquals(3, map.getImageMarkers().size());
        buildings.findViewById(R.id.tv_sellOut).performClick();
        assertEquals(2, map.getImageMarkers().size());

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
        assertTrue(HouseSteps.shows(picture, "180") && HouseSteps.texts(picture).containsAll(java.util.List.of("A户型", "户型图")));
    }

    @Test
    public void moreNewsListsTheHouseUpdates() throws Exception {
        Activity news = HouseSteps.open(HouseSteps.detail("青川壹号院"), R.id.tv_moreNews);
        assertEquals(HouseNewsListActivity.class, news.getClass());
        assertTrue(HouseSteps.shows(news, "样板间开放，周末看房有礼。"));
    }

    @Test
    public void mapSearchesSurroundingsAndPlansARoute() throws Exception {
        Activity map = HouseSteps.open(HouseSteps.detail("青川壹号院"), R.id.layout_toMap);
        assertEquals(LocationSurroundActivity.class, map.getClass());
        UserSteps.touch(map.findViewById(R.id.radio_school));
        assertTrue(((RadioButton) map.findViewById(R.id.radio_school)).isChecked());
        assertTrue(HouseSteps.until(() -> "未找到相关结果".equals(HouseSteps.toast())));
        ((Toolbar) map.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_route, 0);
        assertTrue(HouseSteps.until(() -> "获取起点失败，请重新导航".equals(HouseSteps.toast())));
    }
}
