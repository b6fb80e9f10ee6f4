/*
 * Network and coordinate helpers built on RxJava 1 and OkGo. convertCoordinate converts a
 * longitude and latitude given as strings with the SDK's CoordinateConverter on an IO thread, and
 * emits the result on the main thread. postCollect sends a collect request and reports the outcome
 * to a callback as a CollectResult.
 */
package com.evnorex.firsthouse.util;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResult;
import com.evnorex.firsthouse.entity.PayResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.lzy.okgo.OkGo;

import rx.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RequestUtil {

    public static Observable<LatLng> convertCoordinate(final String longitude, final String latitude) {
        return Observable.create(new Observable.OnSubscribe<LatLng>() {
            @Override
            public void call(rx.Subscriber<? super LatLng> subscriber) {
                // Empty or null strings emit null rather than an error, so subscribers must handle
                // a null LatLng.
                if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                    subscriber.onNext(null);
                    return;
                }
                try {
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    // LatLng takes latitude first, the reverse of this method's parameter order.
                    LatLng sourceLatLng = new LatLng(Double.valueOf(latitude),
                            Double.valueOf(longitude));
                    LogUtil.logInfo("LatLng---" + sourceLatLng.toString());
                    converter.coord(sourceLatLng);
                    LatLng desLatLng = converter.convert();
                    subscriber.onNext(desLatLng);
                } catch (Exception e) {
                    // Parse failures, such as non-numeric text, and conversion errors also emit
                    // null.
                    subscriber.onNext(null);
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static void postCollect(String type, String id, String isCollect, final rx.functions.Action1<CollectResult> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("collectid", id);
        // The id is sent as collectid and the isCollect value as hand.
        params.put("hand", isCollect);
        OkGo.post(ApiConfig.collectUrl())
                .params(params)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object payResultEntityBaseResponse, Call call, Response response) {
                        // The cast expects a BaseResponse carrying PayResultEntity data. Any other
                        // object throws ClassCastException here.
                        handleCollectResponse((BaseResponse<PayResultEntity>) payResultEntityBaseResponse, call, response);
                    }

                    public void handleCollectResponse(BaseResponse<PayResultEntity> payResultEntityBaseResponse, Call call, Response response) {
                        if (payResultEntityBaseResponse.data.isResult() == true) {
                            // Observable.just with no scheduler invokes the callback
                            // synchronously, on the thread running this response handler.
                            Observable.just(new CollectResult(true, "")).subscribe(callback);
                        } else {
                            // When the result is false, the server's tips text becomes the
                            // CollectResult message.
                            Observable.just(new CollectResult(false, payResultEntityBaseResponse.tips)).subscribe(callback);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Observable.just(new CollectResult(false, e.getMessage())).subscribe(callback);
                    }
                });
    }
}
