/*
 * Turns one JSON object into a beneficiary's id, account name, account number, IFSC, mobile and
 * bank. from reads each key with optString, so a missing key gives an empty string rather than an
 * exception. from needs a non-null object.
 */
package com.renlerel.model;

import org.json.JSONObject;

/**
 * One bank account of the remitter (/ws/dmt/getbeneficiaries).
 */
public class BeneficiaryBean {
    public String bid = "", acname = "", acno = "", ifsc = "", benemobile = "", bank = "";

    public static BeneficiaryBean from(JSONObject o) {
        BeneficiaryBean b = new BeneficiaryBean();
        b.bid = o.optString("bid");
        b.acname = o.optString("acname");
        // Stored as text, so any leading zeros in the account number are kept.
        b.acno = o.optString("acno");
        b.ifsc = o.optString("ifsc");
        b.benemobile = o.optString("benemobile");
        b.bank = o.optString("bank");
        return b;
    }

    public String getBid() {
        return bid;
    }

    public String getAcname() {
        return acname;
    }

    public String getAcno() {
        return acno;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBenemobile() {
        return benemobile;
    }

    public String getBank() {
        return bank;
    }
}
