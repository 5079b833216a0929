/*
 * Copies six settings strings from the settings JSON reply into public fields. Each value is kept
 * as text, so a flag such as enablepin stays a string and callers must compare it as one.
 */
package com.renlerel.model;

import org.json.JSONObject;

/**
 * The stored /getsettings reply. A new instance (or missing keys) gives "".
 */
public class SettingsResponse {
    public String supportcontact = "", enablepin = "", mrobo = "", desc_mrobo = "", yesbankdm = "", desc_yesbankdm = "";

    /**
     * Builds a new instance on each call. A JSON number or boolean comes back in string form, so
     * true becomes "true".
     */
    public static SettingsResponse from(JSONObject o) {
        SettingsResponse r = new SettingsResponse();
        r.supportcontact = o.optString("supportcontact");
        r.enablepin = o.optString("enablepin");
        r.mrobo = o.optString("mrobo");
        r.desc_mrobo = o.optString("desc_mrobo");
        r.yesbankdm = o.optString("yesbankdm");
        r.desc_yesbankdm = o.optString("desc_yesbankdm");
        return r;
    }

    public String getSupportcontact() {
        return supportcontact;
    }

    public String getEnablepin() {
        return enablepin;
    }

    public String getMrobo() {
        return mrobo;
    }

    public String getDesc_mrobo() {
        return desc_mrobo;
    }

    public String getYesbankdm() {
        return yesbankdm;
    }

    public String getDesc_yesbankdm() {
        return desc_yesbankdm;
    }
}
