package com.braberel.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Reads a JSON string into an object.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * The object json describes, or null when json is empty or no valid JSON of that form.
     */
    public static <T> T jsonFomatter(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
