/*
 * Robolectric shadow that swaps the MMKV methods listed here for a HashMap held by each shadow.
 * defaultMMKV hands out one shared instance, made without running MMKV's constructor, until reset
 * drops it. The getters return a stored value only when its type matches, otherwise the caller's
 * default. The encode methods always store the value and return true.
 */
package com.yy.dreamer.testing;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV's storage is native code, which does not load on the JVM: under Robolectric the default
 * store is an in-memory map. Use with @Config(shadows = ShadowMMKV.class,
 * instrumentedPackages = "com.tencent.mmkv").
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Static, so every test in the JVM sees the same default store until reset is called.
     */
    private static MMKV sDefault;
    /**
     * One map per shadowed instance: longs, booleans and strings share a key space, and a later
     * write replaces an earlier one of any type.
     */
    private final Map<String, Object> values = new HashMap<>();
    @RealObject
    private MMKV real;

    @Implementation
    protected static synchronized MMKV defaultMMKV() {
        if (sDefault == null) {
            sDefault = Shadow.newInstanceOf(MMKV.class);
        }
        return sDefault;
    }

    /**
     * Synchronized with defaultMMKV, so the next call after reset builds a fresh, empty instance.
     */
    public static synchronized void reset() {
        sDefault = null;
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        Object v = values.get(key);
        // A value stored under another type counts as missing: encode("k", "5") then getLong("k",
        // 0) returns 0.
        return v instanceof Long ? (Long) v : defValue;
    }

    @Implementation
    protected boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    @Implementation
    protected String getString(String key, String defValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    @Implementation
    protected boolean encode(String key, long value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected SharedPreferences.Editor putString(String key, String value) {
        values.put(key, value);
        // Writes into the same map getString reads, and returns the real MMKV as the Editor.
        return real;
    }
}
