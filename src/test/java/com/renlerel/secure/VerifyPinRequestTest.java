package com.renlerel.secure;

import static org.junit.Assert.assertArrayEquals;

import com.android.volley.VolleyError;
import com.renlerel.Harness;

import org.junit.Test;

public class VerifyPinRequestTest extends Harness {

    @Test
    public void repliesWithoutAVerdict() {
        String[] last = new String[2];
        VerifyPinRequest r = VerifyPinRequest.getInstance(context);
        r.requestListener = (status, message) -> {
            last[0] = status;
            last[1] = message;
        };
        for (String empty : new String[]{"", "null", "[]"}) {
            r.onResponse(empty);
            assertArrayEquals(new String[]{"ELSE", "Server not Responding!"}, last);
        }
        r.onResponse("{\"statuscode\":\"FAILED\"}");
        assertArrayEquals(new String[]{"ERROR", "Something wrong happening!!"}, last);
        r.onErrorResponse(new VolleyError());
        assertArrayEquals(new String[]{"ERROR", "Please Check The Internet Connection.. Internet Connection is slow."}, last);
    }
}
