/*
 * Turns a recharge error code into a short dialog title. Both null and any code not listed, such
 * as "E104", give "Transaction failed".
 */
package com.renlerel.config;

import android.content.Context;

public class CommonCustomDialog {

    /**
     * Dialog title for a recharge error code.
     */
    public static String errorCode(Context context, String ec) {
        if (ec == null) {
            return "Transaction failed";
        }
        // A string switch matches exactly, so "e100" falls to the default.
        switch (ec) {
            case "E100":
                return "Session expired";
            case "E101":
                return "Insufficient balance";
            case "E102":
                return "Invalid operator";
            case "E103":
                return "Invalid amount";
            case "E105":
                return "Invalid PIN";
            default:
                return "Transaction failed";
        }
    }
}
