/*
 * Checks with org.json whether text parses as a JSON object or array.
 */
package com.obdera.accmobile.httpcapture.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 是否为 JSON 对象或数组
     */
    public static boolean isJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Tries an object first, then an array; null, empty text, a bare value such as "true" or
        // "1", or malformed text all give false.
        try {
            new JSONObject(content);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(content);
                return true;
            } catch (JSONException e1) {
                return false;
            }
        }
    }
}
