/*
 * Splits a query on '&' and each pair at its first '=', storing the Uri-decoded key and value; a
 * repeated key keeps its last value.
 */
package com.fensavik.utils.internal;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a URL query string ("a=1&b=2"), decoded.
 */
public class UtilsParameters {
    private final Map<String, String> parameters = new HashMap<>();

    public UtilsParameters(String query) {
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            // Pairs with no '=' or an empty key are dropped: "a=1&b&=2" keeps only a.
            if (equals > 0) {
                parameters.put(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
            }
        }
    }

    public boolean containsParameter(String key) {
        return parameters.containsKey(key);
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }
}
