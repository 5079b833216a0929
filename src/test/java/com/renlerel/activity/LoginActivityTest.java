package com.renlerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renlerel.Harness;
import com.renlerel.R;
import com.renlerel.appsession.SessionManager;
import com.renlerel.requestmanager.LoginRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends Harness {

    private LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(LoginActivity a, String user, String pwd, boolean remember) {
        a.input_username.setText(user);
        a.input_password.setText(pwd);
        a.remember_me.setChecked(remember);
        a.btn_login.performClick();
        waitFor(() -> !a.pDialog.isShowing());
    }

    private void submitOtp(LoginActivity a, String otp) {
        a.input_otp.setText(otp);
        a.findViewById(R.id.btn_verify_otp).performClick();
        waitFor(() -> !a.pDialog.isShowing());
    }

    private void assertAlert(LoginActivity a, String message) {
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(message));
        latestDialog().dismiss();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void passwordLogin() {
        LoginActivity a = launch();
        submit(a, "demo", "wrong", true);
        assertAlert(a, "Invalid username or password");
        submit(a, "demo", "demo123", false);
        next(a, CustomActivity.class);
        assertTrue(a.isFinishing());
        SessionManager session = new SessionManager(context);
        // server.tokens maps each issued token to its user name, so this proves the stored token
        // was issued for demo.
        assertEquals("demo", server.tokens.get(session.getUSER_API_TOKEN()));
        // With remember unchecked the session stores logout, and the next launch does not finish.
        assertEquals("logout", session.getLogin());
        assertFalse(launch().isFinishing());
    }

    @Test
    public void rememberedSessionOpensHomeAtOnce() {
        LoginActivity first = launch();
        submit(first, "demo", "demo123", true);
        // Takes the first launch's started intent off the record before the second launch.
        shadowOf(first).getNextStartedActivity();
        LoginActivity again = launch();
        assertTrue(again.isFinishing());
        next(again, CustomActivity.class);
    }

    @Test
    public void emptyFieldRefusedBeforeSending() {
        LoginActivity a = launch();
        a.input_password.setText("demo123");
        a.btn_login.performClick();
        assertEquals("Please enter your user name", a.error_login.getText().toString());
        a.input_username.setText("demo");
        // A password of a single space is refused as empty.
        a.input_password.setText(" ");
        a.btn_login.performClick();
        assertEquals("Please enter your password", a.error_login.getText().toString());
        assertEquals(View.VISIBLE, a.error_login.getVisibility());
        // No request object was created and no progress dialog shown.
        assertNull(LoginRequest.mInstance);
        assertFalse(a.pDialog.isShowing());
    }

    @Test
    public void otpLogin() {
        LoginActivity a = launch();
        submit(a, "otpuser", "otp123", true);
        assertEquals(View.VISIBLE, a.otp_layout.getVisibility());
        assertEquals(View.GONE, a.btn_login.getVisibility());
        assertEquals("OTP sent to your mobile", a.error_login.getText().toString());
        // No token is issued until the OTP is verified.
        assertTrue(server.tokens.isEmpty());
        submitOtp(a, "1111");
        assertAlert(a, "Invalid OTP");
        submitOtp(a, "4321");
        next(a, CustomActivity.class);
        SessionManager session = new SessionManager(context);
        assertEquals("otpuser", server.tokens.get(session.getUSER_API_TOKEN()));
        // Remember was checked here, so the session stores login.
        assertEquals("login", session.getLogin());
    }
}
