/*
 * Holds one banner's URL read from a JSON object; a missing "bannerurl" key leaves it empty.
 */
package com.renlerel.model;

import org.json.JSONObject;

public class BannerBean {
    public String bannerurl = "";

    public static BannerBean from(JSONObject o) {
        BannerBean b = new BannerBean();
        b.bannerurl = o.optString("bannerurl");
        return b;
    }

    public String getBannerurl() {
        return bannerurl;
    }
}
