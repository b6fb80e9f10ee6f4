/*
 * Implements the school search presenter with four OkGo POST requests. Each request goes to its
 * own ApiConfig URL and carries the view's current getRequestParams map. On success, result.data
 * goes to the matching View2 show method; on failure, the exception goes to showError after the
 * base callback has run. The only state is the view reference, and every request is tagged with
 * that view so OkGo can cancel them together by tag.
 */
package com.evnorex.firsthouse.activity.mapsearch;

import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.entity.MapSchoolAreaEntity;
import com.evnorex.firsthouse.entity.MapSchoolEntity;
import com.evnorex.firsthouse.entity.SchoolOldHouseVillageData;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 学校楼盘的网络请求。MVP中的Presenter层。
 */

public class SchoolDataPresenter implements SchoolContract.Presenter {
    /**
     * The presenter's only state, fixed at construction: it is both the source of the request
     * parameters and the target of every result.
     */
    private SchoolContract.View2 view;

    public SchoolDataPresenter(SchoolContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadHouseList() {
        OkGo.<BaseResponse<List<HouseListItem>>>post(ApiConfig.schoolNewHouseListUrl())
                .tag(view)
                .params(view.getRequestParams())
                .execute(new ApiCallback<BaseResponse<List<HouseListItem>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HouseListItem>> result, Call call, Response response) {
                        view.showHouseList(result.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base ApiCallback handling runs before the view is told of the error.
                        super.onError(call, response, e);
                        view.showError(e);
                    }
                });
    }

    @Override
    public void loadOldHouseVillages() {
        OkGo.<BaseResponse<List<SchoolOldHouseVillageData>>>post(ApiConfig.schoolOldVillageListUrl())
                .tag(view)
                .params(view.getRequestParams())
                .execute(new ApiCallback<BaseResponse<List<SchoolOldHouseVillageData>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SchoolOldHouseVillageData>> result, Call call, Response response) {
                        view.showOldHouseVillages(result.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showError(e);
                    }
                });
    }

    @Override
    public void loadSchoolAreas() {
        // The areas come from schoolMapHouseListUrl, and the response is read as a list of
        // MapSchoolAreaEntity.
        OkGo.<BaseResponse<List<MapSchoolAreaEntity>>>post(ApiConfig.schoolMapHouseListUrl())
                .tag(view)
                .params(view.getRequestParams())
                .execute(new ApiCallback<BaseResponse<List<MapSchoolAreaEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MapSchoolAreaEntity>> result, Call call, Response response) {
                        view.showSchoolAreas(result.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showError(e);
                    }
                });
    }

    @Override
    public void loadSchools() {
        OkGo.<BaseResponse<List<MapSchoolEntity>>>post(ApiConfig.areaSchoolListUrl())
                .tag(view)
                .params(view.getRequestParams())
                .execute(new ApiCallback<BaseResponse<List<MapSchoolEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MapSchoolEntity>> result, Call call, Response response) {
                        // As in the other three loads, result.data is handed to the view as is.
                        view.showSchools(result.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showError(e);
                    }
                });
    }
}
