package com.renlerel.clare.clareimps;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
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
 * Sends a money transfer to a beneficiary; reports the reply's statuscode ("00", "PENDING",
 * "FAILED" or "SUCCESS") with its status, anything else as "ERROR".
 */
public class TransferRequest implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = TransferRequest.class.getSimpleName();
    public static TransferRequest mInstance;
    public Context mContext;
    public RequestQueue mRequestQueue;
    public static SessionManager session;
    public RequestListener requestListener;
    public String paramsval = "blank";

    public TransferRequest(Context context) {
        mContext = context;
        mRequestQueue = CustomVolleyRequestQueue.getInstance(mContext).getRequestQueue();
    }

    public static TransferRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TransferRequest(context);
            session = new SessionManager(context);
        }
        return mInstance;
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
     * As in LoginRequest, only a reply with a body is mapped; a timeout or refused connection is
     * reported to Crashlytics alone.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null && networkResponse.data != null) {
                String message = switch (networkResponse.statusCode) {
                    case 404 -> AppConfig.ERROR404;
                    case 500 -> AppConfig.ERROR500;
                    case 503 -> AppConfig.ERROR503;
                    case 504 -> AppConfig.ERROR504;
                    default -> AppConfig.ERROR;
                };
                requestListener.onStatus("ERROR", message);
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
                JSONObject jObj = new JSONObject(response);
                String statuscode = jObj.getString("statuscode");
                String status = jObj.optString("status");
                if (statuscode.equals("00") || statuscode.equals("PENDING") || statuscode.equals("FAILED")
                        || statuscode.equals("SUCCESS")) {
                    requestListener.onStatus(statuscode, status);
                } else {
                    requestListener.onStatus("ERROR", status);
                }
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
}
