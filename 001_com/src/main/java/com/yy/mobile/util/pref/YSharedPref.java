/*
 * Wraps the SharedPreferences given at construction. Each setter opens its own editor, changes one
 * key and applies it, and each getter returns the stored value or the given default.
 */
package com.yy.mobile.util.pref;

import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file; writes are applied asynchronously.
 */
public class YSharedPref {

    protected final SharedPreferences mPref;

    public YSharedPref(SharedPreferences pref) {
        this.mPref = pref;
    }

    public SharedPreferences getPreferences() {
        return mPref;
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once, so a read right after sees the new value.
        // The disk write happens later, and its outcome is not reported.
        mPref.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPref.getString(key, defValue);
    }

    public String getString(String key) {
        // A missing key reads as null.
        return getString(key, null);
    }

    public void putInt(String key, int value) {
        mPref.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPref.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        mPref.edit().putLong(key, value).apply();
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException from
     * SharedPreferences.
     */
    public long getLong(String key, long defValue) {
        return mPref.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPref.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPref.getBoolean(key, defValue);
    }

    public boolean contains(String key) {
        return mPref.contains(key);
    }

    public void remove(String key) {
        mPref.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in the file, including keys written by other users of the same file.
        mPref.edit().clear().apply();
    }
}
