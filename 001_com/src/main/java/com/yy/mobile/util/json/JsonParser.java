/*
 * Converts between objects and JSON with one shared Gson instance. Text is decoded by fromJson or
 * by parseList(String), which parses the tree and, when it is an array, passes it to
 * parseList(JsonArray). The parse and list helpers with other names just delegate.
 */
package com.yy.mobile.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers: objects to and from JSON text, and JSON arrays to lists. Bad JSON gives null
 * (objects) or an empty list (lists).
 */
public final class JsonParser {

    /**
     * Gson instances can be shared across threads, so one is kept for all calls.
     */
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null or empty text gives null without calling Gson.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T parseJsonObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> List<T> parseList(JsonArray array, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (JsonElement element : array) {
            // Nothing is caught here, so an element that cannot be converted makes this overload
            // throw; called through parseList(String), that exception is caught and an empty list
            // results.
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            JsonElement element = com.google.gson.JsonParser.parseString(json);
            // Valid JSON that is not an array, e.g. "{}", gives an empty list rather than null.
            return element.isJsonArray() ? parseList(element.getAsJsonArray(), clazz) : new ArrayList<T>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public static <T> List<T> parseJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }
}
