/*
 * Turns a recharge reply's JSON object into seven text fields read back through getters. from
 * builds a new bean on each call, and a bean created directly starts with every field empty.
 */
package com.renlerel.model;

import org.json.JSONObject;

/**
 * Reply of a recharge: status, balance after it, number, operator reference, field1, remark and
 * error code.
 */
public class RechargeBean {
    public String status = "", balance = "", mn = "", apirefid = "", field1 = "", remark = "", ec = "";

    /**
     * Missing keys give "".
     */
    public static RechargeBean from(JSONObject o) {
        RechargeBean b = new RechargeBean();
        b.status = o.optString("status");
        // The balance stays text exactly as sent, so parse it before doing any arithmetic.
        b.balance = o.optString("balance");
        b.mn = o.optString("mn");
        b.apirefid = o.optString("apirefid");
        b.field1 = o.optString("field1");
        b.remark = o.optString("remark");
        // An empty ec matches no case in CommonCustomDialog.errorCode and gives "Transaction
        // failed".
        b.ec = o.optString("ec");
        return b;
    }

    public String getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }

    public String getMn() {
        return mn;
    }

    public String getApirefid() {
        return apirefid;
    }

    public String getField1() {
        return field1;
    }

    public String getRemark() {
        return remark;
    }

    public String getEc() {
        return ec;
    }
}
