package com.evnorex.firsthouse.net.callback;

import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.CipherUtil;
import com.evnorex.firsthouse.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * ApiCallback for a subclass that names only the data type: JsonCallback&lt;X&gt; gets a
 * BaseResponse&lt;X&gt; from the decrypted body. Status 5 gives no data, 4 logs out, any other
 * status but 1 fails with the server's tips.
 */
public abstract class JsonCallback<T> extends ApiCallback<BaseResponse<T>> {

    @Override
    public BaseResponse<T> convertSuccess(Response response) throws Exception {
        Type dataType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Type type = TypeToken.getParameterized(BaseResponse.class, dataType).getType();
        String json = CipherUtil.decryptEcb(response.body().string());
        response.close();
        BaseResponse<T> baseResponse = JsonUtils.fromJson(json, type);
        switch (baseResponse.status) {
            case 1:
                return baseResponse;
            case 5:
                baseResponse.data = null;
                return baseResponse;
            case 4:
                AppNavigationUtils.logout();
                throw new IllegalStateException("您的登录已失效，需要您重新登录");
            default:
                throw new IllegalStateException(baseResponse.tips);
        }
    }
}
