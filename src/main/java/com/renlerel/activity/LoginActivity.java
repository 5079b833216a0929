/*
 * Signs a user in, in up to two steps against the login API. The first tap validates user name and
 * password, stores them in fields and sends them to USER_LOGIN_URL. If onStatus receives LOGINOTP,
 * the credentials are locked and the OTP row is shown. The OTP button then resends the stored
 * credentials with the code to USER_LOGIN_OTP_URL. SUCCESS from either step opens CustomActivity
 * and closes this screen.
 */
package com.renlerel.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.config.CommonsObjects;
import com.renlerel.listener.RequestListener;
import com.renlerel.requestmanager.LoginRequest;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Launcher screen. A remembered login goes straight to CustomActivity; otherwise the user signs in
 * with user name and password, and with an OTP when the server asks for one.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, RequestListener {

    public static final String TAG = "LoginActivity";
    public Context CONTEXT;
    public SessionManager session;
    public ProgressDialog pDialog;
    public RequestListener requestListener;
    public EditText input_username, input_password, input_otp;
    public CheckBox remember_me;
    public TextView error_login;
    public Button btn_login;
    public LinearLayout otp_layout;
    /**
     * Credentials from the last valid login tap. The OTP step reuses them, so they must be set
     * before USER_LOGIN_OTP_URL is ever called.
     */
    public String userName = "", password = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CONTEXT = this;
        requestListener = this;
        // The session is created before any layout, so the remembered-login check below can run
        // without inflating the screen.
        session = new SessionManager(getApplicationContext());
        // A remembered login leaves before setContentView, so no views are bound and pDialog stays
        // null; hideDialog checks for that.
        if (session.getLogin().equals("login")) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);
        new SessionManager(LoginActivity.this).ApplyDisplayCutouts(getWindow(), getWindow().getDecorView());

        pDialog = new ProgressDialog(CONTEXT);
        pDialog.setCancelable(false);

        input_username = findViewById(R.id.input_username);
        input_password = findViewById(R.id.input_password);
        remember_me = findViewById(R.id.remember_me);
        error_login = findViewById(R.id.error_login);
        btn_login = findViewById(R.id.btn_login);
        otp_layout = findViewById(R.id.otp_layout);
        input_otp = findViewById(R.id.input_otp);
        btn_login.setOnClickListener(this);
        findViewById(R.id.btn_verify_otp).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // Each tap first hides the previous inline error, so only the message from this tap
            // remains.
            error_login.setVisibility(View.GONE);
            if (v.getId() == R.id.btn_login) {
                String user = input_username.getText().toString().trim();
                String pwd = input_password.getText().toString().trim();
                // Checks run in order and stop at the first failure: with both fields empty, only
                // the user name error appears.
                if (user.isEmpty()) {
                    showError(getString(R.string.login_err_user));
                } else if (pwd.isEmpty()) {
                    showError(getString(R.string.login_err_password));
                } else {
                    userName = user;
                    password = pwd;
                    // A null OTP means no OTP parameter is sent on this first step.
                    sendLogin(AppConfig.USER_LOGIN_URL, null);
                }
            } else if (v.getId() == R.id.btn_verify_otp) {
                String otp = input_otp.getText().toString().trim();
                if (otp.isEmpty()) {
                    showError(getString(R.string.login_err_otp));
                } else {
                    // The stored userName and password are sent again together with the code; the
                    // fields cannot change meanwhile because onStatus disabled them.
                    sendLogin(AppConfig.USER_LOGIN_OTP_URL, otp);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored user name and password to url, with the OTP when otp is not null.
     */
    public final void sendLogin(String url, String otp) {
        try {
            // Without a connection only a warning is shown and no request is made.
            if (CommonsObjects.networkCheck.checkNow(CONTEXT)) {
                pDialog.setMessage(AppConfig.PLEASEWAIT);
                showDialog();
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.UID, userName);
                params.put(AppConfig.PWD, password);
                if (otp != null) {
                    params.put(AppConfig.OTP, otp);
                }
                // The device ID is sent under AppConfig.IP and the registration ID under
                // AppConfig.REG.
                params.put(AppConfig.IP, session.getDeviceID());
                params.put(AppConfig.REG, session.getRegID());
                params.put(AppConfig.FORMAT, AppConfig.JSON);
                // LoginRequest saves this field into the session but never sets it itself.
                LoginRequest.getInstance(getApplicationContext()).password = password;
                // The reply comes back through requestListener to onStatus. The user name and the
                // remember-me check state are passed along with the parameters.
                LoginRequest.getInstance(getApplicationContext()).serverRequest(requestListener, userName, "0", remember_me.isChecked(), url, params);
            } else {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onStatus(String status, String message) {
        try {
            // Closed first so the wait dialog ends on every status.
            hideDialog();
            if (status.equals("SUCCESS")) {
                openHome();
            } else if (status.equals("LOGINOTP")) {
                // The login button is hidden and the credential fields are disabled, so the values
                // sent with the OTP match what the user sees.
                btn_login.setVisibility(View.GONE);
                input_username.setEnabled(false);
                input_password.setEnabled(false);
                otp_layout.setVisibility(View.VISIBLE);
                input_otp.requestFocus();
                // The server's message is shown inline above the OTP row rather than in a dialog.
                showError(message);
            } else {
                new SweetAlertDialog(CONTEXT, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(message)
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private void openHome() {
        startActivity(new Intent(CONTEXT, CustomActivity.class));
        // Finishing after the start removes this screen from the back stack, so Back from the home
        // screen does not return to login.
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
    }

    private void showError(String text) {
        error_login.setText(text);
        error_login.setVisibility(View.VISIBLE);
    }

    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        // The null check covers the remembered-login path, where onCreate returned before pDialog
        // was created.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }
}
