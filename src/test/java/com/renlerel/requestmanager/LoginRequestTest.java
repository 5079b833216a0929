/*
 * Tests how LoginRequest turns replies and HTTP failures into a status and message pair for its
 * listener. request attaches a listener that stores both values in last on the shared singleton,
 * and reply feeds a body straight to onResponse. The HTTP cases mix a real 404 from the test
 * server, built VolleyErrors with status codes, and a stopped server, which OffersRequest must
 * report the same way.
 */
package com.renlerel.requestmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.renlerel.Harness;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;

import org.junit.Test;

import java.util.Collections;

public class LoginRequestTest extends Harness {
    /**
     * Holds the latest status and message; overwritten by every callback.
     */
    private final String[] last = new String[2];

    private LoginRequest request() {
        // getInstance hands back a shared instance, so each call re-attaches this test's listener
        // before use.
        LoginRequest r = LoginRequest.getInstance(context);
        r.requestListener = (status, message) -> {
            last[0] = status;
            last[1] = message;
        };
        return r;
    }

    private String[] reply(String body) {
        request().onResponse(body);
        // A copy is returned because last is reused and would change under the caller on the next
        // reply.
        return last.clone();
    }

    @Test
    public void httpErrorsMapToTheirMessages() {
        // An unknown path on the live test server gives a real 404, which must map to ERROR404.
        String[] r = send((l, u, p) -> LoginRequest.getInstance(context).serverRequest(l, "demo", "0", false, u, p),
                AppConfig.BASE_URL + "/nosuchpath", params(AppConfig.UID, "demo"));
        assertArrayEquals(new String[]{"ERROR", AppConfig.ERROR404}, r);
        // Paired by index with messages: 500, 503 and 504 each have their own text, while 502
        // falls through to the general ERROR message.
        int[] codes = {500, 503, 504, 502};
        String[] messages = {AppConfig.ERROR500, AppConfig.ERROR503, AppConfig.ERROR504, AppConfig.ERROR};
        for (int i = 0; i < codes.length; i++) {
            request().onErrorResponse(new VolleyError(
                    new NetworkResponse(codes[i], new byte[0], false, 0, Collections.emptyList())));
            assertArrayEquals(new String[]{"ERROR", messages[i]}, last);
        }
        // With the server stopped no HTTP status exists at all, and both LoginRequest and
        // OffersRequest must report the connection message.
        server.stop();
        String[] noConnection = {"ERROR", "Please Check The Internet Connection.. Internet Connection is slow."};
        assertArrayEquals(noConnection, send((l, u, p) -> LoginRequest.getInstance(context).serverRequest(l, "demo", "0", false, u, p),
                AppConfig.USER_LOGIN_URL, params(AppConfig.UID, "demo")));
        assertArrayEquals(noConnection, send(OffersRequest.getInstance(context)::serverRequest, AppConfig.OFFERDATA_URL, params()));
    }

    @Test
    public void repliesWithoutALoginSaveNothing() {
        // An empty body, the text "null" and an empty JSON array are all treated as no reply at
        // all.
        String[] notResponding = {"ELSE", "Server not Responding!"};
        assertArrayEquals(notResponding, reply(""));
        assertArrayEquals(notResponding, reply("null"));
        assertArrayEquals(notResponding, reply("[]"));
        assertArrayEquals(new String[]{"ERROR", "Account blocked"},
                reply("{\"statuscode\":\"BLOCKED\",\"status\":\"Account blocked\"}"));
        // A SUCCESS reply that lacks login data must still fail, and the check below shows no
        // token was saved.
        assertArrayEquals(new String[]{"ERROR", "Something wrong happening!!!"},
                reply("{\"statuscode\":\"SUCCESS\",\"status\":\"ok\",\"balance\":\"1.00\"}"));
        assertEquals("", new SessionManager(context).getUSER_API_TOKEN());
    }
}
