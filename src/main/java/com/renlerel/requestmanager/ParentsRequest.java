/*
 * Passes a SUCCESS reply through unparsed: the listener gets PARENTS with the full JSON text and
 * parses the list itself, while other statuscodes and errors follow ServerRequest.
 */
package com.renlerel.requestmanager;

import android.content.Context;

import org.json.JSONObject;

/**
 * Loads the user's parents (distributors); reports "PARENTS" with the raw reply.
 */
public class ParentsRequest extends ServerRequest {
    public static ParentsRequest mInstance;

    public ParentsRequest(Context context) {
        super(context);
    }

    public static ParentsRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ParentsRequest(context);
        }
        return mInstance;
    }

    @Override
    public void onSuccess(JSONObject jObj, String response) {
        requestListener.onStatus("PARENTS", response);
    }
}
