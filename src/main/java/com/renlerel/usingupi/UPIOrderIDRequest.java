/*
 * Passes a SUCCESS reply for a new order back unparsed as ORDERID, so the caller reads the order
 * details from the JSON text. Other outcomes follow ServerRequest.
 */
package com.renlerel.usingupi;

import android.content.Context;

import com.renlerel.requestmanager.ServerRequest;

import org.json.JSONObject;

/**
 * Creates an add-money order (UPI or PhonePe); reports "ORDERID" with the raw reply.
 */
public class UPIOrderIDRequest extends ServerRequest {
    public static UPIOrderIDRequest mInstance;

    public UPIOrderIDRequest(Context context) {
        super(context);
    }

    public static UPIOrderIDRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UPIOrderIDRequest(context);
        }
        return mInstance;
    }

    @Override
    public void onSuccess(JSONObject jObj, String response) {
        requestListener.onStatus("ORDERID", response);
    }
}
