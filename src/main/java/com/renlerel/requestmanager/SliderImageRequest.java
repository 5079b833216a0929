/*
 * Fills the shared banner list from a SUCCESS reply, one BannerBean per data element, and reports
 * 899 with the reply's status as message.
 */
package com.renlerel.requestmanager;

import android.content.Context;

import com.renlerel.model.BannerBean;
import com.renlerel.utils.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the home banners into Constant.BANNER and reports "899".
 */
public class SliderImageRequest extends ServerRequest {
    public static SliderImageRequest mInstance;

    public SliderImageRequest(Context context) {
        super(context);
    }

    public static SliderImageRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SliderImageRequest(context);
        }
        return mInstance;
    }

    @Override
    public void onSuccess(JSONObject jObj, String response) throws Exception {
        // Clearing before parsing means a missing or bad data array leaves the banners empty or
        // partial while ServerRequest reports ERROR.
        Constant.BANNER.clear();
        JSONArray data = jObj.getJSONArray("data");
        for (int i = 0; i < data.length(); i++)
            Constant.BANNER.add(BannerBean.from(data.getJSONObject(i)));
        requestListener.onStatus("899", jObj.optString("status"));
    }
}
