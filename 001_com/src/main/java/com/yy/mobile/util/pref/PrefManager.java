/*
 * Keeps one lazily created store over the private "default_prefs" file, opened through
 * BasicConfig's application context on the first call to any accessor. contain and getLong(key)
 * are shorthands over YSharedPref, and getLong reads a missing key as 0.
 */
package com.yy.mobile.util.pref;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;

/**
 * The app's default preferences file. All the accessor names (instance, getInstance, get,
 * getDefault, getDefaultPrefs, defaultPrefs) give the same store.
 */
public class PrefManager extends YSharedPref {

    private static final String NAME = "default_prefs";
    private static volatile PrefManager sInstance;

    private PrefManager(Context context) {
        super(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    public static PrefManager instance() {
        // The unlocked check skips the lock once the store exists. The check inside the lock stops
        // two threads that both saw null from building two stores, and volatile makes the finished
        // object visible to other threads.
        if (sInstance == null) {
            synchronized (PrefManager.class) {
                if (sInstance == null) {
                    // The first call needs BasicConfig to already hold the application context,
                    // because the constructor opens the file through it.
                    sInstance = new PrefManager(BasicConfig.getInstance().getAppContext());
                }
            }
        }
        return sInstance;
    }

    public static PrefManager getInstance() {
        return instance();
    }

    public static PrefManager get() {
        return instance();
    }

    public static PrefManager getDefault() {
        return instance();
    }

    public static PrefManager getDefaultPrefs() {
        return instance();
    }

    public static PrefManager defaultPrefs() {
        return instance();
    }

    public boolean contain(String key) {
        return contains(key);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }
}
