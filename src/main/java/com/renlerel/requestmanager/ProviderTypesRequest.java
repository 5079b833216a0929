/*
 * Replaces the shared provider type list with one ProviderTypeBean per element of the reply's data
 * array, then reports PROVIDERTYPES with the status.
 */
package com.renlerel.requestmanager;

import android.content.Context;

import com.renlerel.model.ProviderTypeBean;
import com.renlerel.utils.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the provider types, and which of them ask for the PIN, into Constant.PROVIDERTYPES;
 * reports "PROVIDERTYPES".
 */
public class ProviderTypesRequest extends ServerRequest {
    public static ProviderTypesRequest mInstance;

    public ProviderTypesRequest(Context context) {
        super(context);
    }

    public static ProviderTypesRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ProviderTypesRequest(context);
        }
        return mInstance;
    }

    @Override
    public void onSuccess(JSONObject jObj, String response) throws Exception {
        // The list is cleared before parsing. If data is missing or an element fails, the list is
        // left empty or partly filled, and ServerRequest reports ERROR instead of PROVIDERTYPES.
        Constant.PROVIDERTYPES.clear();
        JSONArray data = jObj.getJSONArray("data");
        for (int i = 0; i < data.length(); i++)
            Constant.PROVIDERTYPES.add(ProviderTypeBean.from(data.getJSONObject(i)));
        requestListener.onStatus("PROVIDERTYPES", jObj.optString("status"));
    }
}
