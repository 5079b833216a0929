package com.renlerel.requestmanager;

import android.content.Context;

/**
 * Ends the session on the server (this device or all devices); reports the reply's statuscode
 * ("LOGOUT" when done) and status.
 */
public class LogoutRequest extends ServerRequest {
    public static LogoutRequest mInstance;

    public LogoutRequest(Context context) {
        super(context);
    }

    public static LogoutRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LogoutRequest(context);
        }
        return mInstance;
    }
}
