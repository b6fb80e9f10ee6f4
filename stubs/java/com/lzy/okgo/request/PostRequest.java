// Stand-in for OkGo 2.x (not served): POST as a form, as multipart when files are added, or as a JSON body.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A second file put under the same key replaces the first here, so only the last one is sent; OkGo
 * 2.x adds it to that key's list and sends all of them.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(String key, File file) {
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParams.put(key, files);
        }
        return this;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (json != null) return RequestBody.create(MEDIA_TYPE_JSON, json);
        if (fileParams.isEmpty()) {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
                for (String v : e.getValue()) fb.add(e.getKey(), v);
            }
            return fb.build();
        }
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
            for (String v : e.getValue()) mb.addFormDataPart(e.getKey(), v);
        }
        for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
            for (File f : e.getValue()) {
                String type = URLConnection.guessContentTypeFromName(f.getName());
                MediaType mediaType = type == null ? MEDIA_TYPE_STREAM : MediaType.parse(type);
                mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaType, f));
            }
        }
        return mb.build();
    }

    @Override
    protected Request generateRequest(RequestBody requestBody) {
        return requestBuilder().url(url).post(requestBody).build();
    }
}
