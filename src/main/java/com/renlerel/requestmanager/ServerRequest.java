package com.renlerel.requestmanager;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.config.AppConfig;
import com.renlerel.listener.RequestListener;
import com.renlerel.network.CustomStringVolleyRequest;
import com.renlerel.network.CustomVolleyRequestQueue;

import java.util.Map;

import org.json.JSONObject;

/**
 * The part that the app's requests share, in the shape of LoginRequest: one POST of form
 * parameters, HTTP error codes mapped to "ERROR" messages, an empty reply reported as "ELSE", and a
 * reply with statuscode SUCCESS handed to onSuccess; any other statuscode goes to the listener
 * with the reply's status.
 */
public abstract class ServerRequest implements Response.Listener<String>, Response.ErrorListener {
    public final String TAG = getClass().getSimpleName();
    public Context mContext;
    public RequestQueue mRequestQueue;
    public RequestListener requestListener;
    public String paramsval = "blank";

    public ServerRequest(Context context) {
        mContext = context;
        mRequestQueue = CustomVolleyRequestQueue.getInstance(mContext).getRequestQueue();
    }

    public void serverRequest(RequestListener requestListener, String url, Map<String, String> params) {
        this.requestListener = requestListener;
        CustomStringVolleyRequest strReq = new CustomStringVolleyRequest(url, params, this, this);
        // Only the parameter names go to logs and crash reports, never the token or PIN values
        paramsval = url + params.keySet();
        if (AppConfig.LOG)
            Log.e(TAG, paramsval);
        strReq.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(strReq);
    }

    /**
     * As in LoginRequest, a reply with a body is mapped by its code; a timeout or refused
     * connection is reported as a connection error.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null && networkResponse.data != null) {
                switch (networkResponse.statusCode) {
                    case 404:
                        requestListener.onStatus("ERROR", AppConfig.ERROR404);
                        break;
                    case 500:
                        requestListener.onStatus("ERROR", AppConfig.ERROR500);
                        break;
                    case 503:
                        requestListener.onStatus("ERROR", AppConfig.ERROR503);
                        break;
                    case 504:
                        requestListener.onStatus("ERROR", AppConfig.ERROR504);
                        break;
                    default:
                        requestListener.onStatus("ERROR", AppConfig.ERROR);
                        break;
                }
            } else {
                requestListener.onStatus("ERROR", "Please Check The Internet Connection.. Internet Connection is slow.");
            }
        } catch (Exception e) {
            requestListener.onStatus("ERROR", AppConfig.ERROR);
        }
        if (AppConfig.LOG)
            Log.e(TAG, "onErrorResponse  :: " + error);
        FirebaseCrashlytics.getInstance().recordException(new Exception(paramsval + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                requestListener.onStatus("ELSE", "Server not Responding!");
            } else {
                handle(new JSONObject(response), response);
            }
        } catch (Exception e) {
            requestListener.onStatus("ERROR", "Something wrong happening!!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(paramsval + " " + response));
            if (AppConfig.LOG)
                Log.e(TAG, e.toString());
        }
        if (AppConfig.LOG)
            Log.e(TAG, "Response  :: " + response);
    }

    public void handle(JSONObject jObj, String response) throws Exception {
        String statuscode = jObj.getString("statuscode");
        if (statuscode.equals("SUCCESS")) {
            onSuccess(jObj, response);
        } else {
            requestListener.onStatus(statuscode, jObj.optString("status"));
        }
    }

    public void onSuccess(JSONObject jObj, String response) throws Exception {
    }
}
