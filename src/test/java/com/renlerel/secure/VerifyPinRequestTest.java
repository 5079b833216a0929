/*
 * Tests VerifyPinRequest's handling of empty, failed and network-error replies, and that two
 * checks sent together each reach their own listener with their own verdict.
 */
package com.renlerel.secure;

import static org.junit.Assert.assertArrayEquals;

import com.android.volley.VolleyError;
import com.renlerel.Harness;
import com.renlerel.config.AppConfig;

import org.junit.Test;

public class VerifyPinRequestTest extends Harness {

    @Test
    public void repliesWithoutAVerdict() {
        String[] last = new String[2];
        VerifyPinRequest r = VerifyPinRequest.getInstance(context);
        // Listener on the shared instance, used when replies are fed straight to onResponse and
        // onErrorResponse below.
        r.requestListener = (status, message) -> {
            last[0] = status;
            last[1] = message;
        };
        // An empty body, the text "null" and an empty JSON array all give the not-responding pair.
        for (String empty : new String[]{"", "null", "[]"}) {
            r.onResponse(empty);
            assertArrayEquals(new String[]{"ELSE", "Server not Responding!"}, last);
        }
        r.onResponse("{\"statuscode\":\"FAILED\"}");
        assertArrayEquals(new String[]{"ERROR", "Something wrong happening!!"}, last);
        // A VolleyError with no response behind it maps to the connection message.
        r.onErrorResponse(new VolleyError());
        assertArrayEquals(new String[]{"ERROR", "Please Check The Internet Connection.. Internet Connection is slow."}, last);
    }

    @Test
    public void overlappingChecksEachGetTheirOwnVerdict() {
        String token = login("demo", "demo123").getUSER_API_TOKEN();
        String[] wrong = new String[2], right = new String[2];
        VerifyPinRequest r = VerifyPinRequest.getInstance(context);
        // Both checks are sent before either reply arrives; each passes its own listener, so a
        // shared listener field could not explain getting both verdicts right.
        r.serverRequest((status, message) -> {
            wrong[0] = status;
            wrong[1] = message;
        }, AppConfig.VERIFYPIN_URL, params(AppConfig.API_TOKEN, token, AppConfig.PIN, "9999"));
        r.serverRequest((status, message) -> {
            right[0] = status;
            right[1] = message;
        }, AppConfig.VERIFYPIN_URL, params(AppConfig.API_TOKEN, token, AppConfig.PIN, "1234"));
        waitFor(() -> wrong[0] != null && right[0] != null);
        // The wrong PIN gets "false" and the right one "true", even though both ran on the same
        // instance.
        assertArrayEquals(new String[]{"PIN", "false"}, wrong);
        assertArrayEquals(new String[]{"PIN", "true"}, right);
    }
}
