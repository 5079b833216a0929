/*
 * Reads six feature flags and two referral strings from a login JSON reply into public fields, and
 * exposes each one through a getter.
 */
package com.renlerel.model;

import org.json.JSONObject;

/**
 * Flags and referral values of the stored login reply. A new instance (or missing keys) gives
 * false and "".
 */
public class LoginResponse {
    public boolean createpin, enableutilities, enablewalletrecharge, enabletrafficchallan,
            ipaydmrkycmandatory, isipaykycapproved;
    public String referralcode = "", referralmessage = "";

    public static LoginResponse from(JSONObject o) {
        LoginResponse r = new LoginResponse();
        // optBoolean accepts real booleans and the strings "true" or "false" in any case. A
        // missing key or any other value gives false.
        r.createpin = o.optBoolean("createpin");
        r.enableutilities = o.optBoolean("enableutilities");
        r.enablewalletrecharge = o.optBoolean("enablewalletrecharge");
        r.enabletrafficchallan = o.optBoolean("enabletrafficchallan");
        r.ipaydmrkycmandatory = o.optBoolean("ipaydmrkycmandatory");
        r.isipaykycapproved = o.optBoolean("isipaykycapproved");
        // The reply key is spelt "referalcode" with a single r, unlike the field name, so only a
        // reply using that spelling fills this field.
        r.referralcode = o.optString("referalcode");
        r.referralmessage = o.optString("referralmessage");
        return r;
    }

    public boolean isCreatepin() {
        return createpin;
    }

    public boolean isEnableutilities() {
        return enableutilities;
    }

    public boolean isEnablewalletrecharge() {
        return enablewalletrecharge;
    }

    public boolean isEnabletrafficchallan() {
        return enabletrafficchallan;
    }

    public boolean isIpaydmrkycmandatory() {
        return ipaydmrkycmandatory;
    }

    public boolean isIsipaykycapproved() {
        return isipaykycapproved;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public String getReferralmessage() {
        return referralmessage;
    }
}
