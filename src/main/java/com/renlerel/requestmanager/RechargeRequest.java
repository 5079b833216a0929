package com.renlerel.requestmanager;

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
import com.renlerel.listener.RechargeListener;
import com.renlerel.model.RechargeBean;
import com.renlerel.network.CustomStringVolleyRequest;
import com.renlerel.network.CustomVolleyRequestQueue;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a recharge or bill payment and hands the parsed reply to the RechargeListener as
 * "RECHARGE"; failures come as "ERROR" or "ELSE" with a null bean.
 */
public class RechargeRequest implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = RechargeRequest.class.getSimpleName();
    public static RechargeRequest mInstance;
    public Context mContext;
    public RequestQueue mRequestQueue;
    public static SessionManager session;
    public RechargeListener rechargeListener;
    public String paramsval = "blank";

    public RechargeRequest(Context context) {
        mContext = context;
        mRequestQueue = CustomVolleyRequestQueue.getInstance(mContext).getRequestQueue();
    }

    public static RechargeRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RechargeRequest(context);
            session = new SessionManager(context);
        }
        return mInstance;
    }

    public void serverRequest(RechargeListener rechargeListener, String url, Map<String, String> params) {
        this.rechargeListener = rechargeListener;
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
                rechargeListener.onRecharge("ERROR", message, null);
            }
        } catch (Exception e) {
            rechargeListener.onRecharge("ERROR", AppConfig.ERROR, null);
        }
        if (AppConfig.LOG)
            Log.e(TAG, "onErrorResponse  :: " + error);
        FirebaseCrashlytics.getInstance().recordException(new Exception(paramsval + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                rechargeListener.onRecharge("ELSE", "Server not Responding!", null);
            } else {
                JSONObject jObj = new JSONObject(response);
                rechargeListener.onRecharge("RECHARGE", jObj.getString("status"), RechargeBean.from(jObj));
            }
        } catch (Exception e) {
            rechargeListener.onRecharge("ERROR", "Something wrong happening!!!", null);
            FirebaseCrashlytics.getInstance().recordException(new Exception(paramsval + " " + response));
            if (AppConfig.LOG)
                Log.e(TAG, e.toString());
        }
        if (AppConfig.LOG)
            Log.e(TAG, "Response  :: " + response);
    }
}
