/*
 * Reads the token stored in AppSettings on every request, so a new login takes effect without
 * rebuilding the client.
 */
package com.evnorex.firsthouse.upload;

import android.text.TextUtils;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.util.AppSettings;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the signed-in user's token on a request that goes out without one.
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // An existing token header is kept; when no token is stored either, the request goes on
        // unchanged rather than with an empty header.
        if (TextUtils.isEmpty(request.header("token"))) {
            String token = Treasure.get(SeeHouseApplication.appContext, AppSettings.class).getToken();
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("token", token).build();
            }
        }
        return chain.proceed(request);
    }
}
