package com.yy.mobile.util.pref;

import android.content.SharedPreferences;

/**
 * Base of the app's own preference stores: typed access to one file, with put for strings.
 */
public class BasePrefs extends YSharedPref {

    public BasePrefs(SharedPreferences pref) {
        super(pref);
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
