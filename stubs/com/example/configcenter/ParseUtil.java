// Stand-in for the config-center SDK (com.example.configcenter; server-driven config, not available). Reads a
// value from the raw property map: map[property] is the raw value; an empty key means the whole value, otherwise
// the value is a JSON object and key names one of its members. Missing or unreadable values give null.
package com.example.configcenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ParseUtil {
    private static final Gson GSON = new Gson();

    private ParseUtil() {
    }

    private static JsonElement element(Map<String, String> map, String property, String key) {
        if (map == null || property == null) return null;
        String raw = map.get(property);
        if (raw == null) return null;
        try {
            if (key == null || key.isEmpty()) {
                return JsonParser.parseString(raw);
            }
            JsonElement root = JsonParser.parseString(raw);
            if (!root.isJsonObject()) return null;
            JsonObject obj = root.getAsJsonObject();
            JsonElement e = obj.get(key);
            return e == null || e.isJsonNull() ? null : e;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String parseString(Map<String, String> map, String property, String key) {
        if (map != null && (key == null || key.isEmpty())) {
            return map.get(property);
        }
        JsonElement e = element(map, property, key);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static Integer parseInteger(Map<String, String> map, String property, String key) {
        try {
            JsonElement e = element(map, property, key);
            return e == null ? null : e.getAsInt();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    public static Long parseLong(Map<String, String> map, String property, String key) {
        try {
            JsonElement e = element(map, property, key);
            return e == null ? null : e.getAsLong();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    public static Float parseFloat(Map<String, String> map, String property, String key) {
        try {
            JsonElement e = element(map, property, key);
            return e == null ? null : e.getAsFloat();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    public static Boolean parseBoolean(Map<String, String> map, String property, String key) {
        try {
            JsonElement e = element(map, property, key);
            if (e == null || !e.isJsonPrimitive()) return null;
            if (e.getAsJsonPrimitive().isNumber()) return e.getAsInt() != 0;
            return Boolean.parseBoolean(e.getAsString());
        } catch (RuntimeException ex) {
            return null;
        }
    }

    public static <T> T parseObject(Map<String, String> map, String property, String key, TypeToken<T> type) {
        try {
            JsonElement e = element(map, property, key);
            return e == null ? null : GSON.fromJson(e, type.getType());
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
