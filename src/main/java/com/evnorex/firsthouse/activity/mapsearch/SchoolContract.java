/*
 * Defines the two sides of the school map search. Each of the four Presenter load methods pairs
 * with one View2 show method. View2 also supplies the request parameters and receives any failure
 * through showError.
 */
package com.evnorex.firsthouse.activity.mapsearch;

import android.support.v4.util.ArrayMap;

import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.entity.MapSchoolAreaEntity;
import com.evnorex.firsthouse.entity.MapSchoolEntity;
import com.evnorex.firsthouse.entity.SchoolOldHouseVillageData;

import java.util.List;

public class SchoolContract {
    /**
     * The four loads are independent, and no call order is needed between them.
     */
    public interface Presenter {
        // 加载楼盘列表
        void loadHouseList();

        // 加载老房列表
        void loadOldHouseVillages();

        // 加载学校区域列表
        void loadSchoolAreas();

        // 加载学校列表信息
        void loadSchools();
    }

    public interface View2 {
        // 返回请求的参数
        ArrayMap<String, String> getRequestParams();

        // 刷新楼盘列表
        void showHouseList(List<HouseListItem> houseList);

        // 刷新老房列表
        void showOldHouseVillages(List<SchoolOldHouseVillageData> villageList);

        // 刷新学校区域的列表
        void showSchoolAreas(List<MapSchoolAreaEntity> items);

        // 刷新学校的列表
        void showSchools(List<MapSchoolEntity> schoolEntities);

        // 数据异常提示
        void showError(Exception e);
    }
}
