/*
 * getInstance creates the single instance and its SessionManager together on the first call.
 * onSuccess stores and loads the raw reply text before notifying the listener, so the session work
 * is done before the listener is called.
 */
package com.renlerel.requestmanager;

import android.content.Context;

import com.renlerel.appsession.SessionManager;

import org.json.JSONObject;

/**
 * Loads the operator list, keeps the raw reply in the session and fills Constant.OPERATORS;
 * reports "OPERATORS".
 */
public class AllOperatorBackGroundRequest extends ServerRequest {
    public static AllOperatorBackGroundRequest mInstance;
    /**
     * Static and set only alongside the first instance, so it keeps the first caller's context.
     * onSuccess relies on getInstance having run.
     */
    public static SessionManager session;

    public AllOperatorBackGroundRequest(Context context) {
        super(context);
    }

    public static AllOperatorBackGroundRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AllOperatorBackGroundRequest(context);
            session = new SessionManager(context);
        }
        return mInstance;
    }

    @Override
    public void onSuccess(JSONObject jObj, String response) {
        session.setOP(response);
        session.StaticLoadOP(response);
        // optString gives "" when the reply has no status.
        requestListener.onStatus("OPERATORS", jObj.optString("status"));
    }
}
