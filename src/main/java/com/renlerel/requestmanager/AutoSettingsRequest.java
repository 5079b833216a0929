/*
 * Stores the settings reply in the shared session and reports SETTINGS with the reply's status.
 * The SessionManager is created alongside the singleton in getInstance, so onSuccess relies on
 * getInstance having been called first.
 */
package com.renlerel.requestmanager;

import android.content.Context;

import com.renlerel.appsession.SessionManager;

import org.json.JSONObject;

/**
 * Loads the app settings (support contact, PIN switch, UPI labels) into the session; reports
 * "SETTINGS".
 */
public class AutoSettingsRequest extends ServerRequest {
    public static AutoSettingsRequest mInstance;
    public static SessionManager session;

    public AutoSettingsRequest(Context context) {
        super(context);
    }

    public static AutoSettingsRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AutoSettingsRequest(context);
            session = new SessionManager(context);
        }
        return mInstance;
    }

    @Override
    public void onSuccess(JSONObject jObj, String response) {
        // The whole raw reply text goes to the session, not fields picked from jObj.
        session.setSettings(response);
        requestListener.onStatus("SETTINGS", jObj.optString("status"));
    }
}
