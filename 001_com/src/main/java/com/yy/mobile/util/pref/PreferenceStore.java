/*
 * Keeps one lazily created store over the private "PreferenceStore" file, built on the first
 * instance() call from BasicConfig's application context. The double check under the class lock
 * stops two threads from building two stores.
 */
package com.yy.mobile.util.pref;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;

/**
 * Preferences of the app start (first-use flags, guide versions...).
 */
public class PreferenceStore extends YSharedPref {

    private static final String NAME = "PreferenceStore";
    private static volatile PreferenceStore sInstance;

    private PreferenceStore(Context context) {
        super(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    public static PreferenceStore instance() {
        if (sInstance == null) {
            synchronized (PreferenceStore.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceStore(BasicConfig.getInstance().getAppContext());
                }
            }
        }
        return sInstance;
    }

    public static PreferenceStore getInstance() {
        return instance();
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        return getLong(key, 0L);
    }
}
