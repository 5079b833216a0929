/*
 * Holds one shared NetworkCheck that asks the ConnectivityManager system service whether the
 * device has a connected active network.
 */
package com.renlerel.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonsObjects {
    public static final NetworkCheck networkCheck = new NetworkCheck();

    public static class NetworkCheck {
        /**
         * True when the active network is connected.
         */
        @SuppressWarnings("deprecation")
        public boolean checkNow(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network (a null NetworkInfo) counts as offline, and so does a network that
            // exists but is not yet connected.
            return info != null && info.isConnected();
        }
    }
}
