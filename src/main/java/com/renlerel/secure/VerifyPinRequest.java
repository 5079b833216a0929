/*
 * Sends PIN verification requests through a shared Volley queue and turns each reply into one
 * onStatus call on the listener that asked. serverRequest wraps the reply callbacks so the
 * sender's listener is stored in requestListener just before onResponse or onErrorResponse runs.
 * Those report "PIN" with the reply's "valid" value, "ELSE" for an empty reply, or "ERROR" with a
 * message, and record failures to Crashlytics along with the last request URL.
 */
package com.renlerel.secure;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.listener.RequestListener;
import com.renlerel.network.CustomStringVolleyRequest;
import com.renlerel.network.CustomVolleyRequestQueue;

import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton that posts a PIN check and reports the "valid" field of the JSON reply to the
 * RequestListener that asked for it.
 */
public class VerifyPinRequest implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = "VerifyPinRequest";
    /**
     * Created on the first getInstance call; the context passed on later calls is ignored.
     */
    public static VerifyPinRequest mInstance;
    public Context mContext;
    public RequestQueue mRequestQueue;
    public RequestListener requestListener;
    /**
     * Static and set only once, from the context of the first getInstance call.
     */
    public static SessionManager session;
    /**
     * Holds the URL of the most recent serverRequest call, used in crash reports; it stays "blank"
     * until the first request.
     */
    public String paramsval = "blank";

    public VerifyPinRequest(Context context) {
        mContext = context;
        mRequestQueue = CustomVolleyRequestQueue.getInstance(this.mContext).getRequestQueue();
    }

    public static VerifyPinRequest getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new VerifyPinRequest(context);
            session = new SessionManager(context);
        }
        return mInstance;
    }

    public void serverRequest(RequestListener requestListener, String url, Map<String, String> para) {
        // Each request keeps its own listener, so when requests overlap every reply goes to the
        // caller that sent it.
        final RequestListener listener = requestListener;
        CustomStringVolleyRequest customVolleyRequest = new CustomStringVolleyRequest(url, para, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VerifyPinRequest.this.requestListener = listener;
                VerifyPinRequest.this.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VerifyPinRequest.this.requestListener = listener;
                VerifyPinRequest.this.onErrorResponse(error);
            }
        });

        //  For Log; request parameters carry the PIN and token, so only the URL is kept
        if (AppConfig.LOG) {
            Log.e(TAG, url);
        }
        paramsval = url;
        // Each attempt may take 5 * 60 * 1000 = 300000 ms before timing out, with Volley's default
        // retry count and backoff multiplier.
        customVolleyRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(customVolleyRequest);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every network failure, timeouts included, reports the same "ERROR" text, whatever the
        // cause.
        requestListener.onStatus("ERROR", "Please Check The Internet Connection.. Internet Connection is slow.");
        // For Log
        if (AppConfig.LOG) {
            Log.e(TAG, "onErrorResponse  :: " + error.toString());
        }
        FirebaseCrashlytics.getInstance().recordException(new Exception(paramsval + " " + error.toString()));

    }

    @Override
    public void onResponse(String response) {
        try {
            // The text "null", an empty body and "[]" all count as no reply and report "ELSE"; any
            // other body must be a JSON object.
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                requestListener.onStatus("ELSE", "Server not Responding!");
                FirebaseCrashlytics.getInstance().recordException(new Exception(paramsval + " " + response));
            } else {
                JSONObject jsonResponse = new JSONObject(response);
                // getString throws when "valid" is absent, which sends the catch branch to report
                // "ERROR"; a non-string value is turned into text, so {"valid":true} reports
                // "true".
                String valid_res = jsonResponse.getString("valid");
                requestListener.onStatus("PIN", valid_res);
            }

        } catch (Exception e) {
            requestListener.onStatus("ERROR", "Something wrong happening!!");
            if (AppConfig.LOG) {
                Log.e(TAG, e.toString());
            }
            FirebaseCrashlytics.getInstance().recordException(new Exception(paramsval + " " + response));

        }
        // For Log
        if (AppConfig.LOG) {
            Log.e(TAG, "Response  :: " + response);
        }

    }
}
