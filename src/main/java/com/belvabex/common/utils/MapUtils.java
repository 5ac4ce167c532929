package com.belvabex.common.utils;

import java.util.HashMap;

/**
 * New maps for event and request parameters.
 */
public class MapUtils {

    public static HashMap<String, String> getHashMap() {
        return new HashMap<>();
    }
}
