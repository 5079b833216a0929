/*
 * Holds one operator's name, code and provider type, read from JSON; a missing key gives an empty
 * string.
 */
package com.renlerel.model;

import org.json.JSONObject;

public class OperatorBean {
    public String name = "", code = "", providertype = "";

    /**
     * Builds a new bean on each call, and o must be non-null.
     */
    public static OperatorBean from(JSONObject o) {
        OperatorBean b = new OperatorBean();
        b.name = o.optString("name");
        b.code = o.optString("code");
        b.providertype = o.optString("providertype");
        return b;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getProvidertype() {
        return providertype;
    }
}
