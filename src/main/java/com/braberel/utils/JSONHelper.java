package com.braberel.utils;

import org.json.JSONObject;

/**
 * Reads a field of a JSON answer; a missing object or field gives "" or 0.
 */
public class JSONHelper {

    /** The field as text; an object or array field comes as its JSON text. */
    public static String getString(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        if (json == null || key == null) {
            return 0;
        }
        return json.optInt(key, 0);
    }
}
