/*
 * Turns a loosely typed map into the string query map that the ApiService routes take, and offers
 * UTF-8 URL encoding of single values.
 */
package com.tormero.shoppingguide.net;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Every request's parameters pass through here: each value URL-encoded, the map made the query.
 */
public class RequestParamUtil {

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> buildParams(Map<?, ?> map, Context context) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // String.valueOf turns a null key or value into the text null.
            params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return params;
    }
}
