package com.renlerel.network;

import android.content.Context;

import java.io.File;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.renlerel.config.AppConfig;

/**
 * The app's single Volley queue. When the system property "paydesk.server" is set (e.g.
 * "http://127.0.0.1:8080"), every URL starting with AppConfig.IMG_URL is sent there instead; the
 * property is read on each request.
 */
public class CustomVolleyRequestQueue {
    public static final String SERVER_PROPERTY = "paydesk.server";
    public static CustomVolleyRequestQueue mInstance;
    public final Context mContext;
    public RequestQueue mRequestQueue;

    private CustomVolleyRequestQueue(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CustomVolleyRequestQueue(context);
        }
        return mInstance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built by hand: Volley.newRequestQueue links the legacy Apache HTTP stack, which
            // Android no longer ships.
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(mContext.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack(new HurlStack.UrlRewriter() {
                        @Override
                        public String rewriteUrl(String originalUrl) {
                            return CustomVolleyRequestQueue.rewriteUrl(originalUrl);
                        }
                    })));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    /**
     * url with its AppConfig.IMG_URL prefix replaced by the "paydesk.server" property (trailing
     * slashes dropped); unchanged when the property is unset or the URL is on another host.
     */
    public static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null || !url.startsWith(AppConfig.IMG_URL)) {
            return url;
        }
        String rest = url.substring(AppConfig.IMG_URL.length());
        if (!(rest.isEmpty() || rest.startsWith("/") || rest.startsWith("?"))) {
            return url;
        }
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + rest;
    }
}
