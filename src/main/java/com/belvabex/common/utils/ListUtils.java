package com.belvabex.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List checks, and the string lists the app ships as JSON arrays in its assets.
 */
public class ListUtils {

    public static boolean isNull(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isNull(list);
    }

    /**
     * True when every entry of the first list is also in the second (an empty first list is
     * always contained).
     */
    public static boolean getDifferent(List<String> keys, List<String> inList) {
        if (keys == null) {
            return true;
        }
        if (inList == null) {
            return keys.isEmpty();
        }
        return inList.containsAll(keys);
    }

    /**
     * Reads an asset holding a JSON array of strings, e.g. ["小学","初中"]. A missing or broken
     * file gives an empty list.
     */
    public static List<String> getListStringFormJson(Context context, String assetName) {
        StringBuilder json = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            List<String> list = new Gson().fromJson(json.toString(), new TypeToken<ArrayList<String>>() {
            }.getType());
            return list == null ? new ArrayList<String>() : list;
        } catch (IOException | RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
