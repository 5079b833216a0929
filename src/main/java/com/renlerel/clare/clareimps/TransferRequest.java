/*
 * Reads a money-transfer reply for the ServerRequest base and reports it to requestListener.
 * handle requires "statuscode" (getString throws JSONException when the key is missing) and reads
 * "status" optionally. A statuscode in the known set is passed through unchanged, and anything
 * else is reported as "ERROR". getInstance keeps one shared instance per process.
 */
package com.renlerel.clare.clareimps;

import android.content.Context;

import com.renlerel.requestmanager.ServerRequest;

import org.json.JSONObject;

/**
 * Sends a money transfer; reports the reply's statuscode ("00", "PENDING", "FAILED",
 * "SUCCESS") with its status, any other statuscode as "ERROR".
 */
public class TransferRequest extends ServerRequest {
    public static TransferRequest mInstance;

    public TransferRequest(Context context) {
        super(context);
    }

    public static TransferRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TransferRequest(context);
        }
        return mInstance;
    }

    @Override
    public void handle(JSONObject jObj, String response) throws Exception {
        String statuscode = jObj.getString("statuscode");
        String status = jObj.optString("status");
        // Matching is exact and case-sensitive, so "success" or "Pending" is reported as "ERROR"
        // with the reply's status text.
        if (statuscode.equals("00") || statuscode.equals("PENDING") || statuscode.equals("FAILED")
                || statuscode.equals("SUCCESS")) {
            requestListener.onStatus(statuscode, status);
        } else {
            requestListener.onStatus("ERROR", status);
        }
    }
}
