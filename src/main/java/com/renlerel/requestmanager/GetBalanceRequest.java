/*
 * Saves both balances from a SUCCESS reply into the session and reports the main balance as the
 * message. ServerRequest calls onSuccess only for statuscode SUCCESS.
 */
package com.renlerel.requestmanager;

import android.content.Context;

import com.renlerel.appsession.SessionManager;

import org.json.JSONObject;

/**
 * Refreshes the main and DMR balances in the session; reports "SUCCESS" with the balance.
 */
public class GetBalanceRequest extends ServerRequest {
    public static GetBalanceRequest mInstance;
    public static SessionManager session;

    public GetBalanceRequest(Context context) {
        super(context);
    }

    public static GetBalanceRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GetBalanceRequest(context);
            session = new SessionManager(context);
        }
        return mInstance;
    }

    @Override
    public void onSuccess(JSONObject jObj, String response) throws Exception {
        // getString throws when a key is absent, and ServerRequest then reports ERROR. If only
        // dmrbalance is missing, balance has already been saved.
        String balance = jObj.getString("balance");
        session.setBalance(balance);
        session.setDMRBalance(jObj.getString("dmrbalance"));
        requestListener.onStatus("SUCCESS", balance);
    }
}
