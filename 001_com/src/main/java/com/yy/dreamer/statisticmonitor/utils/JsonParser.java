/*
 * Turns JSON text into an instance of a given class with one shared Gson, and returns null instead
 * of throwing. Failures are logged through YLog.
 */
package com.yy.dreamer.statisticmonitor.utils;

import com.google.gson.Gson;
import com.yy.dreamer.statisticmonitor.log.YLog;

public final class JsonParser {

    private static final String TAG = "JsonParser";
    /**
     * Gson instances are thread-safe, so concurrent parses can share this one.
     */
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    /**
     * Returns null for an empty or unparsable string.
     */
    public static <T> T parseJsonObject(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            YLog.error(TAG, "parseJsonObject " + e);
            return null;
        }
    }
}
