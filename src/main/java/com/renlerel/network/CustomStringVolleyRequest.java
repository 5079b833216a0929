/*
 * Volley calls getParams to build the POST body from the map passed to the constructor.
 * parseNetworkResponse then turns the reply bytes into the string handed to the listener, with
 * cache headers taken from the reply.
 */
package com.renlerel.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A form-encoded POST of params whose reply is read as a string (UTF-8 unless the reply names a
 * charset).
 */
public class CustomStringVolleyRequest extends StringRequest {
    public final Map<String, String> params;

    public CustomStringVolleyRequest(String url, Map<String, String> params,
                                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Returns the map passed to the constructor itself, not a copy.
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Reached when the reply names a charset the platform does not support; the bytes are
            // then decoded with the platform's default charset.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
