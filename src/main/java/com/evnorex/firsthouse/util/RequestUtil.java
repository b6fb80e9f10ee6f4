package com.evnorex.firsthouse.util;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.evnorex.firsthouse.app.ApiUrls;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResult;
import com.evnorex.firsthouse.entity.PayResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.lzy.okgo.OkGo;

import e.g_2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RequestUtil {

    public static g_2<LatLng> convertCoordinate(final String longitude, final String latitude) {
        return g_2.a(new g_2.a_2<LatLng>() {
            @Override
            public void call(e.n<? super LatLng> subscriber) {
                // Empty input gives a null LatLng instead of a conversion attempt. A number that
                // fails to parse also gives null.
                if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                    subscriber.a((LatLng) null);
                    return;
                }
                try {
                    CoordinateConverter converter = new CoordinateConverter();
                    // Converts from CoordType.COMMON into the coordinates BaiduMap uses.
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    // The parameters come as longitude then latitude, but LatLng takes latitude
                    // first.
                    LatLng sourceLatLng = new LatLng(Double.valueOf(latitude),
                            Double.valueOf(longitude));
                    LogUtil.logInfo("LatLng---" + sourceLatLng.toString());
                    converter.coord(sourceLatLng);
                    LatLng desLatLng = converter.convert();
                    subscriber.a(desLatLng);
                } catch (Exception e) {
                    subscriber.a((LatLng) null);
                }
            }
        }).d(e.i.c_2.e()).a(e.a.b.a_2.a());
    }

    /**
     * Both outcomes reach callback as a CollectResult. A failure carries the server tips or the
     * exception message. isCollect is sent as "hand".
     */
    public static void postCollect(String type, String id, String isCollect, final e.d.c_2<CollectResult> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("collectid", id);
        params.put("hand", isCollect);
        OkGo.post(ApiUrls.collectUrl())
                .params(params)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object payResultEntityBaseResponse, Call call, Response response) {
                        handleCollectResponse((BaseResponse<PayResultEntity>) payResultEntityBaseResponse, call, response);
                    }

                    public void handleCollectResponse(BaseResponse<PayResultEntity> payResultEntityBaseResponse, Call call, Response response) {
                        if (payResultEntityBaseResponse.data.isResult() == true) {
                            g_2.b(new CollectResult(true, "")).g(callback);
                        } else {
                            g_2.b(new CollectResult(false, payResultEntityBaseResponse.tips)).g(callback);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        g_2.b(new CollectResult(false, e.getMessage())).g(callback);
                    }
                });
    }
}
