/*
 * Holds a provider type's name and its PIN flag as text. Common.getEnablePinCode finds an entry by
 * name, ignoring case, and treats only "true" in any case as on.
 */
package com.renlerel.model;

import org.json.JSONObject;

public class ProviderTypeBean {
    public String name = "", enablepincode = "";

    public static ProviderTypeBean from(JSONObject o) {
        ProviderTypeBean b = new ProviderTypeBean();
        b.name = o.optString("name");
        b.enablepincode = o.optString("enablepincode");
        return b;
    }

    public String getName() {
        return name;
    }

    public String getEnablepincode() {
        return enablepincode;
    }
}
