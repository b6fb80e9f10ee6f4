/*
 * Sends the map search screen's HTTP requests through OkGo and passes each parsed result back to
 * the View2 it was built with. Each load method gets its form parameters from buildParams, keyed
 * by a private request-type code, and posts them to one ApiConfig URL with an anonymous
 * ApiCallback. That callback shows a loading message before the request and hands the data to a
 * show method on success. List loads then show a found-count, and load errors go to the same
 * status line. search differs: it posts caller-supplied parameters and reports failures through
 * showError.
 */
package com.evnorex.firsthouse.fragment.map;

import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.AreaOfMapEntity;
import com.evnorex.firsthouse.entity.HouseOfMapEntity;
import com.evnorex.firsthouse.entity.MapAreaEntity;
import com.evnorex.firsthouse.entity.MapTradeEntity;
import com.evnorex.firsthouse.entity.MapVillageEntity;
import com.evnorex.firsthouse.entity.SearchParams;
import com.evnorex.firsthouse.entity.SecondHandHouseEntity;
import com.evnorex.firsthouse.entity.SubwayItem;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.StringUtils2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述: 按条件搜索的Presenter
 */
public class MapSearchPresenter extends BaseMapController implements MapSearchContract.Presenter {

    /**
     * Set once in the constructor. It tags every request, supplies SearchParams and MapStatus to
     * buildParams, and is called by each callback when its response arrives.
     */
    private MapSearchContract.View2 view;

    /**
     * Request-type codes for buildParams. Because they are final with constant initializers, they
     * can serve as case labels. Parity picks the key scheme: odd codes go to the mapIndex,
     * mapFindNear and fangMapSubway URLs, and even codes go to the esf URLs. A new code's parity
     * therefore decides which parameter names it sends.
     */
    private final int districtRequest = 1;
    private final int mapAreaRequest = 2;
    private final int houseRequest = 3;
    private final int tradeRequest = 4;
    private final int subwayLineRequest = 5;
    private final int villageRequest = 6;
    private final int nearbyAreaRequest = 7;
    private final int subwayStationRequest = 8;

    /**
     * 10 is even, so second-hand house requests use the even key scheme.
     */
    private final int secondHandHouseRequest = 10;


    /**
     * The view receives this presenter from inside the constructor; field initializers have
     * already run by then, so the request codes and the inherited subscription set are ready.
     */
    public MapSearchPresenter(MapSearchContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * All load methods share this shape: tag, params from buildParams, and a callback. Only the
     * URL, request code, result type and show method differ.
     */
    @Override
    public void loadMapAreas() {
        // Tagging with the view puts all of this presenter's requests under one key, which OkGo
        // can use to cancel them together.
        OkGo.post(ApiConfig.esfMapIndexUrl())
                .tag(this.view)
                .params(buildParams(mapAreaRequest))
                .execute(new ApiCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        view.showLoading("努力加载中");
                    }

                    // Only the BaseResponse class is checked at runtime; because of erasure the
                    // list's element type is not, so a mismatch shows up only when elements are
                    // read.
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleMapAreas((BaseResponse<List<MapAreaEntity>>) o, call, response);
                    }

                    // The list is shown first, then the loading text is replaced by the count; for
                    // example, 12 areas give 共找到12条数据. data must be non-null, since size() is
                    // called on it.
                    public void handleMapAreas(BaseResponse<List<MapAreaEntity>> response, Call call, Response rawResponse) {
                        view.showMapAreas(response.data);
                        view.showLoading(String.format("共找到%s条数据", response.data.size()));
                    }

                    // Load failures do not use showError; the exception message replaces the
                    // loading text in the status line.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showLoading(e.getMessage());
                    }
                });
    }


    /**
     * Business areas use the same flow with an even code, so the esf key names are sent plus
     * lng/lat of the current map center.
     */
    @Override
    public void loadTrades() {
        OkGo.post(ApiConfig.esfMapTradingUrl())
                .tag(this.view)
                .params(buildParams(tradeRequest))
                .execute(new ApiCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        view.showLoading("努力加载中");
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleTrades((BaseResponse<List<MapTradeEntity>>) o, call, response);
                    }

                    public void handleTrades(BaseResponse<List<MapTradeEntity>> response, Call call, Response rawResponse) {
                        view.showTrades(response.data);
                        view.showLoading(String.format("共找到%s条数据", response.data.size()));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showLoading(e.getMessage());
                    }
                });
    }

    /**
     * Villages send the same even-scheme keys and center lng/lat as trades; only the URL and the
     * result type differ.
     */
    @Override
    public void loadVillages() {
        OkGo.post(ApiConfig.esfMapVillageUrl())
                .tag(this.view)
                .params(buildParams(villageRequest))
                .execute(new ApiCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        view.showLoading("努力加载中");
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleVillages((BaseResponse<List<MapVillageEntity>>) o, call, response);
                    }

                    public void handleVillages(BaseResponse<List<MapVillageEntity>> response, Call call, Response rawResponse) {
                        view.showVillages(response.data);
                        view.showLoading(String.format("共找到%s条数据", response.data.size()));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showLoading(e.getMessage());
                    }
                });
    }

    //地铁地图
    @Override
    public void loadSubwayStations() {
        // The even code sends the esf keys plus subwayid and stationid taken from the selected
        // line and stations.
        OkGo.post(ApiConfig.esfMapSubwayUrl())
                .tag(this.view)
                .params(buildParams(subwayStationRequest))
                .execute(new ApiCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        view.showLoading("努力加载中");
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleSubwayStations((BaseResponse<List<SubwayItem.SubwayStationItem>>) o, call, response);
                    }

                    public void handleSubwayStations(BaseResponse<List<SubwayItem.SubwayStationItem>> response, Call call, Response rawResponse) {
                        view.showSubwayStations(response.data);
                        view.showLoading(String.format("共找到%s条数据", response.data.size()));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showLoading(e.getMessage());
                    }
                });
    }

    /**
     * Lines post to the fang subway URL with an odd code, so the Ids key names apply and pricekey
     * is split into startPrice and endPrice.
     */
    @Override
    public void loadSubwayLines() {
        OkGo.post(ApiConfig.fangMapSubwayUrl())
                .tag(this.view)
                .params(buildParams(subwayLineRequest))
                .execute(new ApiCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        view.showLoading("努力加载中");
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleSubwayLines((BaseResponse<List<SubwayItem.SubwayStationItem>>) o, call, response);
                    }

                    public void handleSubwayLines(BaseResponse<List<SubwayItem.SubwayStationItem>> response, Call call, Response rawResponse) {
                        view.showSubwayStations(response.data);
                        view.showLoading(String.format("共找到%s条数据", response.data.size()));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showLoading(e.getMessage());
                    }
                });
    }

    /**
     * Adds villageid and lastId from SearchParams to the even keys. The result is a single entity,
     * so no count text is written on success.
     */
    @Override
    public void loadSecondHandHouse() {
        OkGo.post(ApiConfig.esfSearchUrl())
                .tag(this.view)
                .params(buildParams(secondHandHouseRequest))
                .execute(new ApiCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        view.showLoading("努力加载中");
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleSecondHandHouse((BaseResponse<SecondHandHouseEntity>) o, call, response);
                    }

                    public void handleSecondHandHouse(BaseResponse<SecondHandHouseEntity> response, Call call, Response rawResponse) {
                        view.showSecondHandHouse(response.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showLoading(e.getMessage());
                    }
                });
    }

    /**
     * Houses near the map center: the odd code sends the odd key scheme, with longitude as mapy
     * and latitude as mapx.
     */
    @Override
    public void loadHouses() {
        OkGo.post(ApiConfig.mapFindNearUrl())
                .tag(this.view)
                .params(buildParams(houseRequest))
                .execute(new ApiCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        view.showLoading("努力加载中");
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleHouses((BaseResponse<List<HouseOfMapEntity>>) o, call, response);
                    }

                    public void handleHouses(BaseResponse<List<HouseOfMapEntity>> response, Call call, Response rawResponse) {
                        view.showHouses(response.data);
                        view.showLoading(String.format("共找到%s条数据", response.data.size()));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showLoading(e.getMessage());
                    }
                });
    }

    /**
     * The odd code adds no extra keys, so districts are requested with only the filter fields and
     * no map position.
     */
    @Override
    public void loadDistricts() {
        OkGo.post(ApiConfig.mapIndexUrl())
                .tag(this.view)
                .params(buildParams(districtRequest))
                .execute(new ApiCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        view.showLoading("努力加载中");
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleDistricts((BaseResponse<List<AreaOfMapEntity>>) o, call, response);
                    }

                    public void handleDistricts(BaseResponse<List<AreaOfMapEntity>> response, Call call, Response rawResponse) {
                        view.showAreas(response.data);
                        view.showLoading(String.format("共找到%s条数据", response.data.size()));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showLoading(e.getMessage());
                    }
                });
    }

    /**
     * Sends distancekey from the selected nearby item and the center as lng/lat; getNearbyItem()
     * must be non-null, because buildParams calls getId() on it directly.
     */
    @Override
    public void loadNearbyAreas() {
        // Uses the same endpoint as loadHouses. Without mapx the server answers with areas, as
        // loadDistricts gets, instead of houses.
        OkGo.post(ApiConfig.mapFindNearUrl())
                .tag(this.view)
                .params(buildParams(nearbyAreaRequest))
                .execute(new ApiCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        view.showLoading("努力加载中");
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleNearbyAreas((BaseResponse<List<AreaOfMapEntity>>) o, call, response);
                    }

                    public void handleNearbyAreas(BaseResponse<List<AreaOfMapEntity>> response, Call call, Response rawResponse) {
                        view.showAreas(response.data);
                        view.showLoading(String.format("共找到%s条数据", response.data.size()));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showLoading(e.getMessage());
                    }
                });
    }

    /**
     * Posts the caller's map unchanged to the collect URL, bypassing buildParams and SearchParams,
     * and sets no loading text before the request.
     */
    @Override
    public void search(HashMap<String, String> params) {
        OkGo.post(ApiConfig.collectUrl())
                .tag(view)
                .params(params)
                .execute(new ApiCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleSearchResult((BaseResponse<BaseNoDataResponse>) o, call, response);
                    }

                    public void handleSearchResult(BaseResponse<BaseNoDataResponse> response, Call call, Response rawResponse) {
                        view.showResult(response.data);
                    }

                    // Search failures go to showError, not to the status line the load methods
                    // use.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showError(e.getMessage());
                    }
                });
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * 构建参数，偶数类型与奇数类型的接口使用不同的参数名。
     */
    public HashMap<String, String> buildParams(int type) {
        HashMap<String, String> params = new HashMap<>();
        // Read at call time, so each request carries the filters the view holds when the load
        // method runs; this value must not be null.
        SearchParams searchParams = view.getSearchParams();
        // Even codes (map areas, trades, villages, subway stations, second-hand houses) send the
        // *key names. Odd codes (districts, houses, subway lines, nearby areas) send the *Ids
        // names and a split price range. Getter results are put into the map as returned.
        if (type % 2 == 0) {
            params.put("pricekey", searchParams.getPricekey());
            params.put("hsizekey", searchParams.getHsizekey());
            params.put("featurekey", searchParams.getExtra_first());
            params.put("buildingareakey", searchParams.getExtra_second());
            params.put("facekey", searchParams.getExtra_third());
            params.put("floorkey", searchParams.getExtra_fourth());
            params.put("decoratekey", searchParams.getExtra_fifth());
        } else {
            // The same slots feed different keys here: extra_third becomes metroIds instead of
            // facekey, extra_fifth becomes propertyIds instead of decoratekey, extra_fourth is not
            // sent, and extra_sixth is sent only in this branch.
            params.put("hsizeIds", searchParams.getHsizekey());
            params.put("featureIds", searchParams.getExtra_first());
            params.put("buildingareakey", searchParams.getExtra_second());
            params.put("metroIds", searchParams.getExtra_third());
            params.put("propertyIds", searchParams.getExtra_fifth());
            params.put("fangSellType", searchParams.getExtra_sixth());

            // pricekey is split directly, so it must be non-null. "100,300" gives startPrice 100
            // and endPrice 300. "100" or "100,300,500" send neither. "100," splits to one element
            // because split drops trailing empty strings, while ",300" gives an empty startPrice.
            String pricekey = searchParams.getPricekey();
            String[] prices = pricekey.split(",");
            if (prices.length == 2) {
                params.put("startPrice", prices[0]);
                params.put("endPrice", prices[1]);
            }

        }

        // Adds request-specific keys on top of the filter keys; a code matching no case adds
        // nothing.
        switch (type) {
            // Districts (odd) and map areas (even) add nothing here, so they send only their
            // scheme's filter keys.
            case districtRequest:
                break;

            case mapAreaRequest:


                break;
            case houseRequest:
                params.put("mapy", String.valueOf(view.getMapStatus().target.longitude));
                params.put("mapx", String.valueOf(view.getMapStatus().target.latitude));
                break;

            case tradeRequest:

                params.put("lng", String.valueOf(view.getMapStatus().target.longitude));
                params.put("lat", String.valueOf(view.getMapStatus().target.latitude));
                break;

            case subwayLineRequest:
                // Without a selected line, subwayid and metroIds are both sent as empty strings
                // rather than left out. This metroIds replaces the value put from extra_third in
                // the odd branch.
                params.put("subwayid", searchParams.getSubwayItem() != null ? searchParams.getSubwayItem().getId() : "");
                params.put("metroIds", searchParams.getSubwayItem() != null ? searchParams.getSubwayItem().getId() : "");
                params.put("metroStationIds", StringUtils2.joinItemIds(searchParams.getStationList()));
                break;

            case villageRequest:

                params.put("lng", String.valueOf(view.getMapStatus().target.longitude));
                params.put("lat", String.valueOf(view.getMapStatus().target.latitude));
                break;

            case nearbyAreaRequest:
                params.put("distancekey", searchParams.getNearbyItem().getId());
                params.put("lng", String.valueOf(view.getMapStatus().target.longitude));
                params.put("lat", String.valueOf(view.getMapStatus().target.latitude));
                break;

            case subwayStationRequest:
                // Stations share subwayid with line queries but send the joined station ids as
                // stationid, with no metroIds.
                params.put("subwayid", searchParams.getSubwayItem() != null ? searchParams.getSubwayItem().getId() : "");
                params.put("stationid", StringUtils2.joinItemIds(searchParams.getStationList()));
                break;

            case secondHandHouseRequest:
                // No map position is sent for this request; both values come straight from
                // SearchParams.
                params.put("villageid", searchParams.getVillageid());
                params.put("lastId", searchParams.getLastid());
                break;

            default:
                break;
        }

        return params;
    }
}
