/*
 * Tests the PIN dialog from EnterPinAPI, which checks a typed PIN with the server before calling
 * back. The same dialog receives a wrong PIN, then a PIN sent while the server address points at a
 * failing path, then the right PIN. Only the last one reaches the callback and closes the dialog;
 * the first two leave an error on screen and the dialog open.
 */
package com.renlerel.secure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.renlerel.Harness;
import com.renlerel.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** EnterPinAPI asks for the PIN and checks it through VerifyPinRequest; VerifyPinRequest's replies. */
public class EnterPinTest extends Harness {

    private static void enter(Dialog d, String pin) {
        ((EditText) d.findViewById(R.id.input_pin)).setText(pin);
        d.findViewById(R.id.btn_pin_ok).performClick();
        // The OK button being enabled again is taken as the sign that the server check for this
        // PIN has finished.
        waitFor(() -> d.findViewById(R.id.btn_pin_ok).isEnabled());
    }

    @Test
    public void pinIsCheckedWithTheServerBeforeItIsHandedOver() {
        login("demo", "demo123");
        String[] got = new String[3];
        EnterPinAPI.GetGlobalPin(Robolectric.buildActivity(Activity.class).setup().get(), (pin, response, message) -> {
            got[0] = pin;
            got[1] = response;
            got[2] = message;
        });
        Dialog d = latestDialog();
        TextView error = d.findViewById(R.id.errorinputpin);
        enter(d, "9999");
        assertEquals("Invalid PIN", error.getText().toString());
        // A wrong PIN clears the input so the user types it again from scratch.
        assertEquals("", ((EditText) d.findViewById(R.id.input_pin)).getText().toString());

        // Pointing the server property at a failing path makes the check fail at the network,
        // which must keep the dialog open and leave the callback uncalled.
        System.setProperty("paydesk.server", server.url() + "/down");
        enter(d, "1234");
        assertEquals("Please Check The Internet Connection.. Internet Connection is slow.", error.getText().toString());
        assertTrue(d.isShowing());
        assertNull(got[0]);

        // The property is set back to the working server before the right PIN is entered.
        System.setProperty("paydesk.server", server.url());
        enter(d, "1234");
        waitFor(() -> got[0] != null);
        // The callback gets the typed PIN, the "PIN" status and the server's "true" verdict, in
        // that order.
        assertArrayEquals(new String[]{"1234", "PIN", "true"}, got);
        assertFalse(d.isShowing());
    }
}
