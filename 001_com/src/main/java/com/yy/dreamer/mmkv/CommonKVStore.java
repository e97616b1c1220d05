package com.yy.dreamer.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.AppContextHolder;

/**
 * The app's common key-value store (file "common_kv"), opened on first use with the application
 * context. getKv(), getCommonPref() and getPreferences() all work on the same data.
 */
public final class CommonKVStore {

    private static final String FILE_NAME = "common_kv";
    private static final CommonKVStore INSTANCE = new CommonKVStore();

    private volatile SharedPreferences preferences;

    /** Writes and reads of the store; each write is applied at once. */
    public final class Kv {
        public void putString(String key, String value) {
            getPreferences().edit().putString(key, value).apply();
        }

        public void putBoolean(String key, boolean value) {
            getPreferences().edit().putBoolean(key, value).apply();
        }

        public boolean getBoolean(String key, boolean defValue) {
            return getPreferences().getBoolean(key, defValue);
        }

        public String getString(String key, String defValue) {
            return getPreferences().getString(key, defValue);
        }
    }

    private final Kv kv = new Kv();

    private CommonKVStore() {
    }

    public static CommonKVStore getInstance() {
        return INSTANCE;
    }

    public static CommonKVStore getStore() {
        return INSTANCE;
    }

    public Kv getKv() {
        return kv;
    }

    public Kv getCommonPref() {
        return kv;
    }

    public SharedPreferences getPreferences() {
        if (preferences == null) {
            synchronized (this) {
                if (preferences == null) {
                    Context context = AppContextHolder.getInstance().getAppContext();
                    preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }
}
