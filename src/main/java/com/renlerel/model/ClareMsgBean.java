/*
 * Copies five transfer-limit values from a JSON reply. Each is kept as text, so callers must parse
 * minamt and maxamt before comparing amounts.
 */
package com.renlerel.model;

import org.json.JSONObject;

/**
 * Money transfer limits of the current remitter (/ws/dmt/getBalance). All "" until loaded.
 */
public class ClareMsgBean {
    public String minamt = "", maxamt = "", validationmessage = "", transfermodes = "", limit = "";

    /**
     * Builds a new bean on each call. A missing key gives "", and a number comes back in string
     * form, so 100 becomes "100".
     */
    public static ClareMsgBean from(JSONObject o) {
        ClareMsgBean b = new ClareMsgBean();
        b.minamt = o.optString("minamt");
        b.maxamt = o.optString("maxamt");
        b.validationmessage = o.optString("validationmessage");
        b.transfermodes = o.optString("transfermodes");
        b.limit = o.optString("limit");
        return b;
    }

    public String getMinamt() {
        return minamt;
    }

    public String getMaxamt() {
        return maxamt;
    }

    public String getValidationmessage() {
        return validationmessage;
    }

    public String getTransfermodes() {
        return transfermodes;
    }

    public String getLimit() {
        return limit;
    }
}
