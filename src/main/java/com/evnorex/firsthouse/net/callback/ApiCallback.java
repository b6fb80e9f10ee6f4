/*
 * Signs each request with shared headers before it is sent and turns the response body into a
 * BaseResponse for subclasses. onBefore runs first: it reads stored settings, computes an
 * HMAC-SHA1 signature over the nonce and timestamp, creates and stores a client key on first use,
 * and attaches the headers and an AuthInterceptor. convertSuccess then decrypts the body, takes
 * the target type from the subclass's generic argument, and either returns the parsed response or
 * throws so that the request's error callback runs. Status 4 also posts a logout through OkGo's
 * delivery.
 */
package com.evnorex.firsthouse.net.callback;

import android.text.TextUtils;

import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.upload.AuthInterceptor;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.CipherUtil;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.SignatureUtils;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.baoyz.treasure.Treasure;

import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.UUID;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class ApiCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);

        // Settings are read on every request, so a token or city code changed elsewhere is used by
        // the next call.
        AppSettings appSettings = Treasure.get(SeeHouseApplication.appContext, AppSettings.class);
        String nonce = String.valueOf(System.currentTimeMillis());
        String timestamp = String.valueOf(System.currentTimeMillis());

        String signature = null;
        try {
            // Both values come from the same clock and are often equal, so the signed text looks
            // like "123&123" for a millisecond value of 123.
            signature = SignatureUtils.hmacSha1(String.format("%s&%s", nonce, timestamp), "YOUR_SIGNATURE_SECRET");
        } catch (Exception e) {
            // the signature header is sent as null when signing fails
        }
        String secretkey = appSettings.getSecretKey();

        // The key is created once, as a UUID with its four hyphens removed (32 hex characters),
        // and stored, so later requests reuse it.
        if (TextUtils.isEmpty(secretkey)) {
            secretkey = UUID.randomUUID().toString().replaceAll("-", "");
            appSettings.setSecretKey(secretkey);
        }

        request.headers("nonce", nonce)
                .headers("timestamp", timestamp)
                .headers("signature", signature)
                .headers("secretkey", secretkey)
                .headers("cityid", appSettings.getCityCode())
                .headers("token", appSettings.getToken())
                .headers("Version", AppConfig.appVersion)
                .headers("CompanyName", "ExampleCo")
                .headers("AppName", "FirstHouse")
                .headers("Client", "Android")
                .addInterceptor(new AuthInterceptor());
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // For a subclass declared as ApiCallback<BaseResponse<Foo>> this yields BaseResponse<Foo>.
        // If the direct superclass has no type argument, handledType supplies one from the
        // subclass's own methods.
        Type type = getClass().getGenericSuperclass() instanceof ParameterizedType
                ? ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0] : handledType();
        // Anything that is not parameterized, including the Object fallback, is rejected here
        // before the body is read.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }
        Type rawType = ((ParameterizedType) type).getRawType();
        // For BaseResponse<Foo>, rawType is BaseResponse and typeArgument is Foo.
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        String jsonBody = response.body().string();
        // The body arrives encrypted, and every later step reads only the decrypted text.
        String decryptedJson = CipherUtil.decryptEcb(jsonBody);
        LogUtil.logInfo(decryptedJson);
        LogUtil.logDebug(decryptedJson);
        InputStreamReader utf8Stream = new InputStreamReader(StringUtils2.toUtf8Stream(decryptedJson));
        JsonReader jsonReader = new JsonReader(utf8Stream);
        BaseResponse baseResponse;
        // The Void check comes first, so any X<Void> takes the no-data path, and this path does
        // not inspect status.
        if (typeArgument == Void.class) {//无data情况
            BaseNoDataResponse baseNoDataResponse = (BaseNoDataResponse) JsonUtils.fromJson(jsonReader, BaseNoDataResponse.class);
            response.close();
            baseResponse = baseNoDataResponse.toBaseResponse();
        } else if (rawType == BaseResponse.class) {//有data的情况
            // Status and tips are read from a separate JSONObject, so the full typed parse runs
            // only for status 1. A missing status reads as 0 and falls to the default case.
            JSONObject jsonObject = new JSONObject(decryptedJson);
            int status = jsonObject.optInt("status");
            String tips = jsonObject.optString("tips");

            if (status == 1) {
                baseResponse = (BaseResponse) JsonUtils.fromJson(jsonReader, type);
                response.close();
            } else {
                baseResponse = new BaseResponse();
                baseResponse.status = status;
                baseResponse.tips = tips;
            }

            // Status 1 passes through, 5 is returned with data cleared, 4 schedules a toast and
            // logout and then fails the request, and any other value fails with the server's tips
            // as the message.
            switch (baseResponse.status) {
                case 1:
                    break;
                case 5:
                    baseResponse.data = null;
                    break;
                case 4:
                    // The toast and logout are posted through OkGo's delivery rather than run
                    // during conversion. The throw that follows still routes the request to its
                    // error callback.
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            SnackbarUtils.showToast("您的登录已失效，需要您重新登录");
                            AppNavigationUtils.logout();
                        }
                    });
                    throw new IllegalStateException("您的登录已失效，需要您重新登录");
                default:
                    throw new IllegalStateException(baseResponse.tips);
            }
        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }

        return (T) baseResponse;
    }

    /** A raw callback's type is the one its own handler method takes. */
    private Type handledType() {
        // getDeclaredMethods has no defined order, so if several methods qualify, which one is
        // chosen is not fixed.
        for (java.lang.reflect.Method method : getClass().getDeclaredMethods()) {
            Type[] params = method.getGenericParameterTypes();
            if (params.length > 0 && params[0] instanceof ParameterizedType) {
                return params[0];
            }
        }
        return Object.class;
    }
}
