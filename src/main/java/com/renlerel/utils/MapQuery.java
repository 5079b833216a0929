/*
 * Turns a map into a form-encoded string of key=value pairs in the map's iteration order.
 */
package com.renlerel.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class MapQuery {

    /**
     * Gives "k=v&k2=v2" with keys and values URL-encoded as UTF-8; null becomes "".
     */
    public static String urlEncodeUTF8(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // The separator precedes every pair but the first, so an empty map gives "".
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(urlEncodeUTF8(entry.getKey())).append("=").append(urlEncodeUTF8(entry.getValue()));
        }
        return sb.toString();
    }

    static String urlEncodeUTF8(Object value) {
        try {
            // URLEncoder writes a space as +, e.g. key "a b" with null value gives a+b=.
            return URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
