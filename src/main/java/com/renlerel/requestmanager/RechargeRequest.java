/*
 * Sends a recharge through ServerRequest but answers a RechargeListener. serverRequest wraps that
 * listener so errors and empty replies arrive with a null bean. handle is overridden, so any
 * parsed reply, whatever its statuscode, becomes RECHARGE with a RechargeBean built from the JSON.
 */
package com.renlerel.requestmanager;

import android.content.Context;

import com.renlerel.listener.RechargeListener;
import com.renlerel.listener.RequestListener;
import com.renlerel.model.RechargeBean;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a recharge or bill payment and hands the parsed reply to the RechargeListener as
 * "RECHARGE"; failures come as "ERROR" or "ELSE" with a null bean.
 */
public class RechargeRequest extends ServerRequest {
    public static RechargeRequest mInstance;

    public RechargeRequest(Context context) {
        super(context);
    }

    public static RechargeRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RechargeRequest(context);
        }
        return mInstance;
    }

    /**
     * handle runs later from the Volley response and reaches the caller only through this field.
     * Each call on the shared singleton replaces it.
     */
    public RechargeListener rechargeListener;

    public void serverRequest(final RechargeListener rechargeListener, String url, Map<String, String> params) {
        this.rechargeListener = rechargeListener;
        serverRequest(new RequestListener() {
            @Override
            public void onStatus(String status, String message) {
                rechargeListener.onRecharge(status, message, null);
            }
        }, url, params);
    }

    @Override
    public void handle(JSONObject jObj, String response) throws Exception {
        rechargeListener.onRecharge("RECHARGE", jObj.getString("status"), RechargeBean.from(jObj));
    }
}
