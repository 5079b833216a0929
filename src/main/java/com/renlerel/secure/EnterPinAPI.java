/*
 * Builds a PIN dialog whose OK button checks the input on the device first, then sends it with the
 * user's API token through the VerifyPinRequest singleton. The reply arrives on the
 * RequestListener passed to serverRequest, which decides whether to close the dialog and call the
 * EnterPinListener or show an error in place. OK is disabled while a request is pending and
 * enabled again when its reply is handled.
 */
package com.renlerel.secure;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.config.CommonsObjects;
import com.renlerel.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the 4-digit PIN in a dialog and checks it with the server. Only a PIN the server calls
 * valid reaches the listener; otherwise the dialog stays open and says why (a wrong PIN, or the
 * request's error).
 */
public class EnterPinAPI {

    /**
     * Logged as a Crashlytics breadcrumb before each recorded exception.
     */
    public static final String TAG = "EnterPinAPI";

    public static void GetGlobalPin(final Context context, final EnterPinListener listener) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_enter_pin);
            // Back presses and taps outside do not close the dialog; only Cancel or an accepted
            // PIN does.
            dialog.setCancelable(false);
            final EditText inputPin = dialog.findViewById(R.id.input_pin);
            final TextView errorPin = dialog.findViewById(R.id.errorinputpin);
            final Button ok = dialog.findViewById(R.id.btn_pin_ok);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed before the four-digit check, e.g. " 1234 " passes as 1234, while 123
                    // or 12a4 show pin_err_length.
                    final String pin = inputPin.getText().toString().trim();
                    if (!pin.matches("\\d{4}")) {
                        showError(errorPin, context.getString(R.string.pin_err_length));
                        return;
                    }
                    // Checked before anything is sent, so an offline tap shows the network message
                    // and leaves OK enabled.
                    if (!CommonsObjects.networkCheck.checkNow(context)) {
                        showError(errorPin, context.getString(R.string.network_conn));
                        return;
                    }
                    errorPin.setVisibility(View.GONE);
                    // Stays disabled until a reply is handled, so repeated taps do not send more
                    // requests while one is pending.
                    ok.setEnabled(false);
                    Map<String, String> params = new HashMap<>();
                    // A new SessionManager is read on each tap, so the token current at that
                    // moment is sent.
                    params.put(AppConfig.API_TOKEN, new SessionManager(context).getUSER_API_TOKEN());
                    params.put(AppConfig.PIN, pin);
                    params.put(AppConfig.FORMAT, AppConfig.JSON);
                    VerifyPinRequest.getInstance(context).serverRequest(new RequestListener() {
                        @Override
                        public void onStatus(String status, String message) {
                            try {
                                // A reply that comes after Cancel is dropped.
                                if (!dialog.isShowing()) {
                                    return;
                                }
                                ok.setEnabled(true);
                                // The verdict is carried in the message. Status PIN with true
                                // closes the dialog and passes the pin on. PIN with anything else
                                // clears the field and shows pin_invalid. Any other status, such
                                // as ServerRequest's ERROR or ELSE, shows its message as is.
                                if (status.equals("PIN") && message.equals("true")) {
                                    dialog.dismiss();
                                    // Dismissed first, so the dialog is gone by the time the
                                    // listener runs.
                                    listener.currentPin(pin, status, message);
                                } else if (status.equals("PIN")) {
                                    inputPin.setText("");
                                    showError(errorPin, context.getString(R.string.pin_invalid));
                                } else {
                                    showError(errorPin, message);
                                }
                            } catch (Exception e) {
                                // Exceptions in the reply handling are recorded rather than
                                // rethrown, so the Volley callback returns normally.
                                FirebaseCrashlytics.getInstance().log(TAG);
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }, AppConfig.VERIFYPIN_URL, params);
                }
            });
            dialog.findViewById(R.id.btn_pin_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
        } catch (Exception e) {
            // Setup failures, such as a view absent from the layout, are recorded and the dialog
            // is not shown.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Used by both the local checks and the server replies. The text stays visible until a later
     * tap passes both local checks.
     */
    private static void showError(TextView errorPin, String text) {
        errorPin.setText(text);
        errorPin.setVisibility(View.VISIBLE);
    }
}
