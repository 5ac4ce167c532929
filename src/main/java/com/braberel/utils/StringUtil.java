package com.braberel.utils;

import android.text.TextUtils;

/**
 * Null checks for server text.
 */
public class StringUtil {

    /** True for null, blank text and the text "null". */
    public static boolean isNull(String str) {
        return str == null || TextUtils.isEmpty(str.trim()) || "null".equalsIgnoreCase(str.trim());
    }

    /** The text, or "" for null and empty. */
    public static String newString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
