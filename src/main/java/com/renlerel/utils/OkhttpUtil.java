package com.renlerel.utils;

import com.renlerel.network.CustomVolleyRequestQueue;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One shared OkHttpClient for raw JSON posts.
 */
public class OkhttpUtil {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static OkhttpUtil mInstance;
    public final OkHttpClient client = new OkHttpClient();

    public static synchronized OkhttpUtil getInstance() {
        if (mInstance == null) {
            mInstance = new OkhttpUtil();
        }
        return mInstance;
    }

    /**
     * A call that POSTs json to url (rewritten like Volley's URLs, see CustomVolleyRequestQueue);
     * the caller enqueues or executes it.
     */
    public Call RawRequest(String url, String json) {
        Request request = new Request.Builder()
                .url(CustomVolleyRequestQueue.rewriteUrl(url))
                .post(RequestBody.create(JSON, json))
                .build();
        return client.newCall(request);
    }
}
