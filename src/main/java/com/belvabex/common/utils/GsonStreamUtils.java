/*
 * Serialises a list of beans into one JSON array on an OutputStream and parses such an array back,
 * one element at a time, using UTF-8 and a fresh Gson per call. Reading fills the list in array
 * order, and an empty array gives an empty list.
 */
package com.belvabex.common.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes and reads a list of beans as a JSON array, streaming through Gson. Both close the stream.
 */
public class GsonStreamUtils {

    public static <T> void writeJsonStream(OutputStream out, List<T> list, Class<T> type) throws IOException {
        Gson gson = new Gson();
        JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
        writer.beginArray();
        for (T item : list) {
            gson.toJson(item, type, writer);
        }
        writer.endArray();
        // The writer buffers, and closing it flushes the text into out, so the array only arrives
        // complete once this call has run.
        writer.close();
    }

    public static <T> List<T> readJsonStream(InputStream in, Class<T> type) throws IOException {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                list.add(gson.<T>fromJson(reader, type));
            }
            reader.endArray();
        } finally {
            // Runs on success and when parsing fails alike.
            reader.close();
        }
        return list;
    }
}
