package com.tencent.mtt.filereader;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mtt.miniqb.basemodule.guid.AppContext;

/**
 * The reader's own small key/value store (recent documents), kept in shared preferences of the
 * application context set in AppContext. Without a context reads give the default and writes are
 * dropped.
 */
public class PrefsStore {
    private static final String PREFS_NAME = "miniqb_reader_prefs";
    private static PrefsStore instance;

    public static synchronized PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }
}
