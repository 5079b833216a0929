/*
 * Saves the offer switch, title and text from a SUCCESS reply into the session created with the
 * singleton, then reports OFFERS with the reply's status.
 */
package com.renlerel.requestmanager;

import android.content.Context;

import com.renlerel.appsession.SessionManager;

import org.json.JSONObject;

/**
 * Loads the offer dialog's switch, title and text into the session; reports "OFFERS".
 */
public class OffersRequest extends ServerRequest {
    public static OffersRequest mInstance;
    public static SessionManager session;

    public OffersRequest(Context context) {
        super(context);
    }

    public static OffersRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OffersRequest(context);
            session = new SessionManager(context);
        }
        return mInstance;
    }

    @Override
    public void onSuccess(JSONObject jObj, String response) throws Exception {
        // All three getString calls run before setOffers, so a reply lacking any field stores
        // nothing and ServerRequest reports ERROR.
        session.setOffers(jObj.getString("enableoffers"), jObj.getString("title"), jObj.getString("content"));
        requestListener.onStatus("OFFERS", jObj.optString("status"));
    }
}
