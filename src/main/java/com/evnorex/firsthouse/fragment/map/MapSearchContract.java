/*
 * Groups the two interfaces through which the map search screen and its presenter talk. The
 * presenter exposes one load method per map layer or query, plus a free-form search. The view is
 * both input and output: the presenter reads its current MapStatus and SearchParams when it builds
 * a request, and it hands each result back through the matching show method. In
 * MapSearchPresenter, showLoading also serves as a status line for loading text, result counts and
 * load errors, while showError is used only by search.
 */
package com.evnorex.firsthouse.fragment.map;

import com.baidu.mapapi.map.MapStatus;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.entity.AreaOfMapEntity;
import com.evnorex.firsthouse.entity.HouseOfMapEntity;
import com.evnorex.firsthouse.entity.MapAreaEntity;
import com.evnorex.firsthouse.entity.MapTradeEntity;
import com.evnorex.firsthouse.entity.MapVillageEntity;
import com.evnorex.firsthouse.entity.SearchParams;
import com.evnorex.firsthouse.entity.SecondHandHouseEntity;
import com.evnorex.firsthouse.entity.SubwayItem;

import java.util.HashMap;
import java.util.List;

/**
 * 描述: 按条件搜索的契约类
 */
public class MapSearchContract {

    public interface Presenter extends MapLifecycle {
        void loadMapAreas(); //普通地图，查询区域
        void loadTrades(); //普通地图，查询商圈
        void loadVillages(); //普通地图，查询楼盘
        void loadSubwayStations(); //地铁地图，查询地铁站
        void loadSecondHandHouse();//二手房
        void loadDistricts(); //获取行政区域
        void loadHouses(); //查询小区
        void loadSubwayLines(); //查询地铁线路
        void loadNearbyAreas(); //按距离查询

        void search(HashMap<String,String> params);//根据条件查询
    }

    /**
     * Extending PresenterAware lets the presenter register itself through setPresenter from its
     * own constructor.
     */
    public interface View2 extends PresenterAware<Presenter> {

        void showLoading(String msg);
        /**
         * getMapStatus and getSearchParams are read again for every request, so they must return
         * current, non-null values whenever a load method runs.
         */
        MapStatus getMapStatus();
        SearchParams getSearchParams();
        void showVillages(List<MapVillageEntity> villages); //楼盘数据查询出来了
        void showTrades(List<MapTradeEntity> trades); //商圈数据查询出来了
        void showMapAreas(List<MapAreaEntity> data); //区域查询出来了
        void showSubwayStations(List<SubwayItem.SubwayStationItem> subways); //地铁站点查询出来了
        void showAreas(List<AreaOfMapEntity> areas); //显示行政区域
        void showHouses(List<HouseOfMapEntity> houses); //显示小区
        void showSubwayLines(List<SubwayItem.SubwayStationItem> lines); //显示地铁线路
        void showNearbyAreas(List<AreaOfMapEntity> result); //按距离查询，显示行政区域。

        void showResult(BaseNoDataResponse data);//房子搜索，列表查询显示结果

        void showSecondHandHouse(SecondHandHouseEntity entity);//显示二手房信息
        void showError(String message); //查询错误。
    }
}
