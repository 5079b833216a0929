package com.renlerel.requestmanager;

import android.content.Context;

import org.json.JSONObject;

/**
 * Asks the server for the charges on an amount; reports "DIS" with the raw reply.
 */
public class CalculatediscountRequest extends ServerRequest {
    public static CalculatediscountRequest mInstance;

    public CalculatediscountRequest(Context context) {
        super(context);
    }

    public static CalculatediscountRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CalculatediscountRequest(context);
        }
        return mInstance;
    }

    @Override
    public void onSuccess(JSONObject jObj, String response) {
        requestListener.onStatus("DIS", response);
    }
}
