// Stand-in for OkGo 2.x (not served): GET with the params in the query string.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }

    @Override
    protected Request generateRequest(RequestBody requestBody) {
        HttpUrl.Builder ub = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
            for (String v : e.getValue()) ub.addQueryParameter(e.getKey(), v);
        }
        return requestBuilder().url(ub.build()).get().build();
    }
}
